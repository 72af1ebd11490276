/*
 * Screen for entering a new address: contact, phone, region chosen in a CityPickerDialog, detail
 * text and a default flag. A FormValidator built in initListener watches the three text fields
 * plus the cityPicked state and enables the save button only while the form is valid. A save click
 * is routed through the network-check and click-limit aspects before submitAddress hands the
 * values to the view model. A success event marks the address saved and finishes the activity, and
 * on destroy the outcome is sent back under the navigation call id.
 */
package com.nortenix.component_my.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.nortenix.component_my.R;
import com.nortenix.component_my.ui.dialog.city.CityInfo;
import com.nortenix.component_my.ui.dialog.city.CityPickerDialog;
import com.nortenix.frame.base.AppActivity;
import com.nortenix.ui.EnhancedItem;
import com.nortenix.ui.shape.ShapeButton;

import androidx.lifecycle.Observer;

import app.bridge.BridgeResult;
import app.component.bridge.core.call.BridgeCall;
import app.util.CommonUtils;

import app.aspect.CheckNetAspect;
import app.aspect.LimitClick;
import app.aspect.LimitClickAspect;
import app.aspect.NetworkRequired;
import app.cache.MaxLengthInputFilter;
import app.my.activity.AddAddressAdvice;
import app.my.activity.AddAddressClickAdvice;
import app.my.activity.AddAddressFinishListener;
import app.mine.viewmodel.AddressViewModel;
import app.frame.viewmodel.event.EventFactory;
import app.ui.FormValidator;
import app.ui.navbar.DefaultNavigationBar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * <pre>
 *     desc   : 添加地址
 * </pre>
 */

public class AddAddressActivity extends AppActivity<AddressViewModel> implements View.OnClickListener {
    public EnhancedItem contactItem;           // 联系人
    public EnhancedItem phoneItem;             // 手机号码
    public EditText detailAddressEdit;         // 详细地址
    public AppCompatCheckBox defaultCheckBox;  // 默认地址

    public EnhancedItem regionItem;            // 所在地区
    public ShapeButton saveButton;             // 保存地址

    /**
     * Created in init; initListener attaches the pick callback, so init must have run before
     * initListener.
     */
    public CityPickerDialog cityPicker;

    /**
     * Extra validator input besides the text fields; it is only set to valid here, never back to
     * invalid.
     */
    public FormValidator.FieldState cityPicked = new FormValidator.FieldState();
    public FormValidator validator;

    public String areaId;
    public String areaName;
    /**
     * Navigation call id from BridgeCall; when it is empty, no result is sent on destroy.
     */
    public String draftKey;

    public boolean defaultChecked = false;

    /**
     * Set only on a success event from the view model; it picks success or error for the bridge
     * result.
     */
    public boolean saved = false;

    /**
     * Static join-point description for onClick, built once per class and combined with each
     * click's target and argument.
     */
    public static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        Factory factory = new Factory("AddAddressActivity.java", AddAddressActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.nortenix.component_my.ui.activity.AddAddressActivity", "android.view.View", "view", "", "void"), 207);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_activity_add_address;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        draftKey = BridgeCall.getNavigateCallId(this);

        cityPicker = new CityPickerDialog(this);
    }

    @Override
    public void initView() {
        contactItem = (EnhancedItem) findViewById(R.id.add_address_input_contact_item);
        phoneItem = (EnhancedItem) findViewById(R.id.add_address_input_phone_num_item);
        regionItem = (EnhancedItem) findViewById(R.id.add_address_choose_region_item);
        detailAddressEdit = (EditText) findViewById(R.id.add_address_detail_address_edit);
        defaultCheckBox = (AppCompatCheckBox) findViewById(R.id.add_address_as_default_cb);
        saveButton = (ShapeButton) findViewById(R.id.add_address_save_btn);

        contactItem.getEditText().requestFocus();

        // Numeric keyboard plus an 11-character cap on the phone field.
        phoneItem.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneItem.getEditText().setFilters(new InputFilter[]{new MaxLengthInputFilter(11)});

        // One transparent color is used for both the bar background and the status bar.
        int color = CommonUtils.getColor(R.color.transparent);
        DefaultNavigationBar.DefaultNavigationBarBuilder builder =
                new DefaultNavigationBar.DefaultNavigationBarBuilder(this);
        builder.addLeftIcon(R.drawable.ic_black_left_arrow);
        builder.setTitleRes(getTitleResId());
        builder.leftListener = new AddAddressFinishListener(this);
        builder.backgroundColor = color;
        builder.setStatusBarColor(color);
        builder.setDarkStatusIcon();
        // The bar object is built from the builder and not kept.
        new DefaultNavigationBar(builder);
    }

    /**
     * AlterAddressActivity overrides this to reuse the screen under a different title.
     */
    public int getTitleResId() {
        return R.string.add_address;
    }

    @Override
    public void initListener() {
        FormValidator.Builder builder = new FormValidator.Builder();
        // These views come from initView, so initView must run before initListener.
        builder.fields.add(contactItem.getEditText());
        builder.fields.add(phoneItem.getEditText());
        builder.fields.add(detailAddressEdit);
        builder.states.add(cityPicked);
        builder.listener = new FormValidator.ValidListener() {
            @Override
            public void onValidChanged(boolean valid) {
                saveButton.setEnabled(valid);
            }
        };
        validator = builder.build();

        cityPicker.setOnCityPickListener(new CityPickerDialog.OnCityPickListener() {
            @Override
            public void onCityPick(CityInfo cityInfo) {
                areaId = cityInfo.id;
                areaName = cityInfo.fullName;
                regionItem.setCenterTvText(areaName);
                regionItem.setCenterTvTextColor(Color.BLACK);
                // 地区已选择，通知表单重新校验
                FormValidator.FieldState fieldState = cityPicked;
                fieldState.valid = true;
                FormValidator.FormChangeCallback listener = fieldState.callback;
                // Revalidation runs only when the state already has a callback; otherwise only the
                // flag is set.
                if (listener != null) {
                    validator.validate();
                }
            }
        });
        regionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityPicker.show();
            }
        });

        defaultCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                defaultChecked = checked;
            }
        });
        // Clicks on save enter this activity's onClick, or a subclass override of it.
        saveButton.setOnClickListener(this);

        viewModel.getEventLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object data) {
                // Events that are not successes leave the activity open and saved false.
                if (((EventFactory) data).isSuccess()) {
                    saved = true;
                    finish();
                }
            }
        });
    }

    @Override
    @NetworkRequired
    @LimitClick
    public void onClick(View view) {
        // 织入：先检查网络，再防重复点击，最后保存地址
        try {
            Object[] state = {this, view, Factory.makeJP(onClickJoinPoint, this, this, view)};
            // The annotation is looked up by reflection on each click; a missing method is
            // rethrown as IllegalStateException.
            NetworkRequired annotation = AddAddressActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(NetworkRequired.class);
            CheckNetAspect.aspectOf().checkNetwork(new AddAddressAdvice(state).linkClosureAndJoinPoint(69648), annotation);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 防重复点击切面，由 {@link AddAddressAdvice} 调用 */
    public static void onClickAspect(AddAddressActivity activity, View view, JoinPoint joinPoint) {
        // Keeps the same order, activity, view, join point, as the array built in onClick.
        Object[] state = {activity, view, joinPoint};
        LimitClickAspect.aspectOf().aroundLimitClick(new AddAddressClickAdvice(state).linkClosureAndJoinPoint(69648));
    }

    /** 切面放行后保存地址，由 {@link AddAddressClickAdvice} 调用 */
    public static void submitAddress(AddAddressActivity activity) {
        activity.submitAddress();
    }

    private void submitAddress() {
        // areaId and areaName stay null until a region is picked, unless a subclass sets them
        // first.
        viewModel.addAddress(contactItem.getEditTextStr(), phoneItem.getEditTextStr(), areaId, areaName, detailAddressEdit.getText().toString(), defaultChecked);
    }

    @Override
    public void onDestroy() {
        // The result is sent before super.onDestroy, and saved decides between success and an
        // error with a null argument.
        if (!TextUtils.isEmpty(draftKey)) {
            if (saved) {
                BridgeCall.sendResult(draftKey, BridgeResult.success());
            } else {
                BridgeCall.sendResult(draftKey, BridgeResult.error(null));
            }
        }

        super.onDestroy();
    }
}

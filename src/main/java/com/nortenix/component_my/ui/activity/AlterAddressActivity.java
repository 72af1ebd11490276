/*
 * Edit screen that reuses the add-address form, title and validation, prefilled from an Address
 * passed as the KEY_ADDRESS navigation parameter. init copies the address into the views and
 * fields and marks the region state valid, since a region already exists. Its own onClick goes
 * through the same network-check and click-limit aspects. It ends in updateAddress with the stored
 * address id instead of addAddress.
 */
package com.nortenix.component_my.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.nortenix.component_my.R;
import com.nortenix.core.jetpack.helper.ViewModelFactory;
import com.nortenix.frame.entity.Address;

import app.component.bridge.core.call.BridgeCall;
import app.util.CommonUtils;

import app.aspect.CheckNetAspect;
import app.aspect.LimitClick;
import app.aspect.LimitClickAspect;
import app.aspect.NetworkRequired;
import app.mine.viewmodel.AddressViewModel;
import app.my.activity.AlterAddressAdvice;
import app.my.activity.AlterAddressClickAdvice;
import app.ui.FormValidator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * <pre>
 *     desc   : 修改地址
 * </pre>
 */

public class AlterAddressActivity extends AddAddressActivity implements View.OnClickListener {

    /**
     * Read in init with a null default; its fields are used without a null check, so the parameter
     * must be present.
     */
    public Address address;

    /**
     * Separate join-point description for this class's onClick, built once per class.
     */
    public static final JoinPoint.StaticPart alterOnClickJoinPoint;

    static {
        Factory factory = new Factory("AlterAddressActivity.java", AlterAddressActivity.class);
        alterOnClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.nortenix.component_my.ui.activity.AlterAddressActivity", "android.view.View", "view", "", "void"), 93);
    }

    @Override
    public int getTitleResId() {
        return R.string.alter_address;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        address = BridgeCall.getNavigateParam(this, "KEY_ADDRESS", null);
        // The views used here are looked up in initView, so they must exist before init reaches
        // this point.
        contactItem.setEditText(address.name);
        // 手机号长度有限制
        phoneItem.setEditText(address.mobile);
        regionItem.setCenterTvText(address.areaName);
        regionItem.setCenterTvTextColor(CommonUtils.getColor(R.color.color_121C32));
        detailAddressEdit.setText(address.address);
        defaultCheckBox.setChecked(address.defaulted);
        areaId = address.areaId;
        areaName = address.areaName;
        // Mirrors the checkbox so a submit with no toggle keeps the stored default flag.
        defaultChecked = address.defaulted;
        // 地区已有值，通知表单重新校验
        FormValidator.FieldState fieldState = cityPicked;
        fieldState.valid = true;
        FormValidator.FormChangeCallback listener = fieldState.callback;
        // Revalidates only when the region state already has a callback, as in the base pick
        // handler.
        if (listener != null) {
            validator.validate();
        }
        // viewModel is assigned only after the fields above are filled, at the end of init.
        viewModel = ViewModelFactory.create(this, AddressViewModel.class);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Registers this again as the save listener; onClick dispatches to this class's override.
        saveButton.setOnClickListener(this);
    }

    @Override
    @NetworkRequired
    @LimitClick
    public void onClick(View view) {
        // 织入：先检查网络，再防重复点击，最后保存修改
        try {
            Object[] state = {this, view, Factory.makeJP(alterOnClickJoinPoint, this, this, view)};
            NetworkRequired annotation = AlterAddressActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(NetworkRequired.class);
            CheckNetAspect.aspectOf().checkNetwork(new AlterAddressAdvice(state).linkClosureAndJoinPoint(69648), annotation);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 防重复点击切面，由 {@link AlterAddressAdvice} 调用 */
    public static void alterOnClickAspect(AlterAddressActivity activity, View view, JoinPoint joinPoint) {
        Object[] state = {activity, view, joinPoint};
        LimitClickAspect.aspectOf().aroundLimitClick(new AlterAddressClickAdvice(state).linkClosureAndJoinPoint(69648));
    }

    /** 切面放行后保存修改，由 {@link AlterAddressClickAdvice} 调用 */
    public static void submitAlterAddress(AlterAddressActivity activity) {
        activity.submitAlterAddress();
    }

    private void submitAlterAddress() {
        // address.id selects which record is updated; the other values are read from the form at
        // click time.
        viewModel.updateAddress(address.id, contactItem.getEditTextStr(), phoneItem.getEditTextStr(), areaId, areaName, detailAddressEdit.getText().toString(), defaultChecked);
    }
}

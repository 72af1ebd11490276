/*
 * Lets the signed-in member change their nickname. The field is prefilled from the cached login
 * info, and a form validator enables the confirm button only while the field is valid. A confirm
 * click passes a network check and then a repeat-click guard, each run as an aspect, before the
 * trimmed text goes to the view model. The advice classes call back into the static methods below
 * to move to the next step. Any event from the view model marks the change as done and closes the
 * screen, and onDestroy reports success or error to the bridge caller, if there is one.
 */
package com.nortenix.component_my.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.nortenix.component_my.R;
import com.nortenix.frame.base.AppActivity;
import com.nortenix.frame.entity.LoginInfo;
import com.nortenix.ui.shape.ShapeButton;

import androidx.lifecycle.Observer;

import app.bridge.BridgeResult;
import app.component.bridge.core.call.BridgeCall;
import app.util.CommonUtils;

import app.frame.viewmodel.event.EventFactory;
import app.my.activity.AlterNicknameAdvice;
import app.my.activity.AlterNicknameClickAdvice;
import app.my.activity.AlterNicknameFinishListener;
import app.mine.viewmodel.ProfileViewModel;
import app.aspect.CheckNetAspect;
import app.aspect.LimitClick;
import app.aspect.LimitClickAspect;
import app.aspect.NetworkRequired;
import app.ui.FormValidator;
import app.ui.LoginCache;
import app.ui.navbar.DefaultNavigationBar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AlterNicknameActivity extends AppActivity<ProfileViewModel> implements View.OnClickListener {

    /**
     * Call id of the bridge navigation that opened this screen; onDestroy sends a result only when
     * it is non-empty, since TextUtils.isEmpty treats both null and "" as empty.
     */
    public String navigationKey;

    public EditText nicknameEdit;
    public ShapeButton confirmButton;
    /**
     * Set to true only by the view-model event observer, just before finish(); onDestroy turns it
     * into a success or error result.
     */
    public boolean nicknameUpdated = false;

    /**
     * Static description of the onClick(View) execution, built once in the class initializer and
     * combined with this instance and the clicked view into a new join point on each click.
     */
    public static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        Factory factory = new Factory("AlterNicknameActivity.java", AlterNicknameActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.nortenix.component_my.ui.activity.AlterNicknameActivity", "android.view.View", "v", "", "void"), 128);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_activity_alter_nickname;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Read at start-up so onDestroy can answer the caller even when the screen closes without
        // saving.
        navigationKey = BridgeCall.getNavigateCallId(this);

        LoginInfo loginInfo = LoginCache.getLoginInfo();
        // Falls back to an empty string when there is no cached login or no member, so setText and
        // setSelection below never receive null.
        String nickname = loginInfo != null && loginInfo.member != null ? loginInfo.member.nickname : "";
        nicknameEdit.setText(nickname);
        // Puts the cursor after the last character; for a 5-character nickname the selection index
        // is 5.
        nicknameEdit.setSelection(nickname.length());
        nicknameEdit.requestFocus();
    }

    @Override
    public void initListener() {
        FormValidator.Builder validatorBuilder = new FormValidator.Builder();
        // The validator watches this single field, and its callback is the only place in this
        // screen that sets the button's enabled state.
        validatorBuilder.fields.add(nicknameEdit);
        validatorBuilder.listener = new FormValidator.ValidListener() {
            /**
             * 表单验证状态改变回调
             *
             * @param isValid true表示表单输入有效，false表示表单输入无效
             */
            @Override
            public void onValidChanged(boolean isValid) {
                confirmButton.setEnabled(isValid);
            }
        };
        validatorBuilder.build();
        confirmButton.setOnClickListener(this);

        // The observer does not branch on the event's code: any emission counts as a successful
        // update, sets the flag and finishes, which makes onDestroy send success.
        viewModel.getEventLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object data) {
                EventFactory baseEvent = (EventFactory) data;

                nicknameUpdated = true;
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // init and initListener dereference nicknameEdit and confirmButton, so these lookups have
        // to be done before either of them runs.
        nicknameEdit = findViewById(R.id.alter_nickname_input_new_name_edit);
        confirmButton = findViewById(R.id.alter_nickname_confirm_btn);

        int transparent = CommonUtils.getColor(R.color.transparent);
        DefaultNavigationBar.DefaultNavigationBarBuilder builder =
                new DefaultNavigationBar.DefaultNavigationBarBuilder(this);
        builder.setTitleRes(R.string.alter_nickname);
        builder.addLeftIcon(R.drawable.ic_black_left_arrow);
        builder.leftListener = new AlterNicknameFinishListener(this);
        builder.backgroundColor = transparent;
        builder.setStatusBarColor(transparent);
        builder.setDarkStatusIcon();
        // Constructing the bar applies the builder's settings; the instance is not kept because
        // nothing here changes the bar afterwards.
        new DefaultNavigationBar(builder);
    }

    @LimitClick
    @NetworkRequired
    @Override
    public void onClick(View v) {
        // 织入：先检查网络，再防重复点击，最后提交昵称
        try {
            // The state array holds the instance, the view and a fresh join point, in that order,
            // for the advice closure to read back.
            Object[] state = {this, v, Factory.makeJP(onClickJoinPoint, this, this, v)};
            // Looks up the @NetworkRequired instance by reflection on every click so the network
            // aspect receives it; onClick(View) is declared on this class, so the catch only
            // rethrows as unchecked.
            NetworkRequired annotation = AlterNicknameActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(NetworkRequired.class);
            CheckNetAspect.aspectOf().checkNetwork(new AlterNicknameAdvice(state).linkClosureAndJoinPoint(69648), annotation);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 防重复点击切面，由 {@link AlterNicknameAdvice} 调用 */
    public static void onClickAspect(AlterNicknameActivity activity, View v, JoinPoint joinPoint) {
        // Same state layout as in onClick: instance, view, join point.
        Object[] state = {activity, v, joinPoint};
        LimitClickAspect.aspectOf().aroundLimitClick(new AlterNicknameClickAdvice(state).linkClosureAndJoinPoint(69648));
    }

    /** 切面放行后提交昵称，由 {@link AlterNicknameClickAdvice} 调用 */
    public static void submitNickname(AlterNicknameActivity activity) {
        // Static entry point that lets the advice class reach the private instance method.
        activity.submitNickname();
    }

    private void submitNickname() {
        // Trimmed before sending, so "  Tom " is submitted as "Tom".
        viewModel.updateNickname(nicknameEdit.getText().toString().trim());
    }

    /**
     * 自动回调到源
     */
    @Override
    public void onDestroy() {
        // The result is sent before super.onDestroy(); closing the screen without a view-model
        // event reports error(null).
        if (!TextUtils.isEmpty(navigationKey)) {
            if (nicknameUpdated) {
                BridgeCall.sendResult(navigationKey, BridgeResult.success());
            } else {
                BridgeCall.sendResult(navigationKey, BridgeResult.error(null));
            }
        }
        super.onDestroy();
    }
}

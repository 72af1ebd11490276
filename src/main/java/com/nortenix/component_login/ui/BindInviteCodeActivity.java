/*
 * Lets a user type or scan an invite code and bind it to the LoginInfo passed in by the bridge
 * call that opened this screen. Text in the input enables the enter button. Each click passes a
 * network-check aspect and then a click-limit aspect before handleClick runs. The scan view starts
 * the camera-permission flow, and the enter button asks the view model to bind. A scan runs a
 * bridge call whose result fills the input. Any view-model event marks the code as bound and
 * finishes the screen, and onDestroy reports success or error back under the id of the opening
 * call.
 */
package com.nortenix.component_login.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.StringRes;

import app.aspect.CheckNetAspect;
import app.aspect.LimitClick;
import app.aspect.LimitClickAspect;
import app.aspect.NetworkRequired;
import app.frame.callback.InviteCodeResultListener;
import app.frame.callback.InviteCodeTarget;
import app.ui.dialog2.HintDialog;
import app.ui.FormValidator;
import app.ui.PermissionRequest;
import app.ui.navbar.DefaultNavigationBar;
import app.login.listener.ActivityClickListener;
import app.login.listener.BindInviteActionInvoker;
import app.login.listener.BindInviteInvoker;
import app.login.listener.BindInviteClickListener;
import app.login.listener.BindInviteCloseListener;
import app.login.viewmodel.LoginViewModel;

import com.nortenix.component_login.R;
import com.nortenix.frame.base.AppActivity;
import com.nortenix.frame.entity.LoginInfo;
import com.nortenix.ui.SuperEditText;
import com.nortenix.ui.shape.ShapeButton;
import com.nortenix.ui.shape.ShapeTextView;

import app.bridge.BridgeResult;
import app.component.bridge.core.call.BridgeCall;
import app.util.CommonUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 填写邀请码
 *
 */
public class BindInviteCodeActivity extends AppActivity<LoginViewModel> implements View.OnClickListener {

    public SuperEditText      mInviteCodeInput;
    public ShapeTextView      mScanCodeView;
    public ShapeButton        mEnterButton;
    /**
     * Id of the bridge call that opened this screen; when it is empty, onDestroy sends no result.
     */
    public String             mCacheKey;
    public LoginInfo          mLoginInfo;
    public HintDialog         mPermissionDialog;
    public HintDialog         mSettingDialog;
    /**
     * Set only by the view-model event, and it decides whether onDestroy reports success or error.
     */
    public boolean            mInviteCodeBound = false;

    public String[] permissions = { Manifest.permission.CAMERA };

    /**
     * Describes onClick once per class; each click wraps it into a fresh join point with makeJP.
     */
    public static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        Factory factory = new Factory("BindInviteCodeActivity.java", BindInviteCodeActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.nortenix.component_login.ui.BindInviteCodeActivity", "android.view.View", "v", "", "void"), 131);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_bind_invite_code;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        mCacheKey = BridgeCall.getNavigateCallId(this);
        // Read under "CC_NULL_KEY", the key LoginActivity uses when it puts the LoginInfo for this
        // screen.
        mLoginInfo = BridgeCall.getNavigateParam(this, "CC_NULL_KEY", null);
        // Shown after a plain denial; its right button asks again through BindInviteClickListener.
        mPermissionDialog = createPermissionDialog(R.string.function_need_permission, R.string.allow, new BindInviteClickListener(this));
        // Shown after a permanent denial; ActivityClickListener handles its right button.
        mSettingDialog = createPermissionDialog(R.string.function_need_permission_to_system_set, R.string.setting, new ActivityClickListener(this));
    }

    @Override
    public void initListener() {
        //初始化输入监听
        FormValidator.Builder builder = new FormValidator.Builder();
        builder.fields.add(mInviteCodeInput);
        // The enter button stays disabled until the validator reports the input as available.
        builder.listener = available -> mEnterButton.setEnabled(available);
        builder.build();

        mScanCodeView.setOnClickListener(this);
        mEnterButton.setOnClickListener(this);

        // The event's content isn't read; any event counts as a successful bind.
        viewModel.getEventLiveData().observe(this, eventFactory -> {
            mInviteCodeBound = true;
            finish();
        });
    }

    @Override
    public void initView() {
        mInviteCodeInput = findViewById(R.id.bind_invite_code_input_invite_code_edit);
        mScanCodeView = findViewById(R.id.bind_invite_code_scan_code_tv);
        mEnterButton = findViewById(R.id.bind_invite_code_enter_btn);

        DefaultNavigationBar.DefaultNavigationBarBuilder builder = new DefaultNavigationBar.DefaultNavigationBarBuilder(this);
        builder.addLeftIcon(R.drawable.ic_black_left_arrow);
        builder.setTitleRes(R.string.bind_invite_code);
        builder.leftListener = new BindInviteCloseListener(this);
        builder.setDarkStatusIcon();
        new DefaultNavigationBar(builder);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with request code 412 runs the camera permission request again.
        if (requestCode == 412) {
            requestCameraPermission();
        }
    }

    @Override
    @NetworkRequired
    @LimitClick
    public void onClick(View v) {
        // 织入：先检查网络，再防重复点击，最后处理点击
        try {
            // Packs the activity, the view and the join point in the order that the invoker chain
            // is given them.
            Object[] state = {this, v, Factory.makeJP(onClickJoinPoint, this, this, v)};
            NetworkRequired annotation = BindInviteCodeActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(NetworkRequired.class);
            // The network aspect gets the @NetworkRequired annotation read by reflection; if
            // onClick(View) can't be found, the failure becomes an IllegalStateException.
            CheckNetAspect.aspectOf().checkNetwork(new BindInviteActionInvoker(state).linkClosureAndJoinPoint(69648), annotation);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 防重复点击切面，由 {@link BindInviteActionInvoker} 调用 */
    public static void onClickAspect(BindInviteCodeActivity activity, View v, JoinPoint joinPoint) {
        // Same three-part state, now handed to the click-limit aspect; handleClick runs only if
        // that aspect lets the call through.
        Object[] state = {activity, v, joinPoint};
        LimitClickAspect.aspectOf().aroundLimitClick(new BindInviteInvoker(state).linkClosureAndJoinPoint(69648));
    }

    /** 切面放行后的点击处理，由 {@link BindInviteInvoker} 调用 */
    public static void handleClick(BindInviteCodeActivity activity, View v) {
        // Clicks from any other view id are ignored.
        int id = v.getId();
        if (id == R.id.bind_invite_code_scan_code_tv) {
            activity.requestCameraPermission();
        } else if (id == R.id.bind_invite_code_enter_btn) {
            // Sends the login info from the bridge call together with the input's current text.
            activity.viewModel.bindInviteCode(activity.mLoginInfo, activity.mInviteCodeInput.getText().toString());
        }
    }

    /** 再次申请相机权限，由 {@link BindInviteClickListener} 调用 */
    public static void requestCameraPermissionAction(BindInviteCodeActivity activity) {
        activity.requestCameraPermission();
    }

    public final void requestCameraPermission() {
        // There are three outcomes: granted opens the scanner, denied shows mPermissionDialog, and
        // denied for good shows mSettingDialog.
        PermissionRequest.Builder builder = new PermissionRequest.Builder();
        builder.context = this;
        builder.permissions = permissions;
        builder.grantedCallback = strings -> navigateToScanner();
        builder.deniedCallback = strings -> mPermissionDialog.dialog.show();
        builder.foreverDeniedCallback = strings -> mSettingDialog.dialog.show();
        builder.start();
    }

    public final void navigateToScanner() {
        // Writes the scanned code into the input, and mCallbackOnMainThread is set to true for
        // that call so this runs on the main thread.
        InviteCodeTarget target = new InviteCodeTarget() {
            @Override
            public void setInviteCode(String inviteCode) {
                mInviteCodeInput.setText(inviteCode);
            }
        };
        BridgeCall.Builder builder = BridgeCall.newBuilder("LOGIN");
        builder.call.action = "NAVIGATE_SCAN_INVITE_CODE";
        builder.call.callbackOnMainThread = true;
        builder.build().invokeAsync(new InviteCodeResultListener(target));
    }

    @Override
    public void onDestroy() {
        // Backing out, or cancelling a dialog, ends here without a bind event and so reports an
        // error.
        if (!TextUtils.isEmpty(mCacheKey)) {
            if (mInviteCodeBound) {
                BridgeCall.sendResult(mCacheKey, BridgeResult.success());
            } else {
                BridgeCall.sendResult(mCacheKey, BridgeResult.error(null));
            }
        }
        super.onDestroy();
    }

    /**
     * Both permission dialogs share the title, the camera-permission message argument and a Cancel
     * button that finishes the activity. Only the message and the right button differ, and
     * touching outside doesn't close them.
     */
    public final HintDialog createPermissionDialog(@StringRes int message, @StringRes int rightText, View.OnClickListener listener) {
        HintDialog.Builder builder = new HintDialog.Builder(this);
        builder.canceledOnTouchOutside = false;
        builder.title = CommonUtils.getString(R.string.request_permission);
        builder.message = CommonUtils.formatString(message, new Object[]{CommonUtils.getString(R.string.camera_permission)});
        String leftText = CommonUtils.getString(R.string.cancel);
        View.OnClickListener leftListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        builder.leftText = leftText;
        builder.leftListener = leftListener;
        builder.rightText = CommonUtils.getString(rightText);
        builder.rightListener = listener;
        return builder.build();
    }
}

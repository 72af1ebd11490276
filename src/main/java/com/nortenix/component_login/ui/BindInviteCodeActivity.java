package com.nortenix.component_login.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.StringRes;

import app.aspect.LimitClick;
import app.aspect.NetworkRequired;
import app.frame.callback.InviteCodeResultListener;
import app.frame.callback.InviteCodeTarget;
import app.ui.dialog2.HintDialog;
import app.ui.FormValidator;
import app.ui.PermissionRequest;
import app.ui.navbar.DefaultNavigationBar;
import app.login.listener.ActivityClickListener;
import app.login.listener.BindInviteClickListener;
import app.login.listener.BindInviteCloseListener;
import app.login.viewmodel.LoginViewModel;

import com.nortenix.component_login.R;
import com.nortenix.frame.base.AppActivity;
import com.nortenix.frame.entity.LoginInfo;
import com.nortenix.ui.SuperEditText;
import com.nortenix.ui.shape.ShapeButton;
import com.nortenix.ui.shape.ShapeTextView;

import f.d.b.a.a.a_2;
import f.d.b.a.a.c_2;
import f.d.b.a.a.d_2;
import f.i.a.a.s0.i_2;

/**
 * 填写邀请码
 *
 */
public class BindInviteCodeActivity extends AppActivity<LoginViewModel> implements View.OnClickListener {

    public SuperEditText      mInviteCodeInput;
    public ShapeTextView      mScanCodeView;
    public ShapeButton        mEnterButton;
    public String             mCacheKey;
    public LoginInfo          mLoginInfo;
    public HintDialog         mPermissionDialog;
    public HintDialog         mSettingDialog;
    public boolean            mInviteCodeBound = false;

    /**
     * Camera is the only permission asked for, and only for scanning.
     */
    public String[] permissions = { Manifest.permission.CAMERA };

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_bind_invite_code;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        mCacheKey = d_2.a(this);
        mLoginInfo = d_2.a(this, "CC_NULL_KEY", null);
        // Both dialogs are built once here and reused each time permission is refused.
        mPermissionDialog = createPermissionDialog(R.string.function_need_permission, R.string.allow, new BindInviteClickListener(this));
        mSettingDialog = createPermissionDialog(R.string.function_need_permission_to_system_set, R.string.setting, new ActivityClickListener(this));
    }

    @Override
    public void initListener() {
        //初始化输入监听
        FormValidator.Builder builder = new FormValidator.Builder();
        builder.fields.add(mInviteCodeInput);
        // The enter button is enabled only while the validator reports the input as valid.
        builder.listener = available -> mEnterButton.setEnabled(available);
        builder.build();

        mScanCodeView.setOnClickListener(this);
        mEnterButton.setOnClickListener(this);

        mViewModel.getResultLiveData().a(this, eventFactory -> {
            // This flag is only set here, and it decides which result onDestroy sends back.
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
        // Returning to this screen from request code 412 runs the camera permission request again.
        if (requestCode == 412) {
            requestCameraPermission();
        }
    }

    @Override
    @NetworkRequired
    @LimitClick
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bind_invite_code_scan_code_tv) {
            requestCameraPermission();
        } else if (id == R.id.bind_invite_code_enter_btn) {
            mViewModel.bindInviteCode(mLoginInfo, mInviteCodeInput.getText().toString());
        }
    }

    public final void requestCameraPermission() {
        PermissionRequest.Builder builder = new PermissionRequest.Builder();
        builder.activity = this;
        builder.permissions = permissions;
        builder.onGranted = strings -> navigateToScanner();
        // A plain refusal shows the retry dialog, while "never ask again" shows the dialog with
        // the settings action.
        builder.onDenied = strings -> mPermissionDialog.dialog.show();
        builder.onNeverAskAgain = strings -> mSettingDialog.dialog.show();
        builder.start();
    }

    public final void navigateToScanner() {
        InviteCodeTarget target = new InviteCodeTarget() {
        };
        a_2.b builder = a_2.b("LOGIN");
        builder.a.h = "NAVIGATE_SCAN_INVITE_CODE";
        builder.a().b(new InviteCodeResultListener(target));
    }

    @Override
    public void onDestroy() {
        if (!TextUtils.isEmpty(mCacheKey)) {
            if (mInviteCodeBound) {
                a_2.a(mCacheKey, c_2.c());
            } else {
                a_2.a(mCacheKey, c_2.b(null));
            }
        }
        // The result is sent before the superclass teardown.
        super.onDestroy();
    }

    public final HintDialog createPermissionDialog(@StringRes int message, @StringRes int rightText, View.OnClickListener listener) {
        HintDialog.Builder builder = new HintDialog.Builder(this);
        // Touching outside does not dismiss it, so the user must pick cancel, which closes this
        // screen, or the given action.
        builder.canceledOnTouchOutside = false;
        builder.title = i_2.c(R.string.request_permission);
        builder.message = i_2.a(message, new Object[]{i_2.c(R.string.camera_permission)});
        String leftText = i_2.c(R.string.cancel);
        View.OnClickListener leftListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        builder.leftText = leftText;
        builder.leftListener = leftListener;
        builder.rightText = i_2.c(rightText);
        builder.rightListener = listener;
        return builder.build();
    }
}

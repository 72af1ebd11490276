/*
 * Update prompt screen that shows an AppUpdateInfo's text and, when the update button is tapped,
 * requests storage permissions and downloads the package. A granted request shows the loading
 * dialog and binds DownloadService to fetch the file. A denied request shows a dialog asking
 * again, and a permanently denied request shows a dialog pointing to settings. When the update is
 * forced or no info was passed, neither a tap outside nor Back dismisses the screen. Enter and
 * exit animations are turned off.
 */
package com.nortenix.component_my.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.nortenix.component_my.R;
import com.nortenix.frame.base.AppActivity;
import com.nortenix.frame.entity.AppUpdateInfo;
import com.nortenix.frame.util.update.DownloadService;
import com.nortenix.ui.shape.ShapeTextView;

import app.ui.dialog2.HintDialog;
import app.ui.PermissionRequest;
import app.download.service.DownloadCallback;
import app.download.service.DownloadRequest;
import app.download.service.DownloadServiceConnection;
import app.download.service.DownloadTask;
import app.cache.StatusBarUtil;
import app.component.bridge.core.call.BridgeCall;
import app.my.activity.UpdateClickListener;
import app.my.activity.UpdateVersionClickListener;
import app.my.activity.UpdateHideLoadingRunnable;

import java.util.List;

public class UpdateActivity extends AppActivity {

    public LinearLayout updateLayout;
    public ShapeTextView contentText;
    public ShapeTextView updateButton;

    /**
     * The storage permissions requested together before downloading.
     */
    public String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public HintDialog storagePermissionDialog;
    public HintDialog settingsPermissionDialog;
    public AppUpdateInfo updateInfo;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // The update info comes in as a navigation parameter. Both dialogs are built even when it
        // is null.
        updateInfo = BridgeCall.getNavigateParam(this, "CC_NULL_KEY", null);

        storagePermissionDialog = createPermissionDialog(R.string.function_need_permission, R.string.allow,
                new UpdateClickListener(this));
        settingsPermissionDialog = createPermissionDialog(R.string.function_need_permission_to_system_set, R.string.setting,
                new UpdateVersionClickListener(this));

        // With no info, the content text stays as laid out, and every button handler below ignores
        // taps.
        if (updateInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(updateInfo.content)) {
            contentText.setText(updateInfo.content);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_activity_update;
    }

    @Override
    public void initListener() {
        updateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap outside closes the screen only for a non-forced update. This matches
                // onBackPressed.
                if (updateInfo != null && !updateInfo.isForce) {
                    finish();
                }
            }
        });

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (updateInfo != null) {
                    startPermissionRequest();
                }
            }
        });
    }

    @Override
    public void initView() {
        updateLayout = findViewById(R.id.update_ll);
        contentText = findViewById(R.id.update_content_tv);
        updateButton = findViewById(R.id.update_tv);
        StatusBarUtil.setTranslucentStatus(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a result arrives with request code 412, the whole permission request runs again, so
        // the outcome is checked afresh.
        if (requestCode == 412) {
            startPermissionRequest();
        }
    }

    @Override
    public void onBackPressed() {
        if (updateInfo != null && !updateInfo.isForce) {
            super.onBackPressed();
        }
    }

    public final void startPermissionRequest() {
        PermissionRequest.Builder builder = new PermissionRequest.Builder();
        builder.context = this;
        builder.permissions = permissions;
        // The three callbacks are mutually exclusive outcomes of builder.start(). Only the granted
        // path reaches downloadUpdate.
        builder.grantedCallback = new PermissionRequest.PermissionCallback() {
            @Override
            public void onResult(List<String> permissionList) {
                showLoadingDialog();
                downloadUpdate();
            }
        };
        builder.deniedCallback = new PermissionRequest.PermissionCallback() {
            @Override
            public void onResult(List<String> permissionList) {
                storagePermissionDialog.dialog.show();
            }
        };
        builder.foreverDeniedCallback = new PermissionRequest.PermissionCallback() {
            @Override
            public void onResult(List<String> permissionList) {
                settingsPermissionDialog.dialog.show();
            }
        };
        builder.start();
    }

    public final void downloadUpdate() {
        // Builds the package path in the external cache directory. Example: a version of " 3 "
        // gives <cache>/sampleapp3.apk, and an empty version gives <cache>/sampleapp.apk.
        StringBuilder path = new StringBuilder();
        // getExternalCacheDir() is dereferenced directly, so the external cache must be available
        // here.
        path.append(getExternalCacheDir().getAbsolutePath());
        path.append("/sampleapp");
        if (!TextUtils.isEmpty(updateInfo.version)) {
            path.append("").append(updateInfo.version.trim());
        }
        path.append(".apk");
        DownloadRequest request = new DownloadRequest(getApplicationContext(), updateInfo.url, path.toString());
        UpdateHideLoadingRunnable listener = new UpdateHideLoadingRunnable(this);
        request.task = new DownloadTask(request.context, request.url, request.path, new DownloadCallback(request, listener));
        DownloadTask task = request.task;
        // The download service is bound only when a callback is present
        if (task.listener != null) {
            task.connection = new DownloadServiceConnection(task);
            Intent intent = new Intent(task.context, DownloadService.class);
            // The flag value 1 is Context.BIND_AUTO_CREATE, so binding also creates the service if
            // it is not running.
            task.context.bindService(intent, task.connection, 1);
        }
    }

    /**
     * Builds a dialog that touches outside cannot dismiss. Its message formats the given string
     * with the storage-permission name. The left Cancel button has no listener, and the right
     * button runs the given listener.
     */
    public final HintDialog createPermissionDialog(int msg, int right, View.OnClickListener listener) {
        HintDialog.Builder builder = new HintDialog.Builder(this);
        builder.canceledOnTouchOutside = false;
        builder.title = getString(R.string.request_permission);
        builder.message = getString(msg, getString(R.string.storage_permission));
        builder.leftText = getString(R.string.cancel);
        builder.leftListener = null;
        builder.rightText = getString(right);
        builder.rightListener = listener;
        return builder.build();
    }

    @Override
    public void onInitFinished() {
        // Turns off the enter animation. onBeforeFinish does the same on exit.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBeforeFinish() {
        overridePendingTransition(0, 0);
    }
}

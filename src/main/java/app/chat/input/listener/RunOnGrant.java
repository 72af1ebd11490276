/*
 * Permission callback that runs the stored Runnable on every result, whatever the denied list
 * holds. The menu argument is not kept.
 */
package app.chat.input.listener;

import com.nortenix.component_service.widget.ChatInputMenu;

import java.util.List;

import app.ui.PermissionRequest.PermissionCallback;

/**
 * 回调时执行Runnable
 */
public class RunOnGrant implements PermissionCallback{
    public final Runnable onGranted;

    public RunOnGrant(ChatInputMenu menu, Runnable onGranted) {
        this.onGranted = onGranted;
    }

    @Override
    public void onResult(List<String> denied) {
        // A null Runnable turns the callback into a no-op.
        if(onGranted != null){
            onGranted.run();
        }
    }
}

/*
 * Permission callback that shows the menu's permission dialog on every result. The list of
 * permission names it receives is ignored.
 */
package app.chat.input.listener;

import com.nortenix.component_service.widget.ChatInputMenu;

import java.util.List;

import app.ui.PermissionRequest.PermissionCallback;

/**
 * 回调时显示对话框
 */
public class ShowDialogCallback implements PermissionCallback{

    public final ChatInputMenu menu;

    public ShowDialogCallback(ChatInputMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onResult(List<String> list) {
        menu.permissionDialog.dialog.show();
    }
}

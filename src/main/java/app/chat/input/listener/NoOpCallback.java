/*
 * Permission callback that does nothing: the constructor discards the menu, and onResult ignores
 * the denied list.
 */
package app.chat.input.listener;

import com.nortenix.component_service.widget.ChatInputMenu;

import java.util.List;

import app.ui.PermissionRequest.PermissionCallback;

/**
 * 无操作
 */
public class NoOpCallback implements PermissionCallback{
    public NoOpCallback(ChatInputMenu menu) {

    }

    @Override
    public void onResult(List<String> denied) {

    }
}

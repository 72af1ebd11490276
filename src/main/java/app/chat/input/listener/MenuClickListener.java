/*
 * Click handler that opens the permission settings screen. It uses the held menu only to supply
 * the Context, and it ignores which view was clicked.
 */
package app.chat.input.listener;

import android.view.View;

import com.nortenix.component_service.widget.ChatInputMenu;

import app.ui.PermissionRequest;

public class MenuClickListener implements View.OnClickListener{

    public final ChatInputMenu menu;

    public MenuClickListener(ChatInputMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        PermissionRequest.openPermissionSettings(menu.getContext());
    }
}

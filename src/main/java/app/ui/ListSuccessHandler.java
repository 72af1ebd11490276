/*
 * Passes the list of granted permissions to the granted callback stored on the owning
 * PermissionRequest's Builder, if one is set.
 */
package app.ui;

import com.yanzhenjie.permission.Action;

import java.util.List;

public class ListSuccessHandler implements Action<List<String>> {
    public final PermissionRequest owner;

    public ListSuccessHandler(PermissionRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(List<String> result) {
        List<String> data = (List<String>) result;
        if (PermissionRequest.Builder.getGrantedCallback(owner.builder) != null) {
            PermissionRequest.Builder.getGrantedCallback(owner.builder).onResult(data);
        }
    }
}

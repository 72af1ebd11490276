/*
 * Sends a denied-permissions result to one of two callbacks on the owner's Builder. If any
 * permission in the list is always denied, the forever-denied callback gets the list; otherwise
 * the plain denied callback does.
 */
package app.ui;

import android.content.Context;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class ListValidityHandler implements Action<List<String>> {
    public final PermissionRequest owner;

    public ListValidityHandler(PermissionRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(List<String> result) {
        List<String> data = (List<String>) result;
        boolean valid = true;

        Context ctx = PermissionRequest.Builder.getContext(owner.builder);
        // One always-denied entry decides it: if only the second of three entries is always
        // denied, the loop stops there and the forever-denied branch runs. An empty list keeps
        // valid true.
        for (String datum : data) {
            if (AndPermission.hasAlwaysDeniedPermission(ctx, datum)) {
                valid = false;
                break;
            }
        }
        if (!valid) {
            if (PermissionRequest.Builder.getForeverDeniedCallback(owner.builder) != null) {
                PermissionRequest.Builder.getForeverDeniedCallback(owner.builder).onResult(data);
            }
        } else {
            if (PermissionRequest.Builder.getDeniedCallback(owner.builder) != null) {
                PermissionRequest.Builder.getDeniedCallback(owner.builder).onResult(data);
            }
        }
    }
}

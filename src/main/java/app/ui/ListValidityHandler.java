package app.ui;

import android.content.Context;

import f.q.a.a_2;
import f.q.a.l.c_2;

import java.util.List;

public class ListValidityHandler implements a_2 {
    public final PermissionRequest owner;

    public ListValidityHandler(PermissionRequest owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object result) {
        // result must be a List<String>. Other types throw at the cast or in the loop.
        List<String> data = (List<String>) result;
        boolean valid = true;

        Context ctx = PermissionRequest.Builder.getContext(owner.builder);
        c_2 checker = f.q.a.b.a(ctx);
        for (String datum : data) {
            // One failing entry sends the list to the forever-denied callback. If all entries
            // pass, including an empty list, the denied callback gets it.
            if (!checker.a(datum)) {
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

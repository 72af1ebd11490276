package app.ui;

import f.q.a.a_2;

import java.util.List;

public class ListSuccessHandler implements a_2 {
    public final PermissionRequest owner;

    public ListSuccessHandler(PermissionRequest owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object result) {
        List<String> data = (List<String>) result;
        // Hands the list to the granted callback. With none set, the result is dropped.
        if (PermissionRequest.Builder.getGrantedCallback(owner.builder) != null) {
            PermissionRequest.Builder.getGrantedCallback(owner.builder).onResult(data);
        }
    }
}

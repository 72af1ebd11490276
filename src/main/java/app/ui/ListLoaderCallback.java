package app.ui;

import android.content.Context;

import f.q.a.d_2;
import f.q.a.e_2;

public class ListLoaderCallback implements d_2 {

    /**
     * The request is not stored. Every call goes straight to executor.j().
     */
    public ListLoaderCallback(PermissionRequest request) {
    }

    @Override
    public void a(Context ctx, Object data, e_2 executor) {
        executor.j();
    }
}

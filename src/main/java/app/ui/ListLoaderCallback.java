package app.ui;

import android.content.Context;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public class ListLoaderCallback implements Rationale<List<String>> {

    /**
     * The request is not stored. Every call goes straight to executor.execute().
     */
    public ListLoaderCallback(PermissionRequest request) {
    }

    @Override
    public void showRationale(Context ctx, List<String> data, RequestExecutor executor) {
        executor.execute();
    }
}

package app.frame.callback;

import f.d.b.a.a.a_2;
import f.d.b.a.a.c_2;
import f.d.b.a.a.k_2;

/**
 * Same as RunOnSuccess, but a null runnable is allowed and is simply skipped on success.
 */
public final class RunIfNotNull implements k_2 {
    public final Runnable onSuccess;

    public RunIfNotNull(Runnable onSuccess) {
        this.onSuccess = onSuccess;
    }

    @Override
    public void a(a_2 call, c_2 result) {
        if (result.a) {
            if (onSuccess != null) {
                onSuccess.run();
            }
        }
    }
}

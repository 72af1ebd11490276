package app.frame.callback;

import f.d.b.a.a.a_2;
import f.d.b.a.a.c_2;
import f.d.b.a.a.k_2;

/**
 * Runs onSuccess only when result.a is true; otherwise the call does nothing.
 */
public final class RunOnSuccess implements k_2 {
    public final Runnable onSuccess;

    public RunOnSuccess(Runnable onSuccess) {
        this.onSuccess = onSuccess;
    }

    /**
     * onSuccess is not null-checked, so it must be set before a success arrives.
     */
    @Override
    public void a(a_2 call, c_2 result) {
        if (result.a) {
            onSuccess.run();
        }
    }
}

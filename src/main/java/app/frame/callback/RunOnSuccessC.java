/*
 * Runs onSuccess when result.a is true and does nothing otherwise. onSuccess must be non-null,
 * since it is called without a check.
 */
package app.frame.callback;

import f.d.b.a.a.a_2;
import f.d.b.a.a.c_2;
import f.d.b.a.a.k_2;

public final class RunOnSuccessC implements k_2 {
    public final Runnable onSuccess;

    public RunOnSuccessC(Runnable onSuccess) {
        this.onSuccess = onSuccess;
    }

    @Override
    public void a(a_2 call, c_2 result) {
        if (result.a) {
            onSuccess.run();
        }
    }
}

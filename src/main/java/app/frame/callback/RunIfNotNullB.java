/*
 * Runs onSuccess when result.a is true and onSuccess is non-null. In every other case the call
 * returns without doing anything.
 */
package app.frame.callback;

import f.d.b.a.a.a_2;
import f.d.b.a.a.c_2;
import f.d.b.a.a.k_2;

public final class RunIfNotNullB implements k_2 {
    public final Runnable onSuccess;

    public RunIfNotNullB(Runnable onSuccess) {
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

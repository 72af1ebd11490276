package app.ui;

import app.base.LifecycleHolder;

/**
 * Wraps upstream so the view's loading dialog is shown by the first hook and hidden by the second.
 * A null view makes both hooks no-ops.
 */
public final class LoadingDialogTransformer implements h.a.j_2 {
    public final LifecycleHolder view;

    public LoadingDialogTransformer(LifecycleHolder view) {
        this.view = view;
    }

    @Override
    public h.a.i_2 apply(h.a.f_2 upstream) {
        return upstream.a(new h.a.q.b() {
            @Override
            public void accept(Object disposable) {
                if (view != null) {
                    view.showLoadingDialog();
                }
            }
        }).a(new h.a.q.a_2() {
            @Override
            public void run() {
                if (view != null) {
                    view.hideLoadingDialog();
                }
            }
        });
    }
}

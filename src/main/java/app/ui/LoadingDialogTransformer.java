/*
 * Shows a loading dialog when the wrapped stream is subscribed and hides it when the stream ends,
 * so the stream's items pass through unchanged; a null view makes both steps no-ops.
 */
package app.ui;

import app.lib.core.mvvm.view.RefreshLoadListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class LoadingDialogTransformer<T> implements ObservableTransformer<T, T> {
    public final RefreshLoadListener view;

    public LoadingDialogTransformer(RefreshLoadListener view) {
        this.view = view;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                if (view != null) {
                    view.showLoadingDialog();
                }
            }
        }).doFinally(new Action() {
            @Override
            public void run() {
                if (view != null) {
                    view.hideLoadingDialog();
                }
            }
        });
    }
}

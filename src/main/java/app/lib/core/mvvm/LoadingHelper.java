/*
 * Observes integer page states and calls the matching method on the page it was given, one method
 * per constant. Values outside 0 to 9 fall to the default case and are ignored. LOAD_MORE_ENABLED
 * and LOAD_MORE_DISABLED both call enableLoadMore, with true or false.
 */
package app.lib.core.mvvm;

import androidx.lifecycle.Observer;

import app.lib.core.mvvm.view.RefreshLoadListener;

/**
 * 观察 {@link BaseViewModel#getPageState()}，把页面状态交给页面
 */
public class LoadingHelper implements Observer<Integer> {
    public static final int NORMAL = 0;
    public static final int EMPTY = 1;
    public static final int ERROR = 2;
    public static final int LOADING = 3;
    public static final int SHOW_DIALOG = 4;
    public static final int HIDE_DIALOG = 5;
    public static final int LOAD_MORE_ENABLED = 6;
    public static final int LOAD_MORE_DISABLED = 7;
    public static final int FINISH_LOAD_MORE = 8;
    public static final int FINISH_REFRESH = 9;

    /**
     * Receives every call and is fixed at construction.
     */
    public final RefreshLoadListener page;

    public LoadingHelper(RefreshLoadListener page) {
        this.page = page;
    }

    @Override
    public void onChanged(Integer state) {
        // A null state throws when it is unboxed for the switch, before any case runs.
        switch (state) {
            case NORMAL: page.showNormalStatus(); break;
            case EMPTY: page.showEmptyStatus(); break;
            case ERROR: page.showErrorStatus(); break;
            case LOADING: page.showLoadStatus(); break;
            case SHOW_DIALOG: page.showLoadingDialog(); break;
            case HIDE_DIALOG: page.hideLoadingDialog(); break;
            case LOAD_MORE_ENABLED: page.enableLoadMore(true); break;
            case LOAD_MORE_DISABLED: page.enableLoadMore(false); break;
            case FINISH_LOAD_MORE: page.finishLoadMore(); break;
            case FINISH_REFRESH: page.finishRefresh(); break;
            default: break;
        }
    }
}

/*
 * Base ViewModel that passes one-off events and page-state codes to its page through LiveData, and
 * disposes its Rx subscriptions when it is cleared. Page-state requests go through the
 * RefreshLoadListener returned by getLifecycleHolder, which turns each request into a
 * LoadingHelper code on pageState. Every write goes through set, so it is safe to call from any
 * thread. The many getters are alternative names for the same two LiveData objects and one
 * listener.
 */
package app.frame.viewmodel;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.frame.viewmodel.event.EventFactory;
import app.lib.core.mvvm.LoadingHelper;
import app.lib.core.mvvm.view.RefreshLoadListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * ViewModel 基类：页面事件、页面状态，请求随 ViewModel 一起取消
 */
public class BaseViewModel extends AndroidViewModel {
    /**
     * One instance returned by every event getter, so observers of any alias see the same events.
     */
    private final EventLiveData eventLiveData = new EventLiveData();
    /**
     * Holds the latest LoadingHelper code; a newly attached observer gets the last state again.
     */
    private final MutableLiveData<Integer> pageState = new MutableLiveData<>();
    /**
     * Subscriptions added here are disposed in onCleared, so requests stop once the page's
     * ViewModel is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /** Page-state requests of the ViewModel, handed to the page through {@link LoadingHelper}. */
    private final RefreshLoadListener lifecycleHolder = new PageStateHolder();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public EventLiveData getEventLiveData() {
        return eventLiveData;
    }

    /** The event data under the other names the pages and view models use. */
    public EventLiveData getResultData() {
        return eventLiveData;
    }

    public EventLiveData getEventData() {
        return eventLiveData;
    }

    public EventLiveData getEvents() {
        return eventLiveData;
    }

    public EventLiveData getResultLiveData() {
        return eventLiveData;
    }

    public EventLiveData getResultEvent() {
        return eventLiveData;
    }

    public EventLiveData events() {
        return eventLiveData;
    }

    public MutableLiveData<Integer> getPageState() {
        return pageState;
    }

    public MutableLiveData<Integer> getLoadState() {
        return pageState;
    }

    public RefreshLoadListener getLifecycleHolder() {
        return lifecycleHolder;
    }

    public RefreshLoadListener getPageView() {
        return lifecycleHolder;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void addObserver(Disposable disposable) {
        addDisposable(disposable);
    }

    @Override
    protected void onCleared() {
        // clear disposes the current subscriptions but leaves the container usable, unlike
        // dispose.
        disposables.clear();
        super.onCleared();
    }

    /** Events set on the main thread arrive one by one; from other threads they are posted. */
    public static class EventLiveData extends MutableLiveData<EventFactory> {
        /**
         * Unlike postValue, this sets the value at once when already on the main thread.
         */
        public void post(EventFactory event) {
            set(this, event);
        }

        public void send(EventFactory event) {
            post(event);
        }
    }

    /**
     * postValue keeps only the latest pending value. If a background thread sends SHOW_DIALOG and
     * then HIDE_DIALOG before the main thread runs, observers see only HIDE_DIALOG.
     */
    static <V> void set(MutableLiveData<V> liveData, V value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }

    /**
     * Inner class so it writes the enclosing ViewModel's pageState; each method maps to exactly
     * one LoadingHelper code.
     */
    private class PageStateHolder implements RefreshLoadListener {
        @Override public void showNormalStatus() { set(pageState, LoadingHelper.NORMAL); }
        @Override public void showEmptyStatus() { set(pageState, LoadingHelper.EMPTY); }
        @Override public void showErrorStatus() { set(pageState, LoadingHelper.ERROR); }
        @Override public void showLoadStatus() { set(pageState, LoadingHelper.LOADING); }
        @Override public void showLoadingDialog() { set(pageState, LoadingHelper.SHOW_DIALOG); }
        @Override public void hideLoadingDialog() { set(pageState, LoadingHelper.HIDE_DIALOG); }
        /**
         * Enabling and disabling load more use two separate codes, so the page tells them apart by
         * the code alone.
         */
        @Override public void enableLoadMore(boolean enable) {
            set(pageState, enable ? LoadingHelper.LOAD_MORE_ENABLED : LoadingHelper.LOAD_MORE_DISABLED);
        }
        @Override public void finishLoadMore() { set(pageState, LoadingHelper.FINISH_LOAD_MORE); }
        @Override public void finishRefresh() { set(pageState, LoadingHelper.FINISH_REFRESH); }
    }
}

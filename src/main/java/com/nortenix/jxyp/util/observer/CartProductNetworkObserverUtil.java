package com.nortenix.jxyp.util.observer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.cart.observer.CartChangeObserver;

import com.nortenix.core.net.entity.AppNetworkObservable;

/**
 * Keeps the cart observer registered with the network observable only while the owner is resumed,
 * so no cart updates arrive while paused.
 */
public class CartProductNetworkObserverUtil implements LifecycleObserver {

    public CartChangeObserver observer;

    ///<editor-fold desc="外部方法">
    public CartProductNetworkObserverUtil(Lifecycle lifecycle) {
        // The cart observer exists before this is added, as adding replays the events up to the
        // owner's current state.
        observer = new CartChangeObserver();
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        AppNetworkObservable.getInstance().addObserver(observer);
    }

    /**
     * Bound to ON_PAUSE despite its name, mirroring the ON_RESUME registration.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onStop() {
        AppNetworkObservable.getInstance().removeObserver(observer);
    }

    public void setObserverListener(CartChangeObserver.CartChangeListener listener) {
        observer.listener = listener;
    }
    ///</editor-fold>
}

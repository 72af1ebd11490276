/*
 * Runs an Alipay payment on a worker thread and turns the result map the SDK returns into feedback
 * on the order screen. onMessage hands the order string to PayTask on the executor, and the worker
 * posts the returned map as message 1 to handler. The handler reads resultStatus and does one of
 * four things: reports success, asks the presenter to re-query a pending payment, or shows a
 * cancel or failure toast. onResult must set the callback before a result arrives. onDestroy, run
 * on the owner's ON_DESTROY, drops queued results and stops the executor.
 */
package com.nortenix.pay.ali;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.alipay.sdk.app.PayTask;
import com.nortenix.component_order.R;

import app.ui.ToastHelper;
import com.nortenix.component_order.ui.activity.OrderPayActivity;
import order.presenter.OrderPayPresenter;
import order.ui.listener.OrderPayResultCallback;
import app.pay.callback.PayListener;
import app.pay.callback.PayResult;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 支付宝支付
 */
public class AliPayStrategy implements PayListener, LifecycleObserver {

    /**
     * A Handler built with only a Callback binds to the looper of the thread that constructs this
     * strategy, so results are handled on that thread; that thread must have a looper or
     * construction throws.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only what 1, the code onMessage posts, is handled; any other message is still
            // reported as consumed by returning true.
            if (msg.what == 1) {
                String resultStatus = null;
                Map<String, String> payMap = (Map<String, String>) msg.obj;
                if (payMap != null) {
                    // If the map is null or has no resultStatus key, resultStatus stays null and
                    // falls through to the final failure branch.
                    for (String key : (Set<String>) payMap.keySet()) {
                        if (TextUtils.equals(key, "resultStatus")) {
                            resultStatus = payMap.get(key);
                        } else if (TextUtils.equals(key, "result")) {
                            String result = payMap.get(key);
                        } else if (TextUtils.equals(key, "memo")) {
                            String memo = payMap.get(key);
                        }
                    }
                }

                // 9000 means paid. The callback is cast to OrderPayResultCallback here and in each
                // branch below, so any other PayResult type throws ClassCastException.
                if (TextUtils.equals(resultStatus, "9000")) {
                    PayResult callback = AliPayStrategy.this.callback;
                    if (callback != null) {
                        ((OrderPayResultCallback) callback).onResult();
                    }
                } else if (TextUtils.equals(resultStatus, "8000") || TextUtils.equals(resultStatus, "6004")) {
                    // 结果未确定（处理中或未知），只上报支付中，以服务端状态为准，不提示成功
                    PayResult callback = AliPayStrategy.this.callback;
                    if (callback != null) {
                        // The pending case reads the order id and the order pay sn from the
                        // callback's activity and asks its presenter to query the status;
                        // viewModel must be an OrderPayPresenter.
                        OrderPayActivity payActivity = ((OrderPayResultCallback) callback).activity;
                        ((OrderPayPresenter) payActivity.viewModel).queryPayingStatus(payActivity.orderId, payActivity.orderPay.sn);
                    }
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    // 6001 shows only the cancel toast; no callback method is invoked.
                    PayResult callback = AliPayStrategy.this.callback;
                    if (callback != null) {
                        ToastHelper.show(((OrderPayResultCallback) callback).activity.getString(R.string.pay_cancel));
                    }
                } else {
                    // Every other status, including a null one from a missing key, shows the
                    // failure toast.
                    PayResult callback = AliPayStrategy.this.callback;
                    if (callback != null) {
                        ToastHelper.show(((OrderPayResultCallback) callback).activity.getString(R.string.pay_fail));
                    }
                }
            }
            return true;
        }
    });

    public Activity activity;
    public PayResult callback;
    public ThreadPoolExecutor executor;

    /**
     * Registers on the owner's lifecycle so onDestroy runs on ON_DESTROY. A Fragment supplies its
     * host activity, which is null if it is not attached; an owner that is neither a Fragment nor
     * an Activity leaves activity null.
     */
    public AliPayStrategy(LifecycleOwner observer) {
        observer.getLifecycle().addObserver(this);

        if (observer instanceof Fragment) {
            activity = ((Fragment) observer).getActivity();
        }

        if (observer instanceof Activity) {
            activity = (Activity) observer;
        }

        // 5 core threads, up to 200, extra threads end as soon as they are idle, and up to 1024
        // tasks wait. Extra threads start only once the queue is full. With 200 busy and 1024
        // queued, AbortPolicy makes execute throw RejectedExecutionException.
        executor = new ThreadPoolExecutor(5, 200, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1024), new ThreadPoolExecutor.AbortPolicy());
    }

    /**
     * payInfo is passed unchanged to payV2 on a pool thread, and the returned map is wrapped in a
     * message so it is handled on handler's thread. After onDestroy the pool is shut down and
     * execute throws.
     */
    @Override
    public void onMessage(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(payInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        executor.execute(payRunnable);
    }

    @Override
    public void onResult(PayResult callback) {
        // Until this is set, the handler finds a null callback and every result is dropped without
        // feedback.
        this.callback = callback;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (handler != null) {
            // Removing all pending messages keeps a result that is still queued from reaching the
            // callback after the owner is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        // shutdown lets a running payment task finish but rejects any new one.
        executor.shutdown();
        activity = null;
    }
}

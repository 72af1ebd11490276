/*
 * Turns a paged list response from an RxJava stream into list-screen state and subclass callbacks.
 * onNext replaces a null list with an empty one. It then lets onRequestSuccessDeal set the empty
 * status or the load-more switch. Only a non-empty list shows normal status and reaches
 * onRequestSuccess. Failed responses and stream errors both go through onRequestFailAndShowToast,
 * and every onNext and onError ends with onRequestComplete. The optional RefreshLoadListener is
 * shared by these steps, and each use of it is guarded against null.
 */
package com.nortenix.frame.entity.request;

import android.util.Log;

import com.nortenix.framelibrary.R;

import app.lib.core.mvvm.view.RefreshLoadListener;
import app.ui.AuthErrorHandler;
import app.ui.ToastHelper;
import app.util.CommonUtils;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public abstract class RequestListObserver<T> extends DisposableObserver<RequestResult<List<T>>> {

    public RefreshLoadListener mViewStatusEvent;

    /**
     * Page this observer serves; 1 means a refresh of the first page, any other value a load-more.
     */
    public int mPageNum;

    public RequestListObserver(RefreshLoadListener viewStatusEvent, int pageNum) {
        mViewStatusEvent = viewStatusEvent;
        mPageNum = pageNum;
    }

    @Override
    public void onNext(RequestResult<List<T>> requestResult) {
        if (requestResult.isSuccess()) {
            // A null data list is treated as empty, so the size checks below always have a list.
            List<T> result = requestResult.getData() != null ? requestResult.getData() : new ArrayList<T>();
            onRequestSuccessDeal(result);
            // An empty later page skips onRequestSuccess, so nothing is handed to the subclass for
            // it.
            if (result.size() != 0) {
                if (mViewStatusEvent != null) {
                    mViewStatusEvent.showNormalStatus();
                }
                onRequestSuccess(result, requestResult.getMessage());
            }
        } else {
            // The server message passes through AuthErrorHandler, which returns the text that is
            // shown.
            String msg = AuthErrorHandler.getInstance().handleError(requestResult.getResponseCode(), requestResult.getMessage());
            onRequestFailAndShowToast(requestResult.getResponseCode(), msg);
        }
        onRequestComplete(requestResult.getMessage());
    }

    @Override
    public void onError(Throwable e) {
        Log.e("Constraints", "RequestCallback onFail:" + e.getMessage());
        // Connection and unknown-host errors get a localized network hint; other errors show their
        // own message.
        String msg = e instanceof ConnectException || e instanceof UnknownHostException ? CommonUtils.getString(R.string.please_check_your_network)
                : e.getMessage();
        // Stream errors carry no response code, so an empty code is passed.
        onRequestFailAndShowToast("", msg);
        onRequestComplete(e.getMessage());
    }

    @Override
    public void onComplete() { }

    public abstract void onRequestSuccess(List<T> t, String successMsg);


    public void onRequestFailAndShowToast(String code, String errMsg) {
        ToastHelper.show(errMsg);
        onRequestFail(code, errMsg);
    }

    public void onRequestComplete(String msg) {
        if(mViewStatusEvent == null) {
            return;
        }

        // Page 1 ends the pull-to-refresh indicator; any later page ends the load-more indicator.
        if (mPageNum == 1) {
            mViewStatusEvent.finishRefresh();
        } else {
            mViewStatusEvent.finishLoadMore();
        }
    }


    public void onRequestFail(String code, String errMsg) {
        if(mViewStatusEvent != null) {
            mViewStatusEvent.showErrorStatus();
        }
    }


    public void onRequestSuccessDeal(List<T> result) {
        if(mViewStatusEvent == null) {
            return;
        }

        if (mPageNum == 1 && result.size() == 0) {
            mViewStatusEvent.showEmptyStatus();
        } else {
            // Load-more stays on only when a full page of 20 arrived: 20 items enable it, 7
            // disable it.
            mViewStatusEvent.enableLoadMore(result.size() == 20);
        }

    }
}

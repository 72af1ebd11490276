/*
 * Routes a single-object RequestResult stream to RequestCallbackImp hooks that do nothing here, so
 * a subclass overrides only what it needs. A success passes the data, which may be null, to
 * onRequestSuccess. A failed response or stream error shows a toast and then calls onRequestFail.
 * onRequestComplete runs last in both onNext and onError.
 */
package com.nortenix.frame.entity.request;

import android.util.Log;

import com.nortenix.framelibrary.R;

import app.ui.AuthErrorHandler;
import app.ui.ToastHelper;
import app.util.CommonUtils;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.UnknownHostException;

public class RequestObserver<T> extends DisposableObserver<RequestResult<T>> implements RequestCallbackImp<T> {

    @Override
    public void onNext(RequestResult<T> requestResult) {
        if (requestResult.isSuccess()) {
            T result = requestResult.getData();
            onRequestSuccess(result, requestResult.getMessage());
        } else {
            // The shown text comes from AuthErrorHandler, given the response code and server
            // message.
            String msg = AuthErrorHandler.getInstance().handleError(requestResult.getResponseCode(), requestResult.getMessage());
            onRequestFailAndShowToast(requestResult.getResponseCode(), msg);
        }
        onRequestComplete(requestResult.getMessage());
    }

    @Override
    public void onError(Throwable e) {
        Log.e("HTTP", "RequestCallback onFail:" + e.getMessage());
        // Connection and unknown-host errors show a network hint; others show the exception
        // message.
        String msg = e instanceof ConnectException || e instanceof UnknownHostException ? CommonUtils.getString(R.string.please_check_your_network)
                : e.getMessage();
        onRequestFailAndShowToast("", msg);
        onRequestComplete(e.getMessage());
    }

    @Override
    public void onComplete() { }

    @Override
    public void onRequestSuccess(T t, String message) { }

    /**
     * Toast first, then the failure hook; overriding this method removes the toast as well.
     */
    public void onRequestFailAndShowToast(String code, String errMsg) {
        ToastHelper.show(errMsg);
        onRequestFail(code, errMsg);
    }

    @Override
    public void onRequestComplete(String msg) { }

    @Override
    public void onRequestFail(String code, String errMsg) {}
}

package com.nortenix.frame.entity.request;

/**
 * 请求回调：成功、失败、结束
 */
public interface RequestCallbackImp<T> {

    void onRequestSuccess(T t, String message);

    void onRequestFail(String code, String errMsg);

    void onRequestComplete(String msg);
}

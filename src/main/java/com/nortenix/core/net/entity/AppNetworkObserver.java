package com.nortenix.core.net.entity;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 如果想监听API情况，可继承此类
 */
public class AppNetworkObserver {
    /**
     * 接口和参数
     * 添加监听器{@link AppNetworkObservable#addObserver(AppNetworkObserver)}
     * 移除监听器{@link AppNetworkObservable#removeObserver(AppNetworkObserver)}
     *
     * @param request  接口和参数
     * @param response 接口返回数据
     */
    public void update(Request request, Response response) {

    }
}

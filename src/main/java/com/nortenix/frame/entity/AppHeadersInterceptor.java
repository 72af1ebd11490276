/*
 * OkHttp interceptor that copies a shared map of extra headers onto every outgoing request.
 * Callers change the map through the synchronized methods, and intercept reads it under the same
 * lock, so a request sees the map either before or after a change, never half-updated.
 */
package com.nortenix.frame.entity;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description : 添加特殊请求头信息的拦截器
 */
public class AppHeadersInterceptor implements Interceptor {

    /**
     * volatile lets the double-checked lazy creation in getInstance publish a fully built instance
     * to other threads.
     */
    public volatile static AppHeadersInterceptor INSTANCE;
    public ArrayMap<String, String> mHeaderMap;
    public final String AUTHORIZATION = "authorization";


    public AppHeadersInterceptor() {
        mHeaderMap = new ArrayMap<>();
    }

    public static AppHeadersInterceptor getInstance() {
        if (INSTANCE == null) {
            synchronized (AppHeadersInterceptor.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppHeadersInterceptor();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 添加鉴权信息
     */
    public synchronized void addAuthorizationHeader(String auth) {
        // Clearing drops every stored header, not just the old authorization, before the new value
        // is stored; an empty auth then leaves the map empty.
        mHeaderMap.clear();
        addHeader(AUTHORIZATION, auth);
    }

    /**
     * 添加请求头信息
     */
    public synchronized void addHeader(String headerKey, String headerValue) {
        if (TextUtils.isEmpty(headerKey) || TextUtils.isEmpty(headerValue))
            return;
        mHeaderMap.put(headerKey, headerValue);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        synchronized (this) {
            if (mHeaderMap != null && mHeaderMap.size() > 0) {
                for (Map.Entry<String, String> entry : mHeaderMap.entrySet()) {
                    // Request.Builder.addHeader appends, so a header of the same name already on
                    // the request is kept alongside this one.
                    requestBuilder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        Request build = requestBuilder.build();
        return chain.proceed(build);
    }

    /**
     * 移除鉴权信息
     */
    public void removeAuthorizationHeader() {
        removeHeader(AUTHORIZATION);
    }

    /**
     * 移除某个请求头信息
     */
    public synchronized void removeHeader(String headerKey) {
        if (TextUtils.isEmpty(headerKey)) return;
        mHeaderMap.remove(headerKey);
    }
}

package com.nortenix.frame.entity;

import android.text.TextUtils;

import java.util.Map;

import l.b0;
import l.e0;
import l.k0.f.f_2;
import l.v;

/**
 * @Description : 添加特殊请求头信息的拦截器
 */
public class AppHeadersInterceptor implements v {

    /**
     * volatile lets the double-checked locking in getInstance see a fully constructed instance.
     */
    public volatile static AppHeadersInterceptor INSTANCE;
    public d.e.a_2<String, String> mHeaderMap;
    public final String AUTHORIZATION = "authorization";


    public AppHeadersInterceptor() {
        mHeaderMap = new d.e.a_2<>();
    }

    public static AppHeadersInterceptor getInstance() {
        if (INSTANCE == null) {
            synchronized (AppHeadersInterceptor.class) {
                // The second null check inside the lock stops two racing threads from each
                // creating an instance.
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
    public void addAuthorizationHeader(String auth) {
        // This clears every stored header, not just the old token. A null or empty auth therefore
        // leaves the map empty, because addHeader then stores nothing.
        mHeaderMap.clear();
        addHeader(AUTHORIZATION, auth);
    }

    /**
     * 添加请求头信息
     */
    public void addHeader(String headerKey, String headerValue) {
        // A null or empty key or value is ignored rather than stored.
        if (TextUtils.isEmpty(headerKey) || TextUtils.isEmpty(headerValue))
            return;
        mHeaderMap.put(headerKey, headerValue);
    }

    @Override
    public e0 intercept(v.a_2 chain) {
        b0.a_2 requestBuilder = ((f_2) chain).f_4.c();
        if (mHeaderMap != null && mHeaderMap.e > 0) {
            for (Map.Entry<String, String> entry : mHeaderMap.entrySet()) {
                requestBuilder.c.a(entry.getKey(), entry.getValue());
            }
        }
        b0 build = requestBuilder.a();
        return ((f_2) chain).a(build);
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
    public void removeHeader(String headerKey) {
        if (TextUtils.isEmpty(headerKey)) return;
        mHeaderMap.remove(headerKey);
    }
}

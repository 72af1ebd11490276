package com.nortenix.core.net.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 全局Api请求监听器
 */
public class AppNetworkObservable {

    public static volatile AppNetworkObservable INSTANCE;

    public static AppNetworkObservable getInstance() {
        // Double-checked locking. The field is volatile so other threads never see a half-built
        // instance.
        if (INSTANCE == null) {
            synchronized (AppNetworkObservable.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppNetworkObservable();
                }
            }
        }
        return INSTANCE;
    }

    /** 存放API监听器 */
    public List<AppNetworkObserver> mAppNetworkObservers = new CopyOnWriteArrayList<>();

    /** 添加监听器 */
    public void addObserver(AppNetworkObserver appNetworkObserver) {
        // Duplicates are not checked: an observer added twice is notified twice, and each remove
        // drops one entry.
        mAppNetworkObservers.add(appNetworkObserver);
    }

    /**
     * 获取监听器
     *
     * @return 监听器
     */
    public List<AppNetworkObserver> getAppNetworkObservers() {
        // Returns the live list, so changes through it affect later notifications.
        return mAppNetworkObservers;
    }

    /**
     * 通知所有监听器有API请求
     *
     * @param request  接口和参数
     * @param response 接口返回数据
     */
    public void notifyAllObserver(Request request, Response response) {
        // The for-each iterator walks a snapshot, so adds or removes during update take effect
        // from the next notification.
        for (AppNetworkObserver mAppNetworkObserver : mAppNetworkObservers) {
            mAppNetworkObserver.update(request, response);
        }
    }

    /** 移除监听器 */
    public void removeObserver(AppNetworkObserver observer) {
        mAppNetworkObservers.remove(observer);
    }
}

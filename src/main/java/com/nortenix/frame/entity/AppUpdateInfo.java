package com.nortenix.frame.entity;

import java.io.Serializable;

/**
 * @Description : 版本更新信息
 */
public class AppUpdateInfo implements Serializable {

    /**
     * The version is kept as a string, so any ordering between versions is left to the caller.
     */
    public String version;//版本号

    public boolean isForce;//是否强制更新

    public String url;//下载地址

    public String content;//更新描述
}

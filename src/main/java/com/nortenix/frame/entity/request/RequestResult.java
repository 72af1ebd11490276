/*
 * Holds one server response envelope; isSuccess decides whether callers read data or handle an
 * error.
 */
package com.nortenix.frame.entity.request;

import androidx.annotation.Keep;

/**
 * Keep prevents code shrinking from removing or renaming the class, so its fields stay under these
 * names.
 */
@Keep
public class RequestResult<T> {

    public final String SUCCESS = "success";

    /**
     * 成功与否
     */
    public boolean status;

    /**
     * 提示消息
     */
    public String message;

    /**
     * 响应码
     */
    public String responseCode;

    /**
     * 数据
     */
    public T data;
    /**
     * 页码
     */
    public int pager;
    /**
     * 总数
     */
    public int totals;

    /**
     * Success needs both a true status and a response code equal to "success"; a true status with
     * a null or other code counts as failure.
     */
    public boolean isSuccess() {
        if(status && responseCode != null) {
            return responseCode.equals(SUCCESS);
        } else {
            return false;
        }
    }

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public T getData() {
        return data;
    }

    public int getPager() {
        return pager;
    }

    public int getTotal() {
        return totals;
    }

    @Override
    public String toString() {
        // The paging fields pager and totals are not included in this text.
        return "RequestResult{" +
                "SUCCESS='" + SUCCESS + '\'' +
                ", status=" + status +
                ", message='" + message + '\'' +
                ", responseCode='" + responseCode + '\'' +
                ", data=" + data +
                '}';
    }
}

package com.yhjygs.mycommon.model;

/** The photo server's reply: statusCode 1 and success mean the data is valid. */
public class NetResponse<T> {
    private int statusCode;
    private boolean success;
    private T data;

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}

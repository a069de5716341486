/*
 * Contract for a holder whose reply value can be read and replaced.
 */
package com.welvivio.video.ui.weight.upnp.entity;

/**
 * 功能:返回数据接口
 */
public interface IResponse<T> {
    T getResponse();

    void setResponse(T response);
}

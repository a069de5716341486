/*
 * Pairs the ActionInvocation of a Cling UPnP action with either a typed result in info or an
 * UpnpResponse with a default message. The constructor chosen decides which fields are set, and
 * the rest stay null. getResponse and setResponse read and write only info.
 */
package com.welvivio.video.ui.weight.upnp.entity;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;

/**
 * 功能:返回数据基类
 */

public class BaseClingResponse<T> implements IResponse<T> {
    public T info;
    public ActionInvocation mActionInvocation;
    public UpnpResponse operation;
    public String defaultMsg;

    /**
     * Leaves info, operation and defaultMsg null until setResponse or a direct field write fills
     * them.
     */
    public BaseClingResponse(ActionInvocation actionInvocation) {
        this.mActionInvocation = actionInvocation;
    }

    public BaseClingResponse(ActionInvocation actionInvocation, T info) {
        this.mActionInvocation = actionInvocation;
        this.info = info;
    }

    public BaseClingResponse(ActionInvocation actionInvocation, UpnpResponse operation, String defaultMsg) {
        this.mActionInvocation = actionInvocation;
        this.operation = operation;
        this.defaultMsg = defaultMsg;
    }

    @Override
    public T getResponse() {
        return info;
    }

    @Override
    public void setResponse(T response) {
        this.info = response;
    }
}

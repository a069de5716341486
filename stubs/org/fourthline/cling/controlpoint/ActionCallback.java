// Stand-in for the Cling UPnP library (org.fourthline.cling): one action sent to a device's service;
// the answer comes to success or failure, on the control point's thread.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;

public abstract class ActionCallback implements Runnable {
    protected final ActionInvocation actionInvocation;

    protected ActionCallback(ActionInvocation actionInvocation) {
        this.actionInvocation = actionInvocation;
    }

    @Override
    public void run() {
        String error = actionInvocation.getService().invoke(actionInvocation);
        if (error == null) {
            success(actionInvocation);
        } else {
            failure(actionInvocation, new UpnpResponse(), error);
        }
    }

    public abstract void success(ActionInvocation invocation);

    public abstract void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg);
}

// Stand-in for the Cling UPnP library (org.fourthline.cling): the AVTransport action that starts playing the set media.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class Play extends ActionCallback {
    public Play(Service service) {
        super(new ActionInvocation(service, "Play"));
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}

// Stand-in for the Cling UPnP library (org.fourthline.cling): the RenderingControl action that reads the
// volume (0-100).
package org.fourthline.cling.support.renderingcontrol.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class GetVolume extends ActionCallback {
    public GetVolume(Service service) {
        super(new ActionInvocation(service, "GetVolume"));
    }

    @Override
    public void success(ActionInvocation invocation) {
        received(invocation, (Integer) invocation.getOutput("CurrentVolume"));
    }

    public abstract void received(ActionInvocation invocation, int currentVolume);
}

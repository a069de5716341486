// Stand-in for the Cling UPnP library (org.fourthline.cling): the RenderingControl action that sets the volume (0-100).
package org.fourthline.cling.support.renderingcontrol.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class SetVolume extends ActionCallback {
    public SetVolume(Service service, long newVolume) {
        super(new ActionInvocation(service, "SetVolume"));
        actionInvocation.setInput("DesiredVolume", newVolume);
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}

// Stand-in for the Cling UPnP library (org.fourthline.cling): a service of a device. Here the device is
// the in-process StandInRenderer, which carries out the actions sent to its services.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.StandInRenderer;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.types.UDAServiceType;

public class Service {
    private final UDAServiceType serviceType;
    private final StandInRenderer renderer;

    public Service(UDAServiceType serviceType, StandInRenderer renderer) {
        this.serviceType = serviceType;
        this.renderer = renderer;
    }

    public UDAServiceType getServiceType() {
        return serviceType;
    }

    /** Sends the invocation to the device; returns an error message, or null on success. */
    public String invoke(ActionInvocation invocation) {
        return renderer.invoke(invocation);
    }
}

// Stand-in for the Cling UPnP library (org.fourthline.cling): the UPnP stack, a registry of the devices
// found and a control point to search for them and send them actions.
package org.fourthline.cling;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public class UpnpServiceImpl {
    private final Registry registry = new Registry();
    private final ControlPoint controlPoint = new ControlPoint(registry);

    public Registry getRegistry() {
        return registry;
    }

    public ControlPoint getControlPoint() {
        return controlPoint;
    }

    public void shutdown() {
        controlPoint.shutdown();
    }
}

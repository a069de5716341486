// Stand-in for the Cling UPnP library (org.fourthline.cling): told of each device the registry finds or loses.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

public class DefaultRegistryListener {
    public void deviceAdded(Registry registry, Device device) {
    }

    public void deviceRemoved(Registry registry, Device device) {
    }
}

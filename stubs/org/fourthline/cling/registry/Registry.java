// Stand-in for the Cling UPnP library (org.fourthline.cling): the devices found so far, and the
// listeners told of each new one.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Registry {
    private final List<Device> devices = new CopyOnWriteArrayList<>();
    private final List<DefaultRegistryListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(DefaultRegistryListener listener) {
        listeners.add(listener);
    }

    /** A device answered a search; listeners hear of it once. */
    public void addDevice(Device device) {
        if (devices.contains(device)) return;
        devices.add(device);
        for (DefaultRegistryListener listener : listeners) listener.deviceAdded(this, device);
    }
}

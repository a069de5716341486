// Stand-in for the Cling UPnP library (org.fourthline.cling): a device found on the network, with its
// type, details and services.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.UDADeviceType;
import org.fourthline.cling.model.types.UDAServiceType;

public class Device {
    private final UDADeviceType type;
    private final DeviceDetails details;
    private final Service[] services;

    public Device(UDADeviceType type, DeviceDetails details, Service... services) {
        this.type = type;
        this.details = details;
        this.services = services;
    }

    public UDADeviceType getType() {
        return type;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    /** The device's service of this type, or null. */
    public Service findService(UDAServiceType serviceType) {
        for (Service service : services) {
            if (service.getServiceType().equals(serviceType)) return service;
        }
        return null;
    }
}

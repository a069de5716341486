// Stand-in for the Cling UPnP library (org.fourthline.cling): a standard UPnP device type, such as
// "MediaRenderer"; two types are equal when their names are.
package org.fourthline.cling.model.types;

public class UDADeviceType {
    private final String type;

    public UDADeviceType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UDADeviceType && ((UDADeviceType) other).type.equals(type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}

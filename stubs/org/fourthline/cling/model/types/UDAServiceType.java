// Stand-in for the Cling UPnP library (org.fourthline.cling): a standard UPnP service type, such as
// "AVTransport"; two types are equal when their names are.
package org.fourthline.cling.model.types;

public class UDAServiceType {
    private final String type;

    public UDAServiceType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UDAServiceType && ((UDAServiceType) other).type.equals(type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}

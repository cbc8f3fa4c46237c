// Stands in for the Cling UPnP library's device (org.fourthline.cling, not served): a device on
// the network and its details.
package org.fourthline.cling.model.meta;

public class Device {

    private final DeviceDetails details;

    public Device(DeviceDetails details) {
        this.details = details;
    }

    public DeviceDetails getDetails() {
        return details;
    }
}

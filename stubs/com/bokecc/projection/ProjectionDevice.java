// Stand-in for com.bokecc.projection.ProjectionDevice (CC casting SDK, not served by any registry):
// one screen found on the network, wrapping its UPnP device; two entries for the same device are
// equal.
package com.bokecc.projection;

import org.fourthline.cling.model.meta.Device;

public class ProjectionDevice implements ProjectionIDevice<Device> {

    private final Device device;

    public ProjectionDevice(Device device) {
        this.device = device;
    }

    @Override
    public Device getDevice() {
        return device;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProjectionDevice && ((ProjectionDevice) o).device == device;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(device);
    }
}

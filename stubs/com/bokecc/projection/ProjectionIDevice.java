// Stand-in for com.bokecc.projection.ProjectionIDevice (CC casting SDK, not served by any registry):
// a device in the casting list, wrapping its UPnP device.
package com.bokecc.projection;

public interface ProjectionIDevice<T> {
    T getDevice();
}

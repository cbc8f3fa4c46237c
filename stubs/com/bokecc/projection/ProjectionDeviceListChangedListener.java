// Stand-in for com.bokecc.projection.ProjectionDeviceListChangedListener (CC casting SDK, not served
// by any registry): told when a screen joins or leaves the list.
package com.bokecc.projection;

public interface ProjectionDeviceListChangedListener {
    void onDeviceAdded(ProjectionIDevice device);

    void onDeviceRemoved(ProjectionIDevice device);
}

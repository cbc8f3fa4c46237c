// Stand-in for com.bokecc.projection.ProjectionBrowseRegistryListener (CC casting SDK, not served by
// any registry): turns the registry's found and lost devices into casting-list changes.
package com.bokecc.projection;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryListener;

public class ProjectionBrowseRegistryListener implements RegistryListener {
    private ProjectionDeviceListChangedListener listener;

    public void setOnDeviceListChangedListener(ProjectionDeviceListChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void remoteDeviceAdded(Registry registry, Device device) {
        if (listener != null) {
            listener.onDeviceAdded(new ProjectionDevice(device));
        }
    }

    @Override
    public void remoteDeviceRemoved(Registry registry, Device device) {
        if (listener != null) {
            listener.onDeviceRemoved(new ProjectionDevice(device));
        }
    }
}

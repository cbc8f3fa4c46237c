// Stand-in for org.fourthline.cling.registry.RegistryListener (Cling UPnP library, not served): told
// when a device on the network is found or goes away.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

public interface RegistryListener {
    void remoteDeviceAdded(Registry registry, Device device);

    void remoteDeviceRemoved(Registry registry, Device device);
}

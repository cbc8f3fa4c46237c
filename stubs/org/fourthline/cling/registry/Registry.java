// Stand-in for org.fourthline.cling.registry.Registry (Cling UPnP library, not served): the devices
// found on the network and the listeners told about them. Removing all devices starts a new search
// (the searcher given by the UPnP service), as devices that are still there announce themselves
// again.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.List;

public class Registry {
    private final List<RegistryListener> listeners = new ArrayList<>();
    private final List<Device> devices = new ArrayList<>();
    private final Runnable searcher;

    public Registry(Runnable searcher) {
        this.searcher = searcher;
    }

    public synchronized void addListener(RegistryListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized List<Device> getDevices() {
        return new ArrayList<>(devices);
    }

    public void addDevice(Device device) {
        List<RegistryListener> told;
        synchronized (this) {
            if (devices.contains(device)) {
                return;
            }
            devices.add(device);
            told = new ArrayList<>(listeners);
        }
        for (RegistryListener listener : told) {
            listener.remoteDeviceAdded(this, device);
        }
    }

    public void removeAllRemoteDevices() {
        List<Device> removed;
        List<RegistryListener> told;
        synchronized (this) {
            removed = new ArrayList<>(devices);
            devices.clear();
            told = new ArrayList<>(listeners);
        }
        for (Device device : removed) {
            for (RegistryListener listener : told) {
                listener.remoteDeviceRemoved(this, device);
            }
        }
        searcher.run();
    }
}

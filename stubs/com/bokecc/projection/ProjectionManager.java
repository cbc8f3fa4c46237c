// Stand-in for com.bokecc.projection.ProjectionManager (CC casting SDK, not served by any registry):
// joins the bound UPnP service, its registry of found screens and the device manager holding the
// chosen screen.
package com.bokecc.projection;

import android.content.Context;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.Registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProjectionManager {
    private static final ProjectionManager INSTANCE = new ProjectionManager();

    private ProjectionUpnpService upnpService;
    private ProjectionDeviceManager deviceManager;

    public static ProjectionManager getInstance() {
        return INSTANCE;
    }

    public void setUpnpService(ProjectionUpnpService upnpService) {
        this.upnpService = upnpService;
    }

    public void setDeviceManager(ProjectionDeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    public Registry getRegistry() {
        return upnpService.getRegistry();
    }

    public void searchDevices() {
        if (upnpService != null) {
            upnpService.search();
        }
    }

    /** The screens found so far, or null before the service is bound. */
    public Collection<ProjectionDevice> getDmrDevices() {
        if (upnpService == null) {
            return null;
        }
        List<ProjectionDevice> devices = new ArrayList<>();
        for (Device device : upnpService.getRegistry().getDevices()) {
            devices.add(new ProjectionDevice(device));
        }
        return devices;
    }

    public void setSelectedDevice(ProjectionDevice device) {
        if (deviceManager != null) {
            deviceManager.setSelectedDevice(device);
        }
    }

    StandInScreen selectedScreen() {
        return deviceManager == null ? null : deviceManager.screen();
    }

    public void registerAVTransport(Context context) {
        if (deviceManager != null) {
            deviceManager.registerAVTransport(context);
        }
    }

    public void registerRenderingControl(Context context) {
        if (deviceManager != null) {
            deviceManager.registerRenderingControl(context);
        }
    }

    public void destroy() {
        if (deviceManager != null) {
            deviceManager.destroy();
        }
    }
}

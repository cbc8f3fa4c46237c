// Stand-in for com.bokecc.projection.ProjectionDeviceList (CC casting SDK, not served by any
// registry): keeps the casting list last given to it.
package com.bokecc.projection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProjectionDeviceList {
    private static final ProjectionDeviceList INSTANCE = new ProjectionDeviceList();

    private final List<ProjectionDevice> devices = new ArrayList<>();

    public static ProjectionDeviceList getInstance() {
        return INSTANCE;
    }

    public synchronized void setClingDeviceList(Collection<ProjectionDevice> list) {
        devices.clear();
        if (list != null) {
            devices.addAll(list);
        }
    }
}

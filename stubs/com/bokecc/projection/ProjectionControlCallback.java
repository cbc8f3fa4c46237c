// Stand-in for com.bokecc.projection.ProjectionControlCallback (CC casting SDK, not served by any
// registry): told whether a command reached the screen.
package com.bokecc.projection;

public interface ProjectionControlCallback {
    void success(ProjectionIResponse response);

    void fail(ProjectionIResponse response);
}

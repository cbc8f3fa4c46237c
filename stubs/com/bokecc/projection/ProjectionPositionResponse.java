// Stand-in for com.bokecc.projection.ProjectionPositionResponse (CC casting SDK, not served by any
// registry): a screen's answer to "where are you in the video".
package com.bokecc.projection;

import org.fourthline.cling.support.model.PositionInfo;

public class ProjectionPositionResponse implements ProjectionIResponse<PositionInfo> {
    private final PositionInfo positionInfo;

    public ProjectionPositionResponse(PositionInfo positionInfo) {
        this.positionInfo = positionInfo;
    }

    @Override
    public PositionInfo getResponse() {
        return positionInfo;
    }
}

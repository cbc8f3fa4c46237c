// Stand-in for com.bokecc.projection.ProjectionVolumeResponse (CC casting SDK, not served by any
// registry): a screen's answer to "what is your volume" (0-100).
package com.bokecc.projection;

public class ProjectionVolumeResponse implements ProjectionIResponse<Integer> {
    private final Integer volume;

    public ProjectionVolumeResponse(Integer volume) {
        this.volume = volume;
    }

    @Override
    public Integer getResponse() {
        return volume;
    }
}

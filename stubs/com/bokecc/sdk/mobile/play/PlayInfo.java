// Stand-in for com.bokecc.sdk.mobile.play.PlayInfo (CC VOD SDK, not served by any registry): what
// the player is playing, its address.
package com.bokecc.sdk.mobile.play;

public class PlayInfo {
    private final String playUrl;

    public PlayInfo(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }
}

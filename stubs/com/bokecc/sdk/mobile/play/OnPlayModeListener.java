// Stand-in for com.bokecc.sdk.mobile.play.OnPlayModeListener (CC VOD SDK, not served by any
// registry): told the mode the player settled on.
package com.bokecc.sdk.mobile.play;

public interface OnPlayModeListener {
    void onPlayMode(MediaMode mode);
}

// Stand-in for com.bokecc.sdk.mobile.play.MediaMode (CC VOD SDK, not served by any registry): what
// the player plays, the video or its sound only.
package com.bokecc.sdk.mobile.play;

public enum MediaMode {
    VIDEO,
    AUDIO
}

// Stand-in for com.bokecc.sdk.mobile.play.OnDreamWinErrorListener (CC VOD SDK, not served by any
// registry): told when the player cannot get a video from the video service.
package com.bokecc.sdk.mobile.play;

import com.bokecc.sdk.mobile.exception.HuodeException;

public interface OnDreamWinErrorListener {
    void onPlayError(HuodeException e);
}

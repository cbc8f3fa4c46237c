// Stand-in for com.bokecc.sdk.mobile.play.DWMediaPlayer (CC VOD SDK, not served by any registry):
// a MediaPlayer that plays a video by its id. This one streams the id from the local DRM server
// (the DRMServer stand-in) at http://127.0.0.1:<DRM port>/<video id>, or plays a downloaded file;
// it prepares, plays, pauses, seeks and reports through Android's MediaPlayer. The video id, user
// and key are private fields set by reflection (the app's PlayerConfigInjector).
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.media.MediaPlayer;

import com.bokecc.sdk.mobile.exception.HuodeException;

import java.io.IOException;

public class DWMediaPlayer extends MediaPlayer {
    /** Code reported when there is no video id or its stream cannot be opened. */
    public static final int NO_PLAY_URL = 102;

    private String videoId;
    private String userId;
    private String apiKey;
    private String verificationCode;
    private Context context;
    private int playLogCount;
    private boolean isLocal;

    private int drmServerPort;
    private String customId;
    private String clientId;
    private boolean audioPlay;
    private PlayInfo playInfo;
    private OnDreamWinErrorListener dreamWinErrorListener;

    public void setDRMServerPort(int port) {
        this.drmServerPort = port;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setAudioPlay(boolean audioPlay) {
        this.audioPlay = audioPlay;
    }

    public void setOnDreamWinErrorListener(OnDreamWinErrorListener listener) {
        this.dreamWinErrorListener = listener;
    }

    public void setDefaultPlayMode(MediaMode mode, OnPlayModeListener listener) {
        if (listener != null) {
            listener.onPlayMode(mode);
        }
    }

    public void setOfflineVideoPath(String path, Context context) throws IOException {
        this.context = context;
        isLocal = true;
        playInfo = new PlayInfo(path);
        setDataSource(path);
    }

    public PlayInfo getPlayInfo() {
        return playInfo;
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        if (!isLocal) {
            if (videoId == null || videoId.isEmpty()) {
                reportError("没有视频id");
                return;
            }
            String url = "http://127.0.0.1:" + drmServerPort + "/" + videoId;
            try {
                setDataSource(url);
            } catch (IOException | RuntimeException e) {
                reportError(e.getMessage());
                return;
            }
            playInfo = new PlayInfo(url);
        }
        super.prepareAsync();
    }

    private void reportError(String message) {
        if (dreamWinErrorListener != null) {
            dreamWinErrorListener.onPlayError(new HuodeException(NO_PLAY_URL, message));
        }
    }

    /** Starts the play log of this user; the stand-in keeps a count of the videos it opens. */
    private void initPlatformLog(String userId, Context context) {
        synchronized (this) {
            playLogCount++;
        }
    }
}

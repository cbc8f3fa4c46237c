// Part of the stand-in for the CC (bokecc) casting SDK (com.bokecc.projection, not served by any
// registry): the one screen the stand-in finds on this machine. It records what it is sent: the
// video's URL, its play state (PLAYING, PAUSED_PLAYBACK, STOPPED), position and volume (0-100). It
// cannot read the video, so it takes every video to be DURATION_SECONDS long.
package com.bokecc.projection;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;

public class StandInScreen extends Device {
    public static final long DURATION_SECONDS = 600;

    /** Told the new state after each change of play state, and the volume after each change. */
    interface Watcher {
        void onState(String state);

        void onVolume(int volume);
    }

    private String url;
    private String state = "STOPPED";
    private int volume = 50;
    private long positionMillis;
    private long playingSince;
    private Watcher watcher;

    public StandInScreen() {
        super(new DeviceDetails("本机投屏"));
    }

    public synchronized String getUrl() {
        return url;
    }

    public synchronized String getState() {
        return state;
    }

    public synchronized int getVolume() {
        return volume;
    }

    synchronized void setWatcher(Watcher watcher) {
        this.watcher = watcher;
    }

    synchronized long getDurationSeconds() {
        return url == null ? 0 : DURATION_SECONDS;
    }

    synchronized long getElapsedSeconds() {
        long millis = positionMillis;
        if ("PLAYING".equals(state)) {
            millis += System.currentTimeMillis() - playingSince;
        }
        return Math.min(millis / 1000, getDurationSeconds());
    }

    void load(String url) {
        synchronized (this) {
            this.url = url;
            positionMillis = 0;
        }
        setState("PLAYING");
    }

    void play() {
        setState("PLAYING");
    }

    void pause() {
        setState("PAUSED_PLAYBACK");
    }

    void stop() {
        synchronized (this) {
            positionMillis = 0;
        }
        setState("STOPPED");
    }

    synchronized void seek(long millis) {
        positionMillis = millis;
        playingSince = System.currentTimeMillis();
    }

    void setVolume(int volume) {
        Watcher told;
        synchronized (this) {
            this.volume = Math.max(0, Math.min(100, volume));
            told = watcher;
        }
        if (told != null) {
            told.onVolume(this.volume);
        }
    }

    private void setState(String newState) {
        Watcher told;
        synchronized (this) {
            if ("PLAYING".equals(state)) {
                positionMillis += System.currentTimeMillis() - playingSince;
            }
            state = newState;
            playingSince = System.currentTimeMillis();
            told = watcher;
        }
        if (told != null) {
            told.onState(newState);
        }
    }
}

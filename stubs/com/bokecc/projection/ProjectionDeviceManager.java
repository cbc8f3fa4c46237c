// Stand-in for com.bokecc.projection.ProjectionDeviceManager (CC casting SDK, not served by any
// registry): holds the chosen screen and, once subscribed, broadcasts its play state
// (com.bokecc.vod.action.playing / paused_playback / stopped) and its volume
// (com.bokecc.vod.action.volume_callback, extra "volume") to the subscribing context.
package com.bokecc.projection;

import android.content.Context;
import android.content.Intent;

public class ProjectionDeviceManager {
    private ProjectionDevice selectedDevice;
    private Context transportContext;
    private Context renderingContext;

    public void setSelectedDevice(ProjectionDevice device) {
        selectedDevice = device;
    }

    public ProjectionDevice getSelectedDevice() {
        return selectedDevice;
    }

    public void registerAVTransport(Context context) {
        transportContext = context;
        watchScreen();
    }

    public void registerRenderingControl(Context context) {
        renderingContext = context;
        watchScreen();
    }

    public void destroy() {
        StandInScreen screen = screen();
        if (screen != null) {
            screen.setWatcher(null);
        }
        transportContext = null;
        renderingContext = null;
        selectedDevice = null;
    }

    StandInScreen screen() {
        if (selectedDevice == null || !(selectedDevice.getDevice() instanceof StandInScreen)) {
            return null;
        }
        return (StandInScreen) selectedDevice.getDevice();
    }

    private void watchScreen() {
        StandInScreen screen = screen();
        if (screen == null) {
            return;
        }
        screen.setWatcher(new StandInScreen.Watcher() {
            @Override
            public void onState(String state) {
                if (transportContext != null) {
                    String action = "PLAYING".equals(state) ? "playing"
                            : "PAUSED_PLAYBACK".equals(state) ? "paused_playback" : "stopped";
                    transportContext.sendBroadcast(new Intent("com.bokecc.vod.action." + action));
                }
            }

            @Override
            public void onVolume(int volume) {
                if (renderingContext != null) {
                    renderingContext.sendBroadcast(new Intent("com.bokecc.vod.action.volume_callback")
                            .putExtra("volume", volume));
                }
            }
        });
    }
}

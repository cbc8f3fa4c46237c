// Stand-in for com.bokecc.projection.ProjectionPlayControl (CC casting SDK, not served by any
// registry): sends play, pause, stop, seek and volume commands to the chosen screen and asks it for
// its position and volume. State: 1 playing, 2 paused, 3 stopped (the caller keeps it). Without a
// chosen screen every command fails.
package com.bokecc.projection;

import org.fourthline.cling.support.model.PositionInfo;

public class ProjectionPlayControl {
    private static final ProjectionIResponse<Void> DONE = () -> null;

    private int currentState = 3;

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    public void playNew(String url, ProjectionControlCallback callback) {
        StandInScreen screen = ProjectionManager.getInstance().selectedScreen();
        if (screen == null || url == null) {
            callback.fail(DONE);
            return;
        }
        screen.load(url);
        callback.success(DONE);
    }

    public void play(ProjectionControlCallback callback) {
        StandInScreen screen = ProjectionManager.getInstance().selectedScreen();
        if (screen == null) {
            callback.fail(DONE);
            return;
        }
        screen.play();
        callback.success(DONE);
    }

    public void pause(ProjectionControlCallback callback) {
        StandInScreen screen = ProjectionManager.getInstance().selectedScreen();
        if (screen == null) {
            callback.fail(DONE);
            return;
        }
        screen.pause();
        callback.success(DONE);
    }

    public void stop(ProjectionControlCallback callback) {
        StandInScreen screen = ProjectionManager.getInstance().selectedScreen();
        if (screen == null) {
            callback.fail(DONE);
            return;
        }
        screen.stop();
        callback.success(DONE);
    }

    /** position in milliseconds. */
    public void seek(int position, ProjectionControlCallback callback) {
        StandInScreen screen = ProjectionManager.getInstance().selectedScreen();
        if (screen == null) {
            callback.fail(DONE);
            return;
        }
        screen.seek(position);
        callback.success(DONE);
    }

    public void setVolume(int volume, ProjectionControlCallback callback) {
        StandInScreen screen = ProjectionManager.getInstance().selectedScreen();
        if (screen == null) {
            callback.fail(DONE);
            return;
        }
        screen.setVolume(volume);
        callback.success(DONE);
    }

    public void getVolume(ProjectionControlReceiveCallback callback) {
        StandInScreen screen = ProjectionManager.getInstance().selectedScreen();
        if (screen == null) {
            callback.fail(DONE);
            return;
        }
        callback.receive(new ProjectionVolumeResponse(screen.getVolume()));
    }

    public void getPositionInfo(ProjectionControlReceiveCallback callback) {
        StandInScreen screen = ProjectionManager.getInstance().selectedScreen();
        if (screen == null) {
            callback.fail(DONE);
            return;
        }
        callback.receive(new ProjectionPositionResponse(
                new PositionInfo(screen.getDurationSeconds(), screen.getElapsedSeconds())));
    }
}

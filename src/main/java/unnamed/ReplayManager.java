/*
 * Holds one shared replay state: the player, document view, replay id and listeners. Each of
 * setPlayer, setDocView and setReplayId hands the current player, view and id, plus
 * localReplayListener, to DWLiveLocalReplay. The SDK therefore gets whatever has been set so far,
 * and the full set only after all three have been called. SDK callbacks come back through
 * localReplayListener and are forwarded to the chat, question-answer, ready, room-info and
 * playback listeners when they are set. play, pause and seek only notify the playback controller.
 */
package unnamed;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplayListener;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLiveInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.widget.DocView;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * 类描述：回放管理类
 */
public class ReplayManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    public static ReplayManager instance = new ReplayManager();
    public DWReplayPlayer player;
    public String replayId;
    public DocView docView;
    public ChatListener chatListener;
    public RoomInfoListener infoListener;
    public QuestionAnswerListener qaListener;
    public PlaybackController playbackController;
    public ReadyListener readyListener;
    public TemplateInfo templateInfo;

    public static ReplayManager getInstance(){
        return instance;
    }

    public void setDocView(DocView docView) {
        this.docView = docView;
        applyReplayParams();
    }

    public void setInfoListener(RoomInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setChatListener(ChatListener chatListener) {
        this.chatListener = chatListener;
    }

    public void setPlayer(DWReplayPlayer player) {
        this.player = player;
        applyReplayParams();
    }

    public void setPlaybackController(PlaybackController playbackController) {
        this.playbackController = playbackController;
    }

    public DWReplayPlayer getPlayer() {
        return player;
    }

    public void setQaListener(QuestionAnswerListener qaListener) {
        this.qaListener = qaListener;
    }

    public void setReplayId(String replayId) {
        this.replayId = replayId;
        applyReplayParams();
    }

    /**
     * Exception, init, broadcast and page callbacks are ignored. Only chat, question-answer and
     * info callbacks are forwarded, and each is skipped when its listener is null.
     */
    public DWLiveLocalReplayListener localReplayListener = new DWLiveLocalReplayListener() {

        @Override
        public void onException(DWLiveException e) {

        }

        @Override
        public void onInitFinished() {

        }

        @Override
        public void onChatMessage(TreeSet<ReplayChatMsg> replayChatMsgs) {
            if (chatListener != null) {
                chatListener.onChatMessage(replayChatMsgs);
            }
        }

        @Override
        public void onBroadCastMessage(ArrayList<ReplayBroadCastMsg> replayBroadCastMsgs) {

        }

        @Override
        public void onQuestionAnswer(TreeSet<ReplayQAMsg> replayQAMsgs) {
            if (qaListener != null) {
                qaListener.onQuestionAnswer(replayQAMsgs);
            }
        }

        @Override
        public void onInfo(TemplateInfo templateInfo, RoomInfo roomInfo) {
            // The template is stored before any listener runs, so an onReady handler can already
            // read templateInfo.
            ReplayManager.this.templateInfo = templateInfo;
            // The ready listener runs first, then the room-info listener, then the controller gets
            // the room name.
            if (readyListener != null) {
                readyListener.onReady();
            }
            if (infoListener != null) {
                infoListener.onRoomInfo(roomInfo);
            }
            if (playbackController != null) {
                playbackController.setRoomName(roomInfo.getName());
            }
        }

        @Override
        public void onPageChange(String s, String s1, int i, int i1) {

        }

        @Override
        public void onPageInfoList(ArrayList<ReplayPageInfo> arrayList) {

        }
    };


    /**
     * Skipped when the SDK returns no local replay instance. The listener setters need no such
     * call, because localReplayListener reads those fields each time a callback fires.
     */
    public final void applyReplayParams() {
        DWLiveLocalReplay liveLocalReplay = DWLiveLocalReplay.getInstance();
        if (liveLocalReplay != null) {
            liveLocalReplay.setReplayParams(localReplayListener, player, docView, replayId);
        }
    }

    public ReplayLiveInfo getReplayLiveInfo() {
        // Reads from DWLiveReplay rather than DWLiveLocalReplay, and returns null when that has no
        // instance.
        DWLiveReplay dwLiveReplay = DWLiveReplay.getInstance();
        if (dwLiveReplay != null) {
            return dwLiveReplay.getReplayLiveInfo();
        }
        return null;
    }

    // 从指定位置重新回放
    public void retryReplay(long startPos) {
        DWLiveLocalReplay liveLocalReplay = DWLiveLocalReplay.getInstance();
        if (liveLocalReplay != null) {
            liveLocalReplay.retryReplay(startPos);
        }
    }

    /**
     * 停止回放
     */
    public void stopReplay() {
        DWLiveLocalReplay liveLocalReplay = DWLiveLocalReplay.getInstance();
        if (liveLocalReplay != null) {
            liveLocalReplay.stop();
        }
    }

    /**
     * 通知控制面板开始播放,并设置时长
     */
    public void play(){
        // The duration is read from the player right after play, and only when a player has been
        // set.
        if(playbackController != null){
            playbackController.play();
            if(player != null){
                playbackController.setDuration(player.getDuration());
            }

        }
    }

    /**
     * 通知控制面板暂停
     */
    public void pause(){
        if(playbackController != null){
            playbackController.pause();
        }
    }

    /**
     * 通知控制面板更新进度
     */
    public void seek(int progress){
        if(playbackController != null){
            playbackController.seek(progress);
        }
    }



    public interface ReadyListener {
        void onReady();
    }
}

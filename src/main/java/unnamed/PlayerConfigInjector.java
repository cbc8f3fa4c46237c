package unnamed;

import android.content.Context;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class PlayerConfigInjector {

    public Thread playerThread = null;

    public DWMediaPlayer player;

    public PlayerConfigInjector(DWMediaPlayer player) {
        this.player = player;
    }

    /**
     * Writes the player's private fields by name through reflection. Nothing happens when player
     * is null. A failed lookup or set is printed and skips the remaining steps, including the log
     * thread.
     */
    public void configure(final String videoId, final String userId, final String apiKey, String verificationCode, final Context context) {
        if (player == null) {
            return;
        }
        Class<?> playerClass = DWMediaPlayer.class;
        Field videoIdField = null;
        Field userIdField = null;
        Field apiKeyField = null;
        Field verificationCodeField = null;
        Field contextField = null;
        Field playLogCount = null;
        Field isLocal = null;
        try {
            videoIdField = playerClass.getDeclaredField("videoId");
            userIdField = playerClass.getDeclaredField("userId");
            apiKeyField = playerClass.getDeclaredField("apiKey");
            verificationCodeField = playerClass.getDeclaredField("verificationCode");
            contextField = playerClass.getDeclaredField("context");
            playLogCount = playerClass.getDeclaredField("playLogCount");
            isLocal = playerClass.getDeclaredField("isLocal");
            FieldAccessUtil.makeAccessible(videoIdField, userIdField, apiKeyField, verificationCodeField, contextField, playLogCount, isLocal);
            videoIdField.set(player, videoId);
            userIdField.set(player, userId);
            apiKeyField.set(player, apiKey);
            verificationCodeField.set(player, verificationCode);
            contextField.set(player, context);
            // Zeroes the play log count and marks the source as not local.
            playLogCount.set(player, 0);
            isLocal.set(player, false);
            // initPlatformLog runs on its own thread, kept in playerThread. configure returns
            // without waiting for it.
            playerThread = new Thread(() -> {
                Method initPlatformLog = null;
                try {
                    initPlatformLog = playerClass.getDeclaredMethod("initPlatformLog", String.class, Context.class);
                    initPlatformLog.setAccessible(true);
                    initPlatformLog.invoke(player, userId, context);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (initPlatformLog != null) {
                        initPlatformLog.setAccessible(false);
                    }
                }
            });
            playerThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs even after a failure, when fields that were never looked up are still
            // null.
            FieldAccessUtil.restoreAccessible(videoIdField, userIdField, apiKeyField, verificationCodeField, contextField, playLogCount, isLocal);
        }
    }
}

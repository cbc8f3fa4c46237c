package unnamed;

/**
 * Parts of the app that can be switched off.
 */
public class FeatureFlags {

    /**
     * 消息中心（我的消息）
     */
    public static boolean isMessageCenterEnabled() {
        return true;
    }
}

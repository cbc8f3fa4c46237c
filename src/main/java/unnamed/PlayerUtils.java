package unnamed;

/**
 * The video service account the player signs in with (placeholders: the real account is not kept
 * in the code).
 */
public class PlayerUtils {
    private static final String USER_ID = "PLACEHOLDER_VOD_USER_ID";
    private static final String API_KEY = "PLACEHOLDER_VOD_API_KEY";

    public static String getUserId() {
        return USER_ID;
    }

    public static String getApiKey() {
        return API_KEY;
    }
}

package unnamed;

/**
 * The server paths the calls pass as @Url. A path that starts with "/" resolves against the host
 * of HttpHelper's base URL.
 */
public class UrlUtils {

    public static String getUrl(String path) {
        return path;
    }
}

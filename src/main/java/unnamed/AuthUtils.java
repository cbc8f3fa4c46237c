package unnamed;

import java.nio.charset.Charset;

public final class AuthUtils {

    /** Returns an auth credential for the Basic scheme. */
    public static String basicAuth(String username, String password) {
        return basicAuth(username, password, iz.j);
    }

    /** Returns an auth credential for the Basic scheme. */
    public static String basicAuth(String username, String password, Charset charset) {
        // The credential is "Basic " plus Base64 of "username:password", so "a" and "b" give
        // "Basic YTpi".
        return "Basic " + o10.encodeString(username + ":" + password, charset).base64();
    }
}

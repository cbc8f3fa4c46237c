package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okio.ByteString;

public final class AuthUtils {

    /** Returns an auth credential for the Basic scheme. */
    public static String basicAuth(String username, String password) {
        return basicAuth(username, password, StandardCharsets.ISO_8859_1);
    }

    /** Returns an auth credential for the Basic scheme. */
    public static String basicAuth(String username, String password, Charset charset) {
        // The credential is "Basic " plus Base64 of "username:password", so "a" and "b" give
        // "Basic YTpi".
        return "Basic " + ByteString.encodeString(username + ":" + password, charset).base64();
    }
}

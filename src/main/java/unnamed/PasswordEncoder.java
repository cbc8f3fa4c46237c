/*
 * Turns a password into a fixed-length digest through one static call, with no state kept between
 * calls.
 */
package unnamed;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码加密：登录、注册、找回密码、身份验证都用这一个函数，服务端只见到加密后的串。
 */
public class PasswordEncoder {

    /**
     * SHA-256 of the password as 64 lower-case hex digits; null stays null.
     */
    public static String encode(String password) {
        if (password == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the number non-negative, and %064x pads with leading zeros, so a
            // digest that starts with zero bytes still gives 64 digits.
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is rethrown unchecked and callers
            // need no try.
            throw new IllegalStateException(e);
        }
    }
}

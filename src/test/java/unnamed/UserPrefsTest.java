/*
 * Checks that saveUserInfo reads randomKey from the JSON payload in the middle dot-separated part
 * of the token, in both standard and URL-safe Base64, and that saving and clearing toggle
 * isLoggedIn.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renraria.zcpromotion.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class UserPrefsTest {

    @Test
    public void savingAUserReadsRandomKeyFromTheTokenAndLogsIn() {
        UserInfo user = new UserInfo();
        String payload = "{\"userId\":7,\"randomKey\":\"k-42\"}";
        user.token = "head." + Base64.getEncoder().encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".sign";

        UserPrefs.saveUserInfo(user);

        assertTrue(UserPrefs.isLoggedIn());
        assertEquals("k-42", UserPrefs.getUserInfo().randomKey);
        UserPrefs.clearUserInfo();
        assertFalse(UserPrefs.isLoggedIn());
    }

    @Test
    public void aTokenInTheUrlSafeAlphabetIsRead() {
        UserInfo user = new UserInfo();
        String payload = "{\"userId\":7,\"randomKey\":\"k?>\"}";
        String body = Base64.getUrlEncoder().withoutPadding().encodeToString(payload.getBytes(StandardCharsets.UTF_8));
        // Guards the test's point: the payload is chosen so its URL-safe encoding holds an
        // underscore, which the standard alphabet lacks, and padding is stripped too.
        assertTrue(body.contains("_"));
        user.token = "head." + body + ".sign";

        UserPrefs.saveUserInfo(user);

        assertEquals("k?>", UserPrefs.getUserInfo().randomKey);
    }
}

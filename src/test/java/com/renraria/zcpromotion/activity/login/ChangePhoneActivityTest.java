/*
 * Changes the phone bound to a logged-in user. The current number is refused before any SMS is
 * sent; a code for a new number completes the change, after which the user is logged out, the
 * screen returns RESULT_OK and the login screen is started.
 */
package com.renraria.zcpromotion.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.renraria.zcpromotion.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserPrefs;

/** Change phone refuses the current phone and logs out after the change. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneActivityTest extends Screens {

    @Test
    public void refusesTheCurrentPhoneAndLogsOutAfterTheChange() throws Exception {
        login("13800000021");
        ChangePhoneActivity activity = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        type(activity.etPhone, "13800000021");
        click(activity.btnCode);
        waitForToast("此号码已绑定该用户!");
        // The refusal happens on the client: the server recorded no sendSms call.
        assertTrue(server.received("sendSms").isEmpty());

        type(activity.etPhone, "13800000022");
        click(activity.btnCode);
        waitForToast("验证码已发送");
        // The code is read back from the server's last SMS to the new number.
        type(activity.etCode, server.lastSmsCode("13800000022"));
        click(activity.btnSure);
        waitForToast("修改成功，请重新登录!");
        assertFalse(UserPrefs.isLoggedIn());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

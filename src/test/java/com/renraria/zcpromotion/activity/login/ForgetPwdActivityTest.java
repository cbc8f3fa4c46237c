/*
 * Covers the password screen in its two modes, chosen by the TYPE extra: 0 resets a forgotten
 * password for a typed phone, and 1 changes the password of the logged-in user, whose phone is
 * prefilled. Both get an SMS code from the test server, which is read back and typed in.
 */
package com.renraria.zcpromotion.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renraria.zcpromotion.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PasswordEncoder;

/** Reset a forgotten password with a code, and change the password from the profile. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest extends Screens {

    private ForgetPwdActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity.class).putExtra("TYPE", type);
        return Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        register("13800000011", "abc123");
        ForgetPwdActivity activity = open(0);
        type(activity.etPhone, "13800000011");
        click(activity.btnCode);
        waitForToast("验证码已发送");
        type(activity.etCoded, server.lastSmsCode("13800000011"));
        type(activity.etPwd, "abc");
        type(activity.etPwdAgain, "abc");
        click(activity.btnOk);
        // A three-letter password fails the 6 to 18 letters-and-digits rule even with a valid code
        // in place, so the check runs on submit.
        waitForToast("密码必须包含6-18位的字母和数字");

        type(activity.etPwd, "newpass1");
        type(activity.etPwdAgain, "newpass1");
        click(activity.btnOk);
        until(activity::isFinishing);
        // The server receives the password as PasswordEncoder encodes it, not the plain text.
        assertEquals(PasswordEncoder.encode("newpass1"),
                server.received("forgetPassword").get(0).get("newPassword").getAsString());
    }

    @Test
    public void profilePasswordChangeKeepsThePhoneAndSendsTheNewPassword() throws Exception {
        login("13800000012");
        ForgetPwdActivity activity = open(1);
        assertEquals("13800000012", activity.etPhone.getText().toString());
        click(activity.btnCode);
        // No toast is awaited here; the code's arrival on the server marks the send as done.
        until(() -> server.lastSmsCode("13800000012") != null);
        type(activity.etCoded, server.lastSmsCode("13800000012"));
        type(activity.etPwd, "changed22");
        type(activity.etPwdAgain, "changed22");
        click(activity.btnOk);
        until(activity::isFinishing);
        // Only the presence of newPassword is checked in this mode.
        assertTrue(server.received("changePassword").get(0).has("newPassword"));
    }
}

/*
 * Drives the login screen and the screens it starts: password and SMS login, registration, WeChat
 * and QQ sign-in through a stubbed UMShareAPI, and card verification after repeated wrong
 * passwords. setUp resets the stub to a completed sign-in with no identity before building the
 * activity, so each test starts alike. Started screens are found by draining the application's
 * queue of started intents, and follow-up screens are built from those intents. Login state is
 * read from UserPrefs, and server calls from the test server's records.
 */
package com.renraria.zcpromotion.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renraria.zcpromotion.Screens;
import com.renraria.zcpromotion.HomePageActivity;
import com.renraria.zcpromotion.fragment.login.LoginFragment;
import com.renraria.zcpromotion.fragment.login.RegisterFragment;
import com.umeng.socialize.UMShareAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import unnamed.UserPrefs;

/** The account screens: login, register, WeChat/QQ and card verification. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends Screens {
    /**
     * The screen under test and its login fragment; the register test rebuilds both after logging
     * out.
     */
    private LoginActivity activity;
    private LoginFragment login;

    @Before
    public void setUp() throws Exception {
        UMShareAPI.setOutcome(UMShareAPI.Outcome.COMPLETE);
        UMShareAPI.setIdentity(null);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login = activity.loginFragment;
        // The fragment's views are bound after setup, so each test waits for them first.
        until(() -> login.etPhone != null);
    }

    private static ShadowApplication app() {
        // Started activities are read from the application's shadow, which sees starts from every
        // screen built here.
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Waits until an activity of this class is started and returns its intent. */
    private Intent waitForStart(Class<?> cls) {
        // A one-element array lets the lambda keep the match. Each poll drains started intents
        // until one for cls turns up; other starts are consumed and lost, and an intent with no
        // component is skipped.
        Intent[] found = new Intent[1];
        until(() -> {
            Intent next;
            while (found[0] == null && (next = app().getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * In SMS mode the password field takes the code, as the SMS test uses it.
     */
    private void passwordLogin(String phone, String password) {
        type(login.etPhone, phone);
        type(login.etPwd, password);
        click(login.btnLogin);
    }

    @Test
    public void passwordLoginNeedsAgreementAndLandsOnHomeAsLoggedIn() throws Exception {
        register("13800000001", "abc123");
        passwordLogin("13800000001", "abc123");
        // Without the agreement box the login is refused on the client.
        waitForToast("请勾选同意下方登录协议");

        click(activity.cbAgree);
        // The agreement choice is stored as CHECK_LOGIN.
        assertTrue(UserPrefs.getBoolean("CHECK_LOGIN"));
        passwordLogin("13800000001", "abc123");
        until(UserPrefs::isLoggedIn);
        assertEquals("13800000001", UserPrefs.getUserInfo().phone);
        Intent home = waitForStart(HomePageActivity.class);
        // Home is started with CLEAR_TASK, so the login screen is not left beneath it.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyOrMalformedPhoneIsRefused() {
        click(activity.cbAgree);
        passwordLogin("", "abc123");
        waitForToast("请输入电话号码!");
        // btnChange switches to SMS login, where a malformed phone is refused before any code is
        // requested.
        click(login.btnChange);
        type(login.etPhone, "12345");
        click(login.btnCode);
        waitForToast("手机号格式不正确");
        assertTrue(server.received("sendSmsCode").isEmpty());
    }

    @Test
    public void smsLoginCountsDownAndRefusesAWrongCode() throws Exception {
        register("13800000002", "abc123");
        click(activity.cbAgree);
        click(login.btnChange);
        assertTrue(login.codeLogin);
        type(login.etPhone, "13800000002");
        click(login.btnCode);
        waitForToast("验证码发送成功");
        // The countdown relabels the button and keeps it unclickable while it runs.
        until(() -> login.btnCode.getText().toString().startsWith("重新获取("));
        assertFalse(login.btnCode.isClickable());

        String code = server.lastSmsCode("13800000002");
        // Whichever of two fixed codes differs from the real one is typed, so the wrong-code path
        // runs whatever code the server made.
        type(login.etPwd, code.equals("000000") ? "111111" : "000000");
        click(login.btnLogin);
        waitForToast("验证码错误");
        assertFalse(UserPrefs.isLoggedIn());

        type(login.etPwd, code);
        click(login.btnLogin);
        until(UserPrefs::isLoggedIn);
        waitForStart(HomePageActivity.class);
    }

    @Test
    public void registerWithSmsCodeAfterAcceptingTheAgreement() {
        click(activity.tabRegister);
        RegisterFragment reg = activity.registerFragment;
        type(reg.etPhone, "13800000003");
        click(reg.btnCode);
        // The register tab also needs the agreement and checks it before sending a code.
        waitForToast("请勾选同意下方登录协议");

        click(activity.cbAgree);
        click(reg.btnCode);
        waitForToast("验证码已发送");
        type(reg.etCoded, server.lastSmsCode("13800000003"));
        type(reg.etPwd, "abc123");
        type(reg.etPwdAgain, "abc12");
        click(reg.btnOk);
        // Mismatched passwords are caught before any register call.
        waitForToast("两次密码不一致!");
        type(reg.etPwdAgain, "abc123");
        click(reg.btnOk);
        until(UserPrefs::isLoggedIn);
        assertTrue(activity.isFinishing());

        // the registered password logs in: register and login encode it alike
        UserPrefs.clearUserInfo();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login = activity.loginFragment;
        until(() -> login.etPhone != null);
        passwordLogin("13800000003", "abc123");
        until(UserPrefs::isLoggedIn);
    }

    @Test
    public void weChatSignInBindsANewIdentityThenLogsIn() {
        click(activity.cbAgree);
        click(login.btnWx);
        // With no WeChat package installed the click stops at a toast.
        waitForToast("尚未安装微信，请先安装");

        install("com.tencent.mm");
        // The stub now returns this union id as the signed-in identity.
        UMShareAPI.setIdentity("wx-union-1");
        click(login.btnWx);
        Intent bind = waitForStart(ChangePhoneActivity.class);
        // An identity with no bound phone opens ChangePhoneActivity with PHONE_TYPE 2 to bind one.
        assertEquals(2, bind.getIntExtra("PHONE_TYPE", 0));
        assertEquals("wx-union-1", server.received("quickLogin").get(0).get("unionId").getAsString());

        // Built from the captured intent so it keeps PHONE_TYPE.
        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class, bind).setup().get();
        type(change.etPhone, "13800000004");
        click(change.btnCode);
        until(() -> server.lastSmsCode("13800000004") != null);
        type(change.etCode, server.lastSmsCode("13800000004"));
        click(change.btnSure);
        until(UserPrefs::isLoggedIn);
        assertEquals("13800000004", UserPrefs.getUserInfo().phone);
        until(activity::isFinishing);

        UserPrefs.clearUserInfo();
        // The same identity, now bound, logs straight in.
        click(login.btnWx);
        until(UserPrefs::isLoggedIn);
        waitForStart(HomePageActivity.class);
    }

    @Test
    public void cancelledQqSignInSaysSo() {
        click(activity.cbAgree);
        install("com.tencent.mobileqq");
        // A cancelled sign-in stops before any quickLogin request.
        UMShareAPI.setOutcome(UMShareAPI.Outcome.CANCEL);
        click(login.btnQq);
        waitForToast("取消登录");
        assertTrue(server.received("quickLogin").isEmpty());
    }

    @Test
    public void repeatedWrongPasswordsLeadToCardVerification() throws Exception {
        register("13800000005", "abc123");
        click(activity.cbAgree);
        passwordLogin("13800000005", "wrong1");
        waitForToast("密码错误");
        passwordLogin("13800000005", "wrong2");
        // Waiting for each record keeps the attempts one server call apart and in order.
        until(() -> server.received("loginByPassword").size() == 2);
        passwordLogin("13800000005", "wrong3");
        until(() -> server.received("loginByPassword").size() == 3);
        // The fourth try, with the right password, is routed to card verification instead of home.
        passwordLogin("13800000005", "abc123");
        Intent[] verify = new Intent[1];
        // The verification intent is told apart by its PWD extra, the password just typed; every
        // other started intent is drained.
        until(() -> {
            Intent next;
            while ((next = app().getNextStartedActivity()) != null) {
                if ("abc123".equals(next.getStringExtra("PWD"))) {
                    verify[0] = next;
                }
            }
            return verify[0] != null;
        });
        assertEquals(CardVerifyActivity.class.getName(), verify[0].getComponent().getClassName());
        assertEquals("13800000005", verify[0].getStringExtra("PHONE"));

        CardVerifyActivity card = Robolectric.buildActivity(CardVerifyActivity.class, verify[0]).setup().get();
        // The phone number ends the verification screen's phone text.
        assertTrue(card.tvPhone.getText().toString().endsWith("13800000005"));
        click(card.btnCode);
        // Polls until the code exists and the button has gone into its countdown.
        until(() -> server.lastSmsCode("13800000005") != null && !card.btnCode.isClickable());
        type(card.etCode, server.lastSmsCode("13800000005"));
        click(card.btnCommit);
        until(UserPrefs::isLoggedIn);
        waitForStart(HomePageActivity.class);
    }

    @Test
    public void cardVerificationShowsWhyASendOrALoginFails() throws Exception {
        register("13800000006", "abc123");
        CardVerifyActivity card = launch(CardVerifyActivity.class, new Intent().putExtra("PHONE", "13800000006").putExtra("PWD", "abc123"));
        // A code never sent is refused, and the loading popup is closed again after the failure.
        type(card.etCode, "000000");
        click(card.btnCommit);
        waitForToast("验证码错误");
        assertFalse(card.loadingPopup.isShow());

        // An unregistered phone fails at the send step with its own message.
        CardVerifyActivity stranger = launch(CardVerifyActivity.class, new Intent().putExtra("PHONE", "13800000099"));
        click(stranger.btnCode);
        waitForToast("该手机号未注册");
        assertFalse(stranger.loadingPopup.isShow());
    }

    @Test
    public void leavingTheScreenStopsTheCodeCountdowns() throws Exception {
        register("13800000007", "abc123");
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginFragment codeLogin = screen.get().loginFragment;
        until(() -> codeLogin.etPhone != null);
        click(screen.get().cbAgree);
        type(codeLogin.etPhone, "13800000007");
        click(codeLogin.btnCode);
        click(screen.get().tabRegister);
        RegisterFragment reg = screen.get().registerFragment;
        type(reg.etPhone, "13800000008");
        click(reg.btnCode);
        until(() -> codeLogin.btnCode.getText().toString().startsWith("重新获取(")
                && reg.btnCode.getText().toString().startsWith("重新获取("));

        // Both countdowns must stop with the activity: labels read after destroy stay unchanged
        // through 1500 ms of idle time.
        screen.pause().stop().destroy();
        String loginShown = codeLogin.btnCode.getText().toString();
        String registerShown = reg.btnCode.getText().toString();
        idleFor(1500);
        assertEquals(loginShown, codeLogin.btnCode.getText().toString());
        assertEquals(registerShown, reg.btnCode.getText().toString());
    }
}

/*
 * initContent builds the login screen. Both fragments are added to one container in a single
 * transaction with the register one hidden, and showTab switches which one is visible while
 * keeping the two tab labels' selected states opposite. The agreement checkbox mirrors a stored
 * flag in both directions. The agreement line turns two bracketed titles into tappable spans that
 * open WebActivity, and loginFragment receives the push registration id before it is attached.
 */
package com.renraria.zcpromotion.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.gyf.immersionbar.ImmersionBar;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.activity.common.WebActivity;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.bean.MessageEvent;
import com.renraria.zcpromotion.fragment.login.LoginFragment;
import com.renraria.zcpromotion.fragment.login.RegisterFragment;
import com.umeng.socialize.UMShareAPI;

import unnamed.UserPrefs;

/**
 * 登录页：登录、注册两个页签，下方勾选同意用户协议与隐私协议（存于 "CHECK_LOGIN"），
 * QQ 授权结果经 onActivityResult 交给三方登录服务。
 */
public class LoginActivity extends BaseActivity {
    public TextView tabLogin;
    public TextView tabRegister;
    public CheckBox cbAgree;
    public TextView tvAgreement;
    public LoginFragment loginFragment;
    public RegisterFragment registerFragment;

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setScaffoldContent(R.layout.activity_logo);
        ImmersionBar.with(this).init();
        setScaffoldTitleVisibility(View.GONE);
        tabLogin = findViewById(R.id.tv_tab_login);
        tabRegister = findViewById(R.id.tv_tab_register);
        cbAgree = findViewById(R.id.cb_agree);
        tvAgreement = findViewById(R.id.tv_agreement);

        loginFragment = new LoginFragment();
        // Set before the transaction commits, so the fragment already has it when its own
        // lifecycle starts.
        loginFragment.regId = JPushInterface.getRegistrationID(this);
        registerFragment = new RegisterFragment();
        // Both fragments are added up front and then hidden or shown, so switching tabs does not
        // recreate their views or lose typed input.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_login_content, loginFragment)
                .add(R.id.fl_login_content, registerFragment)
                .hide(registerFragment)
                .commit();
        tabLogin.setOnClickListener(v -> showTab(true));
        tabRegister.setOnClickListener(v -> showTab(false));
        // Matches the initial transaction, in which only the login fragment is visible.
        tabLogin.setSelected(true);

        // Restores the stored choice. The listener is attached afterwards, so this restore does
        // not write the value back.
        cbAgree.setChecked(UserPrefs.getBoolean("CHECK_LOGIN"));
        cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> UserPrefs.putBoolean("CHECK_LOGIN", isChecked));
        String text = "我已阅读并同意《用户协议》和《隐私协议》";
        SpannableString span = new SpannableString(text);
        // Each span covers a title together with its brackets. 《用户协议》 is 6 characters starting at
        // index 7, so its span runs 7 to 13. 《隐私协议》 runs 14 to 20, the end of the 20-character
        // text.
        span.setSpan(new AgreementSpan("用户协议", "https://app.example/#/PMServiceAgreement"),
                text.indexOf("《用户协议》"), text.indexOf("《用户协议》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AgreementSpan("隐私协议", "https://app.example/#/PMPrivacyAgreement"),
                text.indexOf("《隐私协议》"), text.indexOf("《隐私协议》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(span);
        // LinkMovementMethod routes taps to ClickableSpan.onClick; without it the spans are only
        // drawn.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Hides the highlight that would otherwise be drawn behind a span while it is pressed.
        tvAgreement.setHighlightColor(Color.TRANSPARENT);
    }

    public final void showTab(boolean login) {
        Fragment show = login ? loginFragment : registerFragment;
        Fragment hide = login ? registerFragment : loginFragment;
        // Showing one fragment and hiding the other in the same transaction keeps both from ever
        // being visible together.
        getSupportFragmentManager().beginTransaction().show(show).hide(hide).commit();
        tabLogin.setSelected(login);
        tabRegister.setSelected(!login);
    }

    /** 其他页面登录成功（898，如三方登录后绑定手机）时关闭登录页 */
    @Override
    public void handleMessageEvent(MessageEvent event) {
        if (event.messageType == 898) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first so fragments still get their results. Every result is then passed to
        // the share SDK, which lets a pending QQ authorization finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 协议链接，打开网页
     */
    public class AgreementSpan extends ClickableSpan {
        public String title;
        public String url;

        public AgreementSpan(String title, String url) {
            this.title = title;
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // The span is an inner class, so it can start the web page from LoginActivity.this.
            Intent intent = new Intent(LoginActivity.this, WebActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }
}

/*
 * Sets a new password after SMS verification, in one of two modes chosen by the TYPE extra. With
 * 0, the default, the typed phone gets a RESET_PASSWORD code and resetPasswordByCode sends phone,
 * code and new password. Otherwise the code type is CHNAGE_PHONE and resetPassword sends only the
 * new password on an authenticated request; with 1 the stored user's phone is also prefilled. The
 * OK button reads and validates every field before either call, and a successful call toasts the
 * server's msg and finishes. Two eye buttons flip flags that togglePasswordVisibility applies to
 * each password field.
 */
package com.renraria.zcpromotion.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.base.BaseActivity;
import com.renraria.zcpromotion.bean.BaseResult;

import java.util.Locale;

import io.reactivex.disposables.Disposable;
import unnamed.UserPrefs;
import unnamed.AppUtils;
import unnamed.UrlUtils;
import unnamed.ToastUtils2;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import unnamed.RequestBodyUtils;
import unnamed.RequestParams;
import unnamed.ResultObserver;
import unnamed.PasswordEncoder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.PhoneUtils;

public class ForgetPwdActivity extends BaseActivity {
    /**
     * 0 selects reset by code; any other value selects the signed-in change, and only 1 also
     * prefills the phone.
     */
    public int type;

    public ImageView ivBack;
    public EditText etPhone;
    public EditText etCoded;
    public TextView btnCode;
    public EditText etPwd;
    public ImageView btnSee;
    public TextView btnOk;
    public EditText etPwdAgain;
    public ImageView btnSeeAgain;
    public RelativeLayout layout;

    /**
     * Filled from the fields in onViewClicked just before the request that reads them.
     */
    public String phone, code;
    public String newPassword, confirmPassword;

    /**
     * 更改密码
     */
    public final void resetPassword() {
        showLoading();
        /**
         * 调用接口
         */
        ResultObserver<BaseResult> observer = new ResultObserver<BaseResult>(this) {
            @Override
            public void onSuccess(BaseResult result) {
                hideLoading();
                ToastUtils2.show(result.msg);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                ToastUtils2.show(msg);
            }

        };
        showLoading();
        RequestParams map = new RequestParams();
        // The body holds only the encoded new password; setAuth(true) and the change_user_info
        // path match ChangePhoneActivity.changePhone.
        map.put("newPassword", PasswordEncoder.encode(newPassword));
        map.setAuth(true);
        String url = UrlUtils.getUrl("/auth/user/change_user_info");
        apiService.changePassword(url, RequestBodyUtils.create(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 发送验证码
     */
    public final void sendSmsCode() {
        // No loading indicator is shown for this request, so the callbacks only toast and, on
        // success, start the countdown.
        ResultObserver<BaseResult> observer = new ResultObserver<BaseResult>(this) {
            @Override
            public void onSuccess(BaseResult result) {
                ToastUtils2.show(getString(R.string.sms_success));
                startCountdown();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils2.show(msg);
            }
        };
        RequestParams map = new RequestParams();
        map.put("phone", phone);
        // Example: type 0 sends "RESET_PASSWORD"; type 1 sends "CHNAGE_PHONE".
        map.put("smsType", type == 0 ? "RESET_PASSWORD" : "CHNAGE_PHONE");
        map.put("dataSource", "APP");
        apiService.sendSms(RequestBodyUtils.create(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 更改密码
     */
    public final void resetPasswordByCode() {
        /**
         * 调用接口
         */
        ResultObserver<BaseResult> observer = new ResultObserver<BaseResult>(this) {
            @Override
            public void onSuccess(BaseResult result) {
                ToastUtils2.show(result.msg);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils2.show(msg);
            }

        };
        // Unlike resetPassword, no auth flag is set; phone and code are sent along with the
        // encoded password.
        RequestParams map = new RequestParams();
        map.put("phone", phone);
        map.put("code", code);
        map.put("dataSource", "APP");
        map.put("newPassword", PasswordEncoder.encode(newPassword));
        apiService.forgetPassword(RequestBodyUtils.create(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Same 60-second countdown as the other login screens; the code button stays unclickable from
     * subscription until the last value.
     */
    public final void startCountdown() {
        Observable.create((ObservableEmitter<Integer> e) -> {
            for (int i = 60; i > 0; i--) {
                e.onNext(i);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        btnCode.setClickable(false);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        btnCode.setText(String.format(Locale.getDefault(), "重新获取(%d)", integer));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        btnCode.setText("短信验证码");
                        btnCode.setClickable(true);
                    }
                });
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setScaffoldContent(R.layout.activity_forget_pwd);
        // Bound before the type check below, which writes into etPhone.
        ButterKnife.bind(this); //初始化ButterKnife
        ImmersionBar.with(this).init();
        // The scaffold title is hidden; the ivBack case in onViewClicked finishes the screen
        // instead.
        setScaffoldTitleVisibility(View.GONE);
        type = getIntent().getIntExtra("TYPE", 0);
        if (type == 1) {
            // Needs a stored user; the cursor is then moved to the end of the prefilled number.
            etPhone.setText(UserPrefs.getUserInfo().phone);
            etPhone.setClickable(false);
            etPhone.setSelection(etPhone.getText().toString().length());
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnCode:
                phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils2.show(getResources().getString(R.string.takePhone_1));
                    return;
                }
                if (!PhoneUtils.isMobileNumber(phone)) {
                    ToastUtils2.show(getResources().getString(R.string.takePhone));
                    return;
                }
                sendSmsCode();
                break;
            case R.id.btnSee:
                // Each eye button owns its flag: the first tap sets it true, which shows that
                // field's text, and the next tap masks it again.
                pwdVisible = !pwdVisible;
                togglePasswordVisibility(pwdVisible, etPwd, btnSee);
                break;
            case R.id.btnSeeAgain:
                pwdAgainVisible = !pwdAgainVisible;
                togglePasswordVisibility(pwdAgainVisible, etPwdAgain, btnSeeAgain);
                break;
            case R.id.btnOk:
                phone = etPhone.getText().toString().trim();
                code = etCoded.getText().toString().trim();
                // Passwords are trimmed too, so leading or trailing spaces are dropped before
                // comparison and encoding.
                newPassword = etPwd.getText().toString().trim();
                confirmPassword = etPwdAgain.getText().toString().trim();
                // Checks run in this order, and the first failure toasts and returns: phone, code,
                // both passwords present, passwords equal, then isValidPassword. Example: "abc123"
                // and "abc124" stop at the mismatch message before the strength rule is checked.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils2.show("请输入电话号码!");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils2.show("请输入验证码!");
                    return;
                }

                if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
                    ToastUtils2.show("请输入密码!");
                    return;
                }
                if (!newPassword.equals(confirmPassword)) {
                    ToastUtils2.show("两次密码不一致!");
                    return;
                }
                // The rule itself lives in AppUtils.isValidPassword; the toast describes it as 6
                // to 18 characters of letters and digits.
                if (!AppUtils.isValidPassword(newPassword)) {
                    ToastUtils2.show("密码必须包含6-18位的字母和数字");
                    return;
                }
                // Type 0 resets by code; every other type, including 1, changes the password for
                // the signed-in user.
                if (type == 0) {
                    resetPasswordByCode();
                } else {
                    resetPassword();
                }
                break;
        }
    }

    /**
     * Both start false; each flip is passed to togglePasswordVisibility together with its field
     * and icon.
     */
    public boolean pwdVisible, pwdAgainVisible;

    /**
     * true shows the text unmasked with the visible icon; false masks it with the suibian icon.
     */
    public final void togglePasswordVisibility(boolean flag, EditText editText, ImageView button) {
        if (flag) {
            button.setImageResource(R.drawable.visible);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            button.setImageResource(R.drawable.suibian);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}

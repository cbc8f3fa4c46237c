/*
 * Runs a phone-number registration screen. onViewClicked reads the phone, code and password
 * fields, checks them locally, then either asks for an SMS code or submits the registration. Both
 * network calls run on the io scheduler and report back on the main thread through a
 * ResultObserver built with this fragment. When the SMS request succeeds, a 60-second countdown
 * starts and disables the code button; its Disposable is kept in countdown so onDestroy can stop
 * it. When registration succeeds, the returned user is saved, a MessageEvent is posted and the
 * hosting activity finishes.
 */
package com.renraria.zcpromotion.fragment.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.MessageEvent;
import com.renraria.zcpromotion.bean.UserInfo;

import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.Observable;
import io.reactivex.Observer;
import unnamed.PasswordEncoder;
import unnamed.AppUtils;
import unnamed.PhoneUtils;
import unnamed.RequestBodyUtils;
import unnamed.RequestParams;
import unnamed.ResultObserver;
import io.reactivex.schedulers.Schedulers;
import unnamed.ToastUtils2;
import unnamed.TopicTypeFragment;
import unnamed.UserPrefs;

/**
 * 注册模块
 */
public class RegisterFragment extends TopicTypeFragment {

    public EditText etPhone;
    public EditText etCoded;
    public TextView btnCode;
    public RelativeLayout layout;
    public EditText etPwd;
    public ImageView btnSee;
    public EditText etPwdAgain;
    public ImageView btnSeeAgain;
    public TextView btnOk;
    /**
     * Form values are copied from the text fields in onViewClicked just before a request, so
     * sendSmsCode and register send whatever was last read, not the live field contents.
     */
    public String phone;
    public String password;
    public String passwordAgain;
    /**
     * Both password fields start hidden; each eye-icon click flips one of these flags and passes
     * it to togglePasswordVisibility.
     */
    public boolean passwordVisible = false;
    public boolean confirmPasswordVisible = false;
    public String code;

    public RegisterFragment() {
    }
    /**
     * Set in startCountdown's onSubscribe and stays null until the first countdown starts; a later
     * countdown replaces it.
     */
    private Disposable countdown;//验证码倒计时

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing makes the countdown loop return at its next isDisposed check, so no onNext or
        // onComplete touches btnCode after the screen is gone.
        if (countdown != null) {
            countdown.dispose();
        }
    }

    @Override
    public void onCreateContent(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        super.onCreateContent(inflater, container, savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up each view by id
        // in container and throws if a required one is absent.
        setScaffoldContent(R.layout.fragment_register);
        ButterKnife.bind(this, container);
        showScaffoldContent();
    }

    /**
     * 获取验证码
     */
    public final void sendSmsCode() {
        ResultObserver<BaseResult> observer = new ResultObserver<BaseResult>(this) {
            @Override
            public void onSuccess(BaseResult bean) {
                ToastUtils2.show(getString(R.string.tip_code_sent));
                // The countdown starts only after the server accepts the request; on failure the
                // button stays clickable so the user can retry.
                startCountdown();
            }

            @Override
            public void onFailure(String message) {
                ToastUtils2.show(message);
            }
        };
        // The body carries the phone last read by onViewClicked, plus fixed smsType REGISTER and
        // dataSource APP values.
        RequestParams param = new RequestParams();
        param.put("phone", phone);
        param.put("smsType", "REGISTER");
        param.put("dataSource", "APP");
        // subscribeOn sends the request on an io thread; observeOn moves the result to the main
        // thread, so the toast and button changes in the observer run on the UI thread.
        apiService.sendSms(RequestBodyUtils.create(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 注册
     */
    public final void register() {
        ResultObserver<BaseResult<UserInfo>> observer = new ResultObserver<BaseResult<UserInfo>>(this) {
            @Override
            public void onSuccess(BaseResult<UserInfo> bean) {
                ToastUtils2.show("注册成功!");
                //保存用户信息
                UserPrefs.saveUserInfo(bean.data);
                hideLoading();
                // Subscribers on the default EventBus get a MessageEvent with code 898, and then
                // the hosting activity is closed, ending the flow.
                EventBus.getDefault().post(new MessageEvent(898));
                getActivity().finish();
            }

            @Override
            public void onFailure(String message) {
                ToastUtils2.show(message);
            }
        };
        RequestParams param = new RequestParams();
        param.put("phone", phone);
        // Only the encoded password is sent; the confirmation copy is used just for the local
        // equality check in onViewClicked.
        param.put("password", PasswordEncoder.encode(password));
        param.put("code", code);
        param.put("dataSource", "APP");
        param.put("registerType", "ANDROID");
        apiService.register(RequestBodyUtils.create(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 倒计时显示
     */
    public final void startCountdown() {
        // Emits 60, 59, … 1 one second apart on an io thread, so a full run takes about 60 seconds
        // before onComplete restores the button.
        Observable.<Integer>create(emitter -> {
            for (int i = 60; i > 0; i--) {
                // Stops once the screen has gone (onDestroy disposes the countdown).
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onNext(i);
                // If the sleep is interrupted, the stack trace is printed and the loop goes on, so
                // the next value arrives early.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs before the first value, so the Disposable is saved and
                        // the button blocked before any tick; this prevents a second SMS request
                        // while the countdown runs.
                        countdown = d;
                        btnCode.setClickable(false);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // For value 45 the button reads 重新获取(45).
                        btnCode.setText(String.format(Locale.getDefault(), "重新获取(%d)", integer));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // A countdown that was disposed returns without emitting onComplete, so
                        // the label and clickability are restored only after a full run.
                        btnCode.setText("短信验证码");
                        btnCode.setClickable(true);
                    }
                });
    }


    /**
     * 密码是否可见交互
     */
    public final void togglePasswordVisibility(boolean passwordVisible,
                                          EditText editText, ImageView imageView) {
        if (passwordVisible) {
            imageView.setImageResource(R.drawable.ic_eye_open);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            imageView.setImageResource(R.drawable.ic_eye_close);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // The cursor goes to the trimmed length: for text "ab  " (length 4) it lands at 2, before
        // the trailing spaces.
        editText.setSelection(editText.getText().toString().trim().length());//光标移到末尾
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                phone = etPhone.getText().toString().trim();
                // The agreement flag is read from UserPrefs; while it is false, no request is
                // sent.
                if (!UserPrefs.getBoolean("CHECK_LOGIN")) {
                    ToastUtils2.show("请勾选同意下方登录协议");
                    break;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils2.show(getResources().getString(R.string.phone_hint));
                    break;
                }
                // Checks run in order, and the first failure shows its toast and breaks, so each
                // click shows at most one message.
                if (!PhoneUtils.isMobileNumber(phone)) {
                    ToastUtils2.show(getResources().getString(R.string.phone_error));
                    break;
                }
                //发送短信验证码
                sendSmsCode();

                break;
            case R.id.btn_see:
                passwordVisible = !passwordVisible;
                togglePasswordVisibility(passwordVisible, etPwd, btnSee);
                break;
            case R.id.btn_see_again:
                confirmPasswordVisible = !confirmPasswordVisible;
                togglePasswordVisibility(confirmPasswordVisible, etPwdAgain, btnSeeAgain);
                break;
            case R.id.btn_ok:
                phone = etPhone.getText().toString().trim();
                code = etCoded.getText().toString().trim();
                if (!UserPrefs.getBoolean("CHECK_LOGIN")) {
                    ToastUtils2.show("请勾选同意下方登录协议");
                    break;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils2.show("请输入验证码!");
                    break;
                }
                // Both passwords are trimmed, so leading or trailing spaces are never part of the
                // password sent.
                password = etPwd.getText().toString().trim();
                passwordAgain = etPwdAgain.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils2.show("请输入电话号码!");
                    break;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils2.show("请输入验证码!");
                    break;
                }
                if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordAgain)) {
                    ToastUtils2.show("请输入密码!");
                    break;
                }
                // Equality is checked before the format rule, so entries that differ report the
                // mismatch even if both would also fail the format check.
                if (!password.equals(passwordAgain)) {
                    ToastUtils2.show("两次密码不一致!");
                    break;
                }
                if (!AppUtils.isValidPassword(password)) {
                    //密码必须匹配6-18位字母数字
                    ToastUtils2.show("密码必须包含6-18位的字母和数字");
                    break;
                }
                //注册
                register();

                break;
            default:
                break;
        }
    }
}

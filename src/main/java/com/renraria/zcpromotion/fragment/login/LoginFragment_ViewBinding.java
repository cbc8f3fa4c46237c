/*
 * Wires LoginFragment's views into its public fields and sends taps on seven buttons (code, see,
 * login, forget-password, change, QQ and WeChat) to the one onViewClicked method, which switches
 * on the view id. The two input fields, the layout and the hint text are bound without listeners.
 * Each clickable view is also kept in a view field of its own, so unbind can remove its listener
 * after it has cleared the fragment's fields.
 */
package com.renraria.zcpromotion.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renraria.zcpromotion.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginFragment_ViewBinding implements Unbinder {
  public LoginFragment target;

  /**
   * There is one such field for each clickable view. Each holds the view whose listener the
   * constructor set, until unbind clears it.
   */
  public View viewBtnCode;

  public View viewBtnSee;

  public View viewBtnLogin;

  public View viewBtnForgetPwd;

  public View viewBtnChange;

  public View viewBtnQq;

  public View viewBtnWx;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;

    // Lookups run in this order. If an id is missing from the layout or names a view of another
    // type, Utils throws, and the views assigned before that point stay bound.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    viewBtnCode = view;
    // The debouncing listener turns a quick burst of taps into a single onViewClicked call. This
    // matters for the login and send-code buttons, which start network requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_see, "field 'btnSee' and method 'onViewClicked'");
    target.btnSee = Utils.castView(view, R.id.btn_see, "field 'btnSee'", ImageView.class);
    viewBtnSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View v) {
        target.onViewClicked(v);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_pwd, "field 'btnForgetPwd' and method 'onViewClicked'");
    target.btnForgetPwd = Utils.castView(view, R.id.btn_forget_pwd, "field 'btnForgetPwd'", TextView.class);
    viewBtnForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onViewClicked'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", TextView.class);
    viewBtnChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_qq, "field 'btnQq' and method 'onViewClicked'");
    target.btnQq = Utils.castView(view, R.id.btn_qq, "field 'btnQq'", TextView.class);
    viewBtnQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wx, "field 'btnWx' and method 'onViewClicked'");
    target.btnWx = Utils.castView(view, R.id.btn_wx, "field 'btnWx'", TextView.class);
    viewBtnWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // Guards against a second unbind. The fields below would already be null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPwd = null;
    target.btnCode = null;
    target.btnSee = null;
    target.layout = null;
    target.btnLogin = null;
    target.btnForgetPwd = null;
    target.btnChange = null;
    target.tvHint = null;
    target.btnQq = null;
    target.btnWx = null;

    // Listeners are removed through the kept views, because the fragment's fields for the same
    // views are already null here.
    viewBtnCode.setOnClickListener(null);
    viewBtnCode = null;
    viewBtnSee.setOnClickListener(null);
    viewBtnSee = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnForgetPwd.setOnClickListener(null);
    viewBtnForgetPwd = null;
    viewBtnChange.setOnClickListener(null);
    viewBtnChange = null;
    viewBtnQq.setOnClickListener(null);
    viewBtnQq = null;
    viewBtnWx.setOnClickListener(null);
    viewBtnWx = null;
  }
}

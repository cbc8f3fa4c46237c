/*
 * Connects RegisterFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's public fields, and attaches click listeners to four of them, each
 * routed to onViewClicked. Those four views are also kept here so unbind can detach their
 * listeners. unbind clears the fragment's view fields and the listeners, and may run once; a
 * second call throws IllegalStateException.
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

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats null as "already cleared".
   */
  public RegisterFragment target;

  /**
   * The clickable views are kept separately because unbind nulls the fragment's fields before it
   * removes the listeners.
   */
  public View btnCodeView;

  public View btnSeeView;

  public View btnSeeAgainView;

  public View btnOkView;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCoded = Utils.findRequiredViewAsType(source, R.id.et_coded, "field 'etCoded'", EditText.class);
    // The description string goes into the exception ButterKnife raises if this id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    btnCodeView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after one it has handled, so a
    // quick double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // layout and the password field are bound as plain fields with no listener.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_see, "field 'btnSee' and method 'onViewClicked'");
    target.btnSee = Utils.castView(view, R.id.btn_see, "field 'btnSee'", ImageView.class);
    btnSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_see_again, "field 'btnSeeAgain' and method 'onViewClicked'");
    target.btnSeeAgain = Utils.castView(view, R.id.btn_see_again, "field 'btnSeeAgain'", ImageView.class);
    btnSeeAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // Guards against a second unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCoded = null;
    target.btnCode = null;
    target.layout = null;
    target.etPwd = null;
    target.btnSee = null;
    target.etPwdAgain = null;
    target.btnSeeAgain = null;
    target.btnOk = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnSeeView.setOnClickListener(null);
    btnSeeView = null;
    btnSeeAgainView.setOnClickListener(null);
    btnSeeAgainView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}

package com.renraria.zcpromotion.view.poppup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.renraria.zcpromotion.R;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/**
 * 输入分数弹窗
 */

public class InputScorePopup<T> extends CenterPopupView implements View.OnClickListener {

    public TextView cancelView;
    public TextView confirmView;
    public EditText inputView;
    public String hint;
    public OnInputConfirmListener confirmListener;
    public OnCancelListener cancelListener;

    /**
     * The hint is only stored here; it is applied once the views are looked up in onCreate().
     */
    public InputScorePopup(Context context, String hint) {
        super(context);
        this.hint = hint;
    }

    public void setListeners(OnInputConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(View v) {
        // Cancel always calls dismiss() after notifying the listener. Confirm calls it only when
        // popupInfo.autoDismiss is true.
        if (v == cancelView) {
            if (cancelListener != null)
                cancelListener.onCancel();
            dismiss();
        } else if (v == confirmView) {
            if (confirmListener != null)
                confirmListener.onConfirm(inputView.getText().toString().trim());
            if (popupInfo.autoDismiss)
                dismiss();
        }
    }

    /**
     * The views are looked up only after super.onCreate(). Click listeners are attached at the same
     * point, so onClick cannot run earlier.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
    }

    public final void initViews() {
        cancelView = findViewById(R.id.cancel_text);
        confirmView = findViewById(R.id.confirm_text);
        inputView = findViewById(R.id.input_view);
        inputView.setHint(hint);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.input_score_popup;
    }

}

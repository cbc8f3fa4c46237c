/*
 * Shows a consent dialog with no title that a tap outside cannot close. ButterKnife fills its
 * views through the generated binding, and the constructor then turns three string resources into
 * text with two tappable ranges each, which open WebActivity with a title and url extra. Taps on
 * the confirm and cancel views reach onViewClicked, which runs the listener set through
 * setActionLisenter or setNoLisenter and then closes the dialog. Cancel takes two steps: the first
 * tap only swaps the scroll area for content3, and clickCount remembers that for the next tap.
 */
package com.renraria.zcpromotion.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.activity.common.WebActivity;

import java.util.Objects;

public class CoerceAgreeDialog extends Dialog {
    public View.OnClickListener onSureListener;
    public View.OnClickListener onNoListener;

    public TextView sureText;
    public TextView content0;
    public TextView content1;
    public TextView content2;
    public TextView content3;
    public TextView tvCancel;
    public CoerceAgreeDialog(Context context){
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_coerce_agree);
        // Must run after setContentView and before any view field is used: it fills sureText,
        // content0 to content3, tvCancel and scroll_layout and wires the click handlers, so the
        // span setup below would meet null views if this moved lower.
        ButterKnife.bind(this);
        // Dims the screen behind the dialog to 40%; requireNonNull turns a missing window into an
        // immediate NullPointerException.
        Objects.requireNonNull(getWindow()).setDimAmount(0.4f);
        setCanceledOnTouchOutside(false);

        SpannableStringBuilder builder0 = new SpannableStringBuilder();
        builder0.append(getContext().getResources().getString(R.string.text_confirm_auth));
        // One Intent is shared by every span below; each onClick overwrites the same two extras
        // before starting the activity, so the tapped span decides what WebActivity receives.
        Intent webIntent = new Intent(getContext(), WebActivity.class);
        ClickableSpan clickableSpan00 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                webIntent.putExtra("title","用户协议");
                webIntent.putExtra("url","https://crm.agreements.example/#/PMServiceAgreement");
                getContext().startActivity(webIntent);
            }
        };
        ClickableSpan clickableSpan01 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                webIntent.putExtra("title","隐私声明");
                webIntent.putExtra("url","https://crm.agreements.example/#/PMPrivacyAgreement");
                getContext().startActivity(webIntent);
            }
        };
        // The offsets are fixed character positions in the text_confirm_auth string, so editing
        // that string without updating them moves the links, and an end past its length makes
        // setSpan throw IndexOutOfBoundsException; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // either edge out of the link.
        builder0.setSpan(clickableSpan00,56,62,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder0.setSpan(clickableSpan01,63,69,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content0.setText(builder0);
        //以下两行代码的作用是将ClickableSpan的点击响应生效，不然无法点击链接
        content0.setMovementMethod(LinkMovementMethod.getInstance());
        content0.setText(builder0);

        SpannableStringBuilder builder2 = new SpannableStringBuilder();
        builder2.append(getContext().getResources().getString(R.string.privacy_confirm));
        ClickableSpan clickableSpan20 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                webIntent.putExtra("title","用户协议");
                webIntent.putExtra("url","https://crm.agreements.example/#/PMServiceAgreement");
                getContext().startActivity(webIntent);
            }
        };
        ClickableSpan clickableSpan21 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                webIntent.putExtra("title","隐私声明");
                webIntent.putExtra("url","https://crm.agreements.example/#/PMPrivacyAgreement");
                getContext().startActivity(webIntent);
            }
        };
        // Same fixed-offset rule, here against the privacy_confirm string.
        builder2.setSpan(clickableSpan20,5,11,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder2.setSpan(clickableSpan21,12,18,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content2.setText(builder2);
        content2.setMovementMethod(LinkMovementMethod.getInstance());
        content2.setText(builder2);

        SpannableStringBuilder builder3 = new SpannableStringBuilder();
        builder3.append(getContext().getResources().getString(R.string.privacy_no_use));
        ClickableSpan clickableSpan30 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                webIntent.putExtra("title","用户协议");
                webIntent.putExtra("url","https://crm.agreements.example/#/PMServiceAgreement");
                getContext().startActivity(webIntent);
            }
        };
        ClickableSpan clickableSpan31 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                webIntent.putExtra("title","隐私声明");
                webIntent.putExtra("url","https://crm.agreements.example/#/PMPrivacyAgreement");
                getContext().startActivity(webIntent);
            }
        };
        // Same fixed-offset rule, here against the privacy_no_use string.
        builder3.setSpan(clickableSpan30,24,30,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder3.setSpan(clickableSpan31,31,37,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content3.setText(builder3);
        content3.setMovementMethod(LinkMovementMethod.getInstance());
        content3.setText(builder3);

    }

    /**
     * 0 until the first cancel tap, then 1; it is never reset, so once the hint is shown every
     * later cancel tap closes the dialog.
     */
    public int clickCount =0;
    /**
     * The binding routes clicks here only from sure_text and cancel_text; any other id falls
     * through the switch and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_text:
                //第一次点击“不同意”时显示提示文字，第二次点击才关闭
                if(clickCount == 0){
                    clickCount = 1;
                    // First tap: hides the scroll area and shows content3 in its place while the
                    // dialog stays open.
                    scroll_layout.setVisibility(View.GONE);
                    content3.setVisibility(View.VISIBLE);
                }else {
                    if (onNoListener != null) {
                        onNoListener.onClick(view);
                    }
                    // Second tap: the no-listener runs before cancel(), so it still sees the
                    // dialog showing.
                    cancel();
                }

                break;
            case R.id.sure_text:
                // Confirm closes on the first tap; a null listener just skips the callback.
                if (onSureListener != null) {
                    onSureListener.onClick(view);
                }
                cancel();
                break;
        }
    }

    /**
     * Only stores the listener, replacing any earlier one; it is read on the next click.
     */
    public void setActionLisenter(View.OnClickListener listener){
        onSureListener = listener;
    }
    public void setNoLisenter(View.OnClickListener listener){
        onNoListener = listener;
    }

    /**
     * Assigned by the binding along with the TextViews; onViewClicked hides it on the first cancel
     * tap.
     */
    public ScrollView scroll_layout;
}

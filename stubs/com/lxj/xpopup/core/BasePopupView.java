// Stand-in for com.lxj.xpopup.core.BasePopupView (XPopup, not served by Maven Central): a layer laid
// over the activity's window. Its content is inflated in the constructor (getPopupLayoutId(), else
// getImplLayoutId()), so subclasses may look up their views in their own constructors. show() adds
// the layer to the activity's decor view and calls onCreate() the first time; a tap beside the
// content or the back key dismisses it when the settings allow.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    protected View contentView;
    private boolean isCreated;
    private boolean isShow;

    public BasePopupView(Context context) {
        super(context);
        int layoutId = getPopupLayoutId() != 0 ? getPopupLayoutId() : getImplLayoutId();
        if (layoutId != 0) {
            setContentView(LayoutInflater.from(context).inflate(layoutId, this, false));
        }
        setOnClickListener(v -> {
            if (popupInfo.isDismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    protected int getPopupLayoutId() {
        return 0;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Puts the popup's content in; taps on it do not reach the layer behind. */
    protected void setContentView(View view) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        view.setClickable(true);
        addView(view);
    }

    /** Called once, when the popup is first shown. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Places the content on the layer; subclasses position it their way. */
    protected void placeContent(LayoutParams params) {
    }

    /** Bottom edge of popupInfo.atView within the window, 0 without one. */
    protected int atViewBottom() {
        if (popupInfo.atView == null) {
            return 0;
        }
        int[] location = new int[2];
        popupInfo.atView.getLocationInWindow(location);
        return location[1] + popupInfo.atView.getHeight();
    }

    public BasePopupView show() {
        if (isShow) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null && popupInfo.atView != null) {
            activity = findActivity(popupInfo.atView.getContext());
        }
        if (activity == null) {
            throw new IllegalStateException("a popup needs an activity to show in");
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (!isCreated) {
            isCreated = true;
            onCreate();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onCreated(this);
            }
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeShow(this);
        }
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7f000000 : Color.TRANSPARENT);
        if (contentView != null) {
            placeContent((LayoutParams) contentView.getLayoutParams());
            contentView.requestLayout();
        }
        isShow = true;
        if (contentView != null) {
            // Focus inside the popup brings the back key to dispatchKeyEvent below.
            contentView.setFocusableInTouchMode(true);
            contentView.requestFocus();
        }
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (!isShow) {
            return;
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeDismiss(this);
        }
        isShow = false;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (isShow && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                boolean kept = popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this);
                if (!kept && popupInfo.isDismissOnBackPressed) {
                    dismiss();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

/*
 * Shows a confirm dialog with a cancel and a confirm button. Builder collects the title, message,
 * labels and callback, and show() passes them through the Builder constructor into this fragment's
 * fields. getLayoutId names the layout, and initViews binds its views and applies those fields.
 * Clicks on either button go to onClick, which forwards them to the DialogCallback.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.renraria.zcpromotion.R;

public class ConfirmDialog extends BaseDialogFragment implements View.OnClickListener {

    public String message;
    public String cancelText;
    public boolean cancelable = true;
    public String confirmText;
    public DialogCallback callback;
    public TextView messageView;
    public TextView cancelButton;
    public TextView extraButton;
    public TextView confirmButton;


    public static final class Builder {
        public String title;
        public String message;
        public String cancelText;
        public String confirmText;
        public DialogCallback callback;
        public boolean cancelable = true;
        public FragmentManager fragmentManager;

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setButtonTexts(String cancelText, String confirmText) {
            this.cancelText = cancelText;
            this.confirmText = confirmText;
            return this;
        }

        public Builder setTitleAndMessage(String title, String message) {
            this.title = title;
            this.message = message;
            return this;
        }

        public Builder setCallback(DialogCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Builds a new dialog from the Builder's current values and shows it with the fragment tag
         * "dialog".
         */
        public void show() {
            new ConfirmDialog(this).show(fragmentManager, "dialog");
        }

    }

    /**
     * For the fragment manager, which restores a shown dialog after the activity is recreated.
     */
    public ConfirmDialog() {
    }

    /**
     * Title and message are joined with a newline into one text, so title "Delete" and message
     * "Sure?" appear on two lines.
     */
    public ConfirmDialog(Builder builder) {
        this.message = builder.title + "\n" + builder.message;
        this.cancelText = builder.cancelText;
        this.cancelable = builder.cancelable;
        this.confirmText = builder.confirmText;
        this.callback = builder.callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    public void initViews() {
        super.initViews();
        messageView = findViewById(R.id.dialog_message);
        cancelButton = findViewById(R.id.dialog_button_cancel);
        extraButton = findViewById(R.id.dialog_button_extra);
        confirmButton = findViewById(R.id.dialog_button_confirm);
        // The extra button is always hidden, so only cancel and confirm are shown.
        extraButton.setVisibility(View.GONE);
        messageView.setText(message);
        // A null or empty label falls back to a built-in default text.
        cancelButton.setText(TextUtils.isEmpty(cancelText) ? "取 消" : cancelText);
        confirmButton.setText(TextUtils.isEmpty(confirmText) ? "确 认" : confirmText);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // One flag controls both back-press cancelling and outside-touch cancelling; Builder has
        // no setter for it, so a dialog made by Builder stays cancelable.
        getDialog().setCancelable(cancelable);
        getDialog().setCanceledOnTouchOutside(cancelable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel dismisses first and then tells the callback; confirm leaves the dialog open,
            // so the callback must close it if that is wanted.
            case R.id.dialog_button_cancel:
                dismiss();
                if (callback != null) {
                    callback.onCancel(getDialog());
                }
                break;
            case R.id.dialog_button_confirm:
                if (callback != null) {
                    callback.onConfirm(getDialog());
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}

/*
 * Trims the edited text after every change and warns through ToastUtils2.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入长度，超出的部分删去。
 */
public class MaxLengthWatcher implements TextWatcher {
    public EditText editText;
    public int maxLength;

    public MaxLengthWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            // The delete runs the watcher again, but the text then equals maxLength, so it stops.
            // Pasting 25 characters with a limit of 20 keeps the first 20 and shows one toast.
            s.delete(maxLength, s.length());
            ToastUtils2.show("最多输入" + maxLength + "个字符");
        }
    }
}

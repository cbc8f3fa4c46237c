/*
 * Holds the password rule, and an input filter that strips unwanted characters from typed or
 * pasted text.
 */
package unnamed;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 密码规则与输入框设置
 */
public class AppUtils {
    /**
     * 6-18 位，须同时含字母和数字
     */
    public static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{6,18}$");

    public static boolean isValidPassword(String password) {
        // A null password is invalid; "abc123" passes, while "123456" fails for lacking a letter.
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * 昵称输入：不收空白、换行和表情
     */
    public static void setupInput(EditText editText) {
        editText.setSingleLine(true);
        // setFilters replaces the whole filter array, so any earlier filters on the field, such as
        // a length limit, are dropped.
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // Surrogate halves drop characters outside the Basic Multilingual Plane;
                // OTHER_SYMBOL drops symbol characters inside it.
                if (!Character.isWhitespace(c) && !Character.isSurrogate(c)
                        && Character.getType(c) != Character.OTHER_SYMBOL) {
                    kept.append(c);
                }
            }
            // null accepts the input unchanged when nothing was removed; otherwise the kept text
            // replaces it, so pasting "a b" inserts "ab".
            return kept.length() == end - start ? null : kept.toString();
        }});
    }
}

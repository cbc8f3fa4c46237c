/*
 * Rejects typed or pasted text that holds characters outside an allowed set, in practice surrogate
 * pairs such as emoji, by restoring the text saved just before the edit. beforeTextChanged saves
 * the text and the start position, and onTextChanged checks the inserted range and rolls back
 * through setText. suppressChange makes the watcher skip the change that its own setText causes.
 */
package com.renraria.zcpromotion.view;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ContainsEmojiEditText extends AppCompatEditText {

    /**
     * True only between the rollback setText and the onTextChanged it fires, which sets it back to
     * false.
     */
    public boolean suppressChange;
    public int    lastSelection;
    public String lastText;

    public ContainsEmojiEditText(Context context) {
        super(context);
        setupTextWatcher();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTextWatcher();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTextWatcher();
    }

    public final void setupTextWatcher(){
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshots where the edit starts and the text before each edit so that an emoji
                // insertion can be rolled back.
                if (!suppressChange) {
                    lastSelection = start;
                    lastText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!suppressChange) {
                    //判断是否输入了表情符
                    if (count >= 2) {
                        // If the range would run past the end of the text, endPos falls back to
                        // lastSelection, which gives an empty range that never triggers a
                        // rollback.
                        int endPos = ((lastSelection+count) > s.length() ? lastSelection : (lastSelection+count));
                        CharSequence subSq = s.subSequence(lastSelection,endPos);
                        if(containsEmoji(subSq.toString())){
                            // Set before setText so that the change setText fires is skipped
                            // rather than checked again.
                            suppressChange = true;
                            setText(lastText);
                            Editable editable = getText();
                            if (editable instanceof Spannable) {
                                // After a rollback the cursor goes to the end of the text, not
                                // back to where the edit was.
                                Selection.setSelection(editable, editable.length());
                            }
                        }
                    }
                } else {
                    suppressChange = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public static boolean containsEmoji(String input){
        for (int i = 0; i < input.length(); i++) {
            if (!isValidChar(input.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Surrogates 0xD800 to 0xDFFF, the control chars other than 0, tab, LF and CR, and 0xFFFE to
     * 0xFFFF fail this test; a char is 16 bits, so the last range can never match.
     */
    public static boolean isValidChar(char c) {
        return (c == 0x0) ||
                (c == 0x9) ||
                (c == 0xA) ||
                (c == 0xD) ||
                ((c >= 0x20) && (c <= 0xD7FF)) ||
                ((c >= 0xE000) && (c <= 0xFFFD)) ||
                ((c >= 0x10000) && (c <= 0x10FFFF));
    }

}

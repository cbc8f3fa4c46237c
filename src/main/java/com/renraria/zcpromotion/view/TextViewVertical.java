package com.renraria.zcpromotion.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A label read top to bottom: one character wide, so each character takes its own line.
 */
public class TextViewVertical extends AppCompatTextView {

    public TextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEms(1);
    }
}

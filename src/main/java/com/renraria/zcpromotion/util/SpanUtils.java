/*
 * Wraps a single SpannableStringBuilder. append records where the new piece starts, and each style
 * call covers from that start to the current end, so a style call must follow the append it
 * belongs to. create returns the same builder, not a copy.
 */
package com.renraria.zcpromotion.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text piece by piece: each setter styles the piece appended last.
 */
public class SpanUtils {

    public SpannableStringBuilder builder = new SpannableStringBuilder();
    public int start;

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    /**
     * Size in pixels.
     */
    public SpanUtils setFontSize(int size) {
        // Example: append("ab").append("cd").setFontSize(12) sizes only "cd", the range 2 to 4.
        // The exclusive flags keep text appended later out of the span.
        builder.setSpan(new AbsoluteSizeSpan(size), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        return builder;
    }
}

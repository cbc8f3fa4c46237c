// Stand-in for com.github.mikephil.charting.formatter.ValueFormatter (MPAndroidChart, not served by Maven Central): turns a value into the
// text shown for it.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}

// Stand-in for com.github.mikephil.charting.data.LineDataSet (MPAndroidChart, not served by Maven Central): a line's points and how it is
// drawn, kept as given.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    private List<Entry> values;
    private final String label;
    private boolean drawIcons = true;
    private int color;
    private float lineWidth = 1f;
    private int[] circleColors;
    private boolean drawCircleHole = true;
    private float formLineWidth;
    private float formSize;
    private float valueTextSize;
    private int valueTextColor;
    private ValueFormatter valueFormatter;
    private DashPathEffect highlightDashPathEffect;
    private boolean drawFilled;
    private Drawable fillDrawable;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    @Override
    public List<Entry> getValues() {
        return values;
    }

    public void setValues(List<Entry> values) {
        this.values = values;
    }

    /**
     * Empty in this stub, unlike MPAndroidChart, which recomputes the set's minimum and maximum
     * from its entries.
     */
    public void notifyDataSetChanged() {
    }

    public void setDrawIcons(boolean drawIcons) {
        this.drawIcons = drawIcons;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Kept as given, unlike MPAndroidChart, which caps the width at 10 and converts it from dp to
     * pixels.
     */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setCircleColors(int... colors) {
        circleColors = colors;
    }

    public void setDrawCircleHole(boolean drawCircleHole) {
        this.drawCircleHole = drawCircleHole;
    }

    public void setFormLineWidth(float formLineWidth) {
        this.formLineWidth = formLineWidth;
    }

    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }

    /**
     * Kept as given, unlike MPAndroidChart, which converts the size from dp to pixels.
     */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        highlightDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }
}

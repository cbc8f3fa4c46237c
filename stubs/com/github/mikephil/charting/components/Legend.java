// Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart, not served by Maven Central): keeps the legend's form.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        SQUARE, LINE
    }

    protected LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        this.form = form;
    }
}

/*
 * Connects the layout to LearningReportFragment. The constructor looks up each view by id and
 * stores it in the fragment's fields, then wires the year button and both series buttons to
 * onViewClicked through debouncing click listeners. unbind reverses this by clearing the fields
 * and detaching the listeners, and it may run only once per binding.
 */
package com.renraria.zcpromotion.fragment.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.view.circleprogress.CircleProgress;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LearningReportFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value marks the binding as already released.
     */
    public LearningReportFragment target;

    public View viewBtnSelectYear;
    public View viewBtnDoNum;
    /**
     * The three click targets are kept so unbind() can detach their listeners.
     */
    public View viewBtnDoTrueNum;

    /**
     * Every lookup here is a required one, so the layout must contain each id with the stated view
     * type. The description strings name the field in the resulting error.
     */
    public LearningReportFragment_ViewBinding(final LearningReportFragment target, View source) {
        this.target = target;

        target.chart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'chart'", LineChart.class);
        target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'circleProgressBar'", CircleProgress.class);
        View view = Utils.findRequiredView(source, R.id.btn_select_year, "field 'btnSelectYear' and method 'onViewClicked'");
        target.btnSelectYear = Utils.castView(view, R.id.btn_select_year, "field 'btnSelectYear'", TextView.class);
        viewBtnSelectYear = view;
        // The listener passes on the clicked view, so onViewClicked tells the three buttons apart
        // by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDoNum = Utils.findRequiredViewAsType(source, R.id.tv_do_num, "field 'tvDoNum'", TextView.class);
        target.tvDoTrueNum = Utils.findRequiredViewAsType(source, R.id.tv_do_true_num, "field 'tvDoTrueNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_do_num, "field 'btnDoNum' and method 'onViewClicked'");
        target.btnDoNum = Utils.castView(view, R.id.btn_do_num, "field 'btnDoNum'", RadioButton.class);
        viewBtnDoNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_do_true_num, "field 'btnDoTrueNum' and method 'onViewClicked'");
        target.btnDoTrueNum = Utils.castView(view, R.id.btn_do_true_num, "field 'btnDoTrueNum'", RadioButton.class);
        viewBtnDoTrueNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.layoutList = Utils.findRequiredViewAsType(source, R.id.layout_list, "field 'layoutList'", LinearLayout.class);
        target.tvTruePoint = Utils.findRequiredViewAsType(source, R.id.tv_true_point, "field 'tvTruePoint'", TextView.class);
    }

    @Override
    public void unbind() {
        LearningReportFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind hits the check above and throws.
        this.target = null;

        target.chart = null;
        target.circleProgressBar = null;
        target.btnSelectYear = null;
        target.tvDoNum = null;
        target.tvDoTrueNum = null;
        target.btnDoNum = null;
        target.btnDoTrueNum = null;
        target.rg = null;
        target.layout = null;
        target.layoutList = null;
        target.tvTruePoint = null;

        // The retained views are used here because the matching fragment fields were just set to
        // null above.
        viewBtnSelectYear.setOnClickListener(null);
        viewBtnSelectYear = null;
        viewBtnDoNum.setOnClickListener(null);
        viewBtnDoNum = null;
        viewBtnDoTrueNum.setOnClickListener(null);
        viewBtnDoTrueNum = null;
    }
}

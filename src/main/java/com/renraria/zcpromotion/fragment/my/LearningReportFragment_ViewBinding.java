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

import unnamed.tt;
import unnamed.ut;

/**
 * Binds the report fragment's views and routes clicks on the three buttons to onViewClicked.
 */
public class LearningReportFragment_ViewBinding implements Unbinder {
    public LearningReportFragment target;

    public View view2131296449;
    public View view2131296411;
    /**
     * The three click targets are kept so a() can detach their listeners.
     */
    public View view2131296413;

    public LearningReportFragment_ViewBinding(final LearningReportFragment target, View source) {
        this.target = target;

        target.chart = ut.b(source, 2131296818, "field 'chart'", LineChart.class);
        target.circleProgressBar = ut.b(source, R.id.circle_progress_bar, "field 'circleProgressBar'", CircleProgress.class);
        // Looked up as a plain View first because the same view gets both the field and the click
        // listener.
        View view = ut.a(source, R.id.btn_select_year, "field 'btnSelectYear' and method 'onViewClicked'");
        target.btnSelectYear = ut.a(view, R.id.btn_select_year, "field 'btnSelectYear'", TextView.class);
        view2131296449 = view;
        view.setOnClickListener(new tt() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDoNum = ut.b(source, R.id.tv_do_num, "field 'tvDoNum'", TextView.class);
        target.tvDoTrueNum = ut.b(source, R.id.tv_do_true_num, "field 'tvDoTrueNum'", TextView.class);
        view = ut.a(source, R.id.btn_do_num, "field 'btnDoNum' and method 'onViewClicked'");
        target.btnDoNum = ut.a(view, R.id.btn_do_num, "field 'btnDoNum'", RadioButton.class);
        view2131296411 = view;
        view.setOnClickListener(new tt() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        view = ut.a(source, R.id.btn_do_true_num, "field 'btnDoTrueNum' and method 'onViewClicked'");
        target.btnDoTrueNum = ut.a(view, R.id.btn_do_true_num, "field 'btnDoTrueNum'", RadioButton.class);
        view2131296413 = view;
        view.setOnClickListener(new tt() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        target.rg = ut.b(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.layout = ut.b(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.layoutList = ut.b(source, R.id.layout_list, "field 'layoutList'", LinearLayout.class);
        target.tvTruePoint = ut.b(source, R.id.tv_true_point, "field 'tvTruePoint'", TextView.class);
    }

    /**
     * Unbinding clears every bound field. A second call throws because target is already null.
     */
    @Override
    public void a() {
        LearningReportFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so any further call fails the check above.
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

        // Removing the listeners drops the anonymous callbacks, which hold the fragment.
        view2131296449.setOnClickListener(null);
        view2131296449 = null;
        view2131296411.setOnClickListener(null);
        view2131296411 = null;
        view2131296413.setOnClickListener(null);
        view2131296413 = null;
    }
}

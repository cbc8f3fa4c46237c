/*
 * Opens the learning report for a logged-in user and checks the first shown subject fragment once
 * its data has arrived: year button, counts, progress rows and the line chart. shown returns the
 * LearningReportFragment that has a view, skipping any without one. The test also checks that the
 * score and progress requests name the same subject, and that the chart-type button and year
 * picker respond.
 */
package com.renraria.zcpromotion.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renraria.zcpromotion.Screens;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.fragment.my.LearningReportFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;


/** Subject tabs, year, score ring and counts, the chart with both series, progress rows. */
@RunWith(RobolectricTestRunner.class)
public class LearningReportActivityTest extends Screens {

    @Before
    public void setUp() throws Exception {
        login("13800000081");
    }

    private static LearningReportFragment shown(LearningReportActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LearningReportFragment && f.getView() != null) {
                return (LearningReportFragment) f;
            }
        }
        return null;
    }

    @Test
    public void reportShowsCountsChartAndProgressRows() {
        // visible() attaches the window, so the pager lays out and creates its fragments.
        LearningReportActivity activity = Robolectric.buildActivity(LearningReportActivity.class).setup().visible().get();
        until(() -> activity.viewPager.getAdapter() != null && activity.viewPager.getAdapter().getItemCount() > 0);
        until(() -> shown(activity) != null);
        LearningReportFragment report = shown(activity);
        // Progress rows and chart data come from separate requests, so each is polled.
        until(() -> report.layoutList.getChildCount() == 4);
        until(() -> report.chart.getData() != null);
        // The year button starts at the current calendar year.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), report.btnSelectYear.getText().toString());
        assertEquals("0道", report.tvDoNum.getText().toString());
        assertEquals("0%", report.tvTruePoint.getText().toString());
        assertEquals("每日一练", ((TextView) report.layoutList.getChildAt(0).findViewById(R.id.tv_item_subject)).getText().toString());
        assertEquals(7, ((com.github.mikephil.charting.data.LineDataSet) report.chart.getData().getDataSetByIndex(0)).getValues().size());

        click(report.btnDoTrueNum);
        // btnDoTrueNum switches the chart to type 3.
        assertEquals(3, report.chartType);
        click(report.btnSelectYear);
        // The year button opens a popup rather than changing the year at once.
        assertTrue(report.popup.isShow());
        int subjectId = server.received("getMyScoreInfo").get(0).get("subjectId").getAsInt();
        assertEquals(subjectId, server.received("getStudyProgress").get(0).get("subjectId").getAsInt());
    }
}

/*
 * Shows a study report for one subject. It has a ring and counts for the accuracy of a chosen
 * year, a line chart of one study-record series, and one progress row per practice kind.
 * onCreateContent builds the year picker and the chart, then starts three separate server requests
 * whose observers fill these parts on the main thread. The loaded record is kept in studyRecord,
 * and chartType picks which of its two series refreshChart draws, so the series buttons redraw
 * without a new request. Picking a year reloads only the score info.
 */
package com.renraria.zcpromotion.fragment.my;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.logger.Logger;
import com.lxj.xpopup.core.BasePopupView;
import com.renraria.zcpromotion.MyApp;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.IntentionSubjectBean;
import com.renraria.zcpromotion.bean.MyScoreInfoBean;
import com.renraria.zcpromotion.bean.StudyProgressBean;
import com.renraria.zcpromotion.bean.StudyRecordBean;
import com.renraria.zcpromotion.bean.TextBean;
import com.renraria.zcpromotion.view.circleprogress.CircleProgress;
import com.renraria.zcpromotion.view.poppup.YearListPopup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.TopicTypeFragment;
import com.annimon.stream.Stream;
import unnamed.UrlUtils;
import unnamed.ToastUtils2;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import androidx.core.content.ContextCompat;
import io.reactivex.schedulers.Schedulers;
import com.github.mikephil.charting.components.AxisBase;
import unnamed.OnSelectListener;
import unnamed.RequestBodyUtils;
import unnamed.RequestParams;
import com.github.mikephil.charting.components.Legend;
import com.lxj.xpopup.XPopup;
import unnamed.ResultObserver;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.components.YAxis;

public class LearningReportFragment extends TopicTypeFragment {

    /**
     * Parallel to tabIcons. fillProgressList reads both with the same index, and that index also
     * picks the counters in its switch, so the order here must match cases 0 to 3.
     */
    public String[] tabTitles = {"每日一练", "章节练习", "历年真题", "模拟试题"};
    public int[] tabIcons = {R.drawable.ic_day_report, R.drawable.ic_zj_report, R.drawable.ic_ln_report, R.drawable.ic_mn_report};

    /**
     * Read from the "DATA" argument. Its id is sent with every request this fragment makes.
     */
    public IntentionSubjectBean.ChildsBean subject;

    public LineChart chart;

    public CircleProgress circleProgressBar;

    public TextView btnSelectYear;

    public TextView tvDoNum;

    public TextView tvDoTrueNum;

    public RadioButton btnDoNum;

    public RadioButton btnDoTrueNum;

    public RadioGroup rg;

    public LinearLayout layout;

    public LinearLayout layoutList;

    public TextView tvTruePoint;

    public List<TextBean> yearItems;

    public YearListPopup yearPopup;

    public BasePopupView popup;

    /**
     * Holds the year shown on the button, as text. loadScoreInfo parses it with Integer.valueOf,
     * so it must stay numeric.
     */
    public String year;

    /**
     * Selects the chart series. 2 draws solveProblemArray with its own colour and fill, and any
     * other value draws correctArray. 3 also adds a "%" suffix to point labels, and any value but
     * 2 gets a fixed 0 to 100 y-range.
     */
    public int chartType = 2;

    /**
     * Null until loadStudyRecord succeeds. Each later success replaces it and redraws.
     */
    public StudyRecordBean studyRecord;

    @Override
    public void onCreateContent(LayoutInflater inflater, View scaffoldView, Bundle savedInstanceState) {
        super.onCreateContent(inflater, scaffoldView, savedInstanceState);

        setScaffoldContent(R.layout.fragment_learning_report);

        // Binding has to come before the setup calls below, because they use the bound chart and
        // year button.
        ButterKnife.bind(this, scaffoldView);

        // Read before the three loads, since each request sends subject.id.
        subject = getArguments().getParcelable("DATA");

        setupYearSelector();

        setupChart();

        // The three loads run at the same time and fill separate views, so their order here does
        // not matter.
        loadScoreInfo();

        loadStudyRecord();

        loadStudyProgress();
    }

    public final void setupYearSelector() {
        yearItems = new ArrayList<>();
        // The selector starts on the current calendar year, which is also the first value sent by
        // loadScoreInfo.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        year = "" + currentYear;
        btnSelectYear.setText(year);
        // Runs once, so the list holds only the current year, marked as selected.
        for (int i = 0; i < 1; i++) {
            String yearText = "" + (currentYear - i);
            TextBean textBean = new TextBean(yearText);
            if (i == 0) textBean.isSelect = true;
            yearItems.add(textBean);
        }

        yearPopup = new YearListPopup(MyApp.obtainContext(), yearItems);

        XPopup.Builder popupBuilder = new XPopup.Builder(MyApp.obtainContext());
        popupBuilder.hasShadowBg(false);
        popupBuilder.atView(btnSelectYear);

        popupBuilder.asCustom(yearPopup);
        // popup refers to yearPopup itself. onViewClicked shows it when the year button is tapped.
        popup = yearPopup;

        // Choosing a year updates the stored year and the button text, then reloads only the score
        // info. The chart and progress requests send no year.
        yearPopup.setOnSelectClickListener(new OnSelectListener() {
            @Override
            public void onSelect(String text) {
                year = text;
                btnSelectYear.setText(text);
                loadScoreInfo();
            }
        });
    }

    public void setupChart() {
        chart.setBackgroundColor(Color.WHITE);
        chart.setNoDataText("");
        chart.setTouchEnabled(false);
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(true);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineWidth(0f);
        xAxis.setAxisLineColor(0);
        xAxis.setTextColor(ContextCompat.getColor(MyApp.obtainContext(), R.color.color_chart_axis_x));
        xAxis.setTextSize(7f);
        // The x range from -0.2 to 6.2 leaves a margin around indices 0 to 6, which is room for
        // seven points. refreshChart never changes this range.
        xAxis.setAxisMinimum(-0.2f);
        xAxis.setAxisMaximum(6.2f);
        xAxis.enableGridDashedLine(10f, 5f, 0f);
        xAxis.setGridDashedLine(new DashPathEffect(new float[]{10, 5}, 0));
        // Plain index labels, used until refreshChart puts in date labels.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) (value));
            }
        });

        YAxis yAxis = chart.getAxisLeft();
        // the left axis shows no labels
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });
        chart.getAxisRight().setEnabled(false);

        yAxis.setTextColor(ContextCompat.getColor(MyApp.obtainContext(), R.color.color_chart_axis_y));
        yAxis.setGranularity(1f);
        yAxis.setAxisLineWidth(0.1f);
        yAxis.enableGridDashedLine(5f, 3f, 0f);
        // This minimum holds only until refreshChart sets both y bounds for the loaded series.
        yAxis.setAxisMinimum(15);

        chart.animateX(1500);

        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setEnabled(false);
    }

    /**
     * Redraws the chart from studyRecord for the current chartType. It builds one entry per
     * record, with its index as x and sum_look_time as y, labels x with each record's
     * uv_look_date, sizes the y-axis and installs a line data set.
     */
    public final void refreshChart() {
        // The series buttons can be tapped before the record has loaded.
        if (studyRecord == null) {
            return;
        }
        // Clearing drops the old data set, so the set built below gets the colour, fill and
        // formatter of the current series.
        if (chart.getData() != null) {
            chart.clear();
        }
        final int chartColor = ContextCompat.getColor(MyApp.obtainContext(), chartType == 2 ? R.color.text_chart_line_2 : R.color.report_chart_line);
        final Drawable drawable = ContextCompat.getDrawable(MyApp.obtainContext(), chartType == 2 ? R.drawable.shape_gradient_count : R.drawable.shape_gradient_percent);

        List<Entry> values = new ArrayList<>();

        List<StudyRecordBean.Data> records = (chartType == 2 ? studyRecord.solveProblemArray : studyRecord.correctArray);
        for (int i = 0; i < records.size(); i++) {
            // Each entry carries an icon, but the icon is not drawn because the data set below
            // turns icon drawing off.
            values.add(new Entry(i, records.get(i).sum_look_time, ContextCompat.getDrawable(MyApp.obtainContext(), R.drawable.ic_add_red)));
        }
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Guards against axis positions outside the data, which the fixed -0.2 to 6.2
                // range produces. With three records, position 5 gets an empty label instead of an
                // index error.
                return (value < 0.f || value > records.size() - 1) ? "" : records.get((int) value).uv_look_date;
            }
        });

        YAxis yAxis = chart.getAxisLeft();
        // Sorted ascending, so the last element is the largest time.
        List<Integer> sortedTimes = Stream.of(records).map(data -> data.sum_look_time).sorted().toList();
        // For the count series the top is the largest value plus 20. For example, times 5, 12 and
        // 30 give a 0 to 50 axis, and an empty list gives 0 to 20. Any other series uses a fixed 0
        // to 100 range.
        yAxis.setAxisMaximum(chartType == 2 ? (sortedTimes.isEmpty() ? 0 : sortedTimes.get(records.size() - 1)) + 20f : 100f);
        yAxis.setAxisMinimum(0f);

        LineDataSet set1;
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {

            set1 = new LineDataSet(values, "");
            set1.setDrawIcons(false);
            set1.setColor(chartColor);
            set1.setLineWidth(1f);
            set1.setCircleColors(new int[]{chartColor});
            set1.setDrawCircleHole(true);
            set1.setFormLineWidth(1f);
            set1.setFormSize(15f);
            set1.setValueTextSize(7f);
            set1.setValueTextColor(chartColor);

            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Reads chartType each time a label is drawn: type 3 shows values like "45%"
                    // and type 2 shows bare numbers. The fraction is cut off, not rounded.
                    return (int) value + (chartType == 1 ? "min" : (chartType == 3 ? "%" : ""));
                }
            });
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setDrawFilled(true);
            set1.setFillDrawable(drawable);

            // create a data object with the data sets
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            LineData lineData = new LineData(dataSets);

            // set data
            chart.setData(lineData);
        }
    }

    /**
     * Fetches the score totals for the subject and the selected year. It shows the finished and
     * right counts, plus the rounded accuracy in both the text and the ring.
     */
    public final void loadScoreInfo() {
        ResultObserver<BaseResult<MyScoreInfoBean>> resultObserver = new ResultObserver<BaseResult<MyScoreInfoBean>>(this) {
            @Override
            public void onSuccess(BaseResult<MyScoreInfoBean> result) {
                MyScoreInfoBean data = result.data;
                // Zero right answers gives 0 straight away, without dividing.
                double truePoint = (data.rightNum == 0 ? 0.f : data.rightNum / data.finishNum * 100);
                Logger.d("正确率：" + truePoint);
                // Rounds half-up to a whole percent, so 66.7 and 66.5 both become 67. Values of
                // zero or less go straight to 0.
                double roundedPoint = truePoint <= 0 ? 0 : new BigDecimal(truePoint).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
                Logger.d("正确率 四舍五入：" + roundedPoint);
                tvTruePoint.setText((int) roundedPoint + "%");
                circleProgressBar.setProgress((int) roundedPoint);

                tvDoNum.setText((int) data.finishNum + "道");
                tvDoTrueNum.setText((int) data.rightNum + "道");
            }

            @Override
            public void onFailure(String exception) {
                // A failure only shows a toast, and the previous values stay on screen.
                ToastUtils2.show(exception);
            }
        };

        RequestParams requestParams = new RequestParams();
        requestParams.put("subjectId", subject.id);
        requestParams.put("year", Integer.valueOf(year));
        apiService.getMyScoreInfo(RequestBodyUtils.create(requestParams))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultObserver);
    }

    /**
     * Loads the record behind the chart. The request sends no year, so changing the year does not
     * fetch it again.
     */
    public final void loadStudyRecord() {
        ResultObserver<BaseResult<StudyRecordBean>> resultObserver = new ResultObserver<BaseResult<StudyRecordBean>>(this) {
            @Override
            public void onSuccess(BaseResult<StudyRecordBean> result) {
                // Stored before redrawing, because refreshChart reads this field and returns early
                // while it is null.
                studyRecord = result.data;
                refreshChart();
            }

            @Override
            public void onFailure(String exception) {
                ToastUtils2.show(exception);
            }
        };

        RequestParams requestParams = new RequestParams();
        requestParams.put("subjectId", subject.id);
        requestParams.put("type", "2,3");
        requestParams.put("examSeasonId", "");
        requestParams.put("beginTime", "");
        requestParams.put("endTime", "");
        requestParams.setAuth(true);
        apiService.getStudyRecord(UrlUtils.getUrl("/auth/user/current"), RequestBodyUtils.create(requestParams))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultObserver);
    }

    /**
     * Loads the topic, finished and right counts for each practice kind, then builds the progress
     * rows.
     */
    public final void loadStudyProgress() {
        ResultObserver<BaseResult<StudyProgressBean>> resultObserver = new ResultObserver<BaseResult<StudyProgressBean>>(this) {
            @Override
            public void onSuccess(BaseResult<StudyProgressBean> result) {
                fillProgressList(result.data);
            }

            @Override
            public void onFailure(String exception) {
                ToastUtils2.show(exception);
            }
        };

        RequestParams requestParams = new RequestParams();
        requestParams.put("subjectId", subject.id);
        requestParams.setAuth(true);
        apiService.getStudyProgress(UrlUtils.getUrl("/auth/user/current"), RequestBodyUtils.create(requestParams))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultObserver);
    }

    /**
     * Handles the three clicks wired by the view binding. The year button opens the picker, and
     * the two series buttons set chartType and redraw from the stored record without a request.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_select_year:
                popup.show();
                break;
            case R.id.btn_do_num:
                chartType = 2;
                refreshChart();
                break;
            case R.id.btn_do_true_num:
                chartType = 3;
                refreshChart();
                break;
        }
    }

    /**
     * Inflates one row per entry of tabTitles and appends it to layoutList. Existing rows are not
     * removed, so each call adds four more.
     */
    public final void fillProgressList(StudyProgressBean bean) {
        for (int i = 0; i < tabTitles.length; i++) {
            View inflate = LayoutInflater.from(MyApp.obtainContext()).inflate(R.layout.item_progress, null);
            ImageView ivTabIcon = inflate.findViewById(R.id.iv_tab_icon);
            TextView tvItemSubject = inflate.findViewById(R.id.tv_item_subject);
            TextView tvItemDoNum = inflate.findViewById(R.id.tv_do_num);
            TextView tvTrueNum = inflate.findViewById(R.id.tv_true_num);
            TextView tvTruePercent = inflate.findViewById(R.id.tv_true_percent);
            ivTabIcon.setImageResource(tabIcons[i]);
            tvItemSubject.setText(tabTitles[i]);

            ProgressBar progressBar = inflate.findViewById(R.id.progress_bar);

            int topicNum = 0;
            int finishNum = 0;
            int rightNum = 0;
            switch (i) {
                case 0:
                    topicNum = bean.dayTopicNum;
                    finishNum = bean.dayFinishNum;
                    rightNum = bean.dayRightNum;
                    break;
                case 1:
                    topicNum = bean.chapterTopicNum;
                    finishNum = bean.chapterFinishNum;
                    rightNum = bean.chapterRightNum;
                    break;
                case 2:
                    topicNum = bean.oldExamTopicNum;
                    finishNum = bean.oldExamFinishNum;
                    rightNum = bean.oldExamRightNum;
                    break;
                case 3:
                    topicNum = bean.simulationTopicNum;
                    finishNum = bean.simulationFinishNum;
                    rightNum = bean.simulationRightNum;
                    break;
            }
            // The bar's maximum is the topic count and its progress is the finished count, so 30
            // done out of 120 fills a quarter.
            progressBar.setMax(topicNum);
            progressBar.setProgress(finishNum);
            tvItemDoNum.setText("" + finishNum + "/" + topicNum);
            tvTrueNum.setText("" + rightNum);
            // Integer percent, cut off rather than rounded: 7 right out of 9 finished gives 77%.
            // Zero right answers shows 0% without dividing.
            tvTruePercent.setText("" + (rightNum == 0 ? 0 : rightNum * 100 / finishNum) + "%");
            layoutList.addView(inflate);
        }
    }

}

/*
 * Builds a dialog from three NumberPicker wheels, with their unit labels and an OK button, all
 * made in code. Every path that changes the date funnels into updateWheels, which first clamps
 * selected into [min, max] and then narrows each wheel's range around it. OK dismisses the dialog,
 * then passes selected's millisecond timestamp to the listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 生日选择框：年、月、日三个滚轮，范围 minDate 到 maxDate，点"确定"回调所选日期的时间戳。
 */
public class BirthdayPicker {

    public interface OnDateSelectListener {
        void onDateSelected(long timestamp);
    }

    public Dialog dialog;
    public NumberPicker yearPicker, monthPicker, dayPicker;
    public Button btnOk;
    public TextView yearLabel, monthLabel, dayLabel;
    /**
     * All three calendars use the default time zone and locale; min and max are fixed by the
     * constructor.
     */
    public Calendar min = Calendar.getInstance();
    public Calendar max = Calendar.getInstance();
    public Calendar selected = Calendar.getInstance();

    public BirthdayPicker(Context context, OnDateSelectListener listener, long minDate, long maxDate) {
        min.setTimeInMillis(minDate);
        max.setTimeInMillis(maxDate);
        // The initial selection is the latest allowed date.
        selected.setTimeInMillis(maxDate);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        yearPicker = new NumberPicker(context);
        monthPicker = new NumberPicker(context);
        dayPicker = new NumberPicker(context);
        yearLabel = label(context, "年");
        monthLabel = label(context, "月");
        dayLabel = label(context, "日");
        wheels.addView(yearPicker);
        wheels.addView(yearLabel);
        wheels.addView(monthPicker);
        wheels.addView(monthLabel);
        wheels.addView(dayPicker);
        wheels.addView(dayLabel);
        // Rebuilds the date from all three wheels, whichever one moved.
        NumberPicker.OnValueChangeListener change = (picker, oldVal, newVal) -> {
            // Setting day 1 first stops a month change from rolling over; Jan 31 moved to February
            // would otherwise land in March.
            selected.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
            // The day is then capped at the month's length: 31 in February of a non-leap year
            // becomes 28.
            selected.set(Calendar.DAY_OF_MONTH, Math.min(dayPicker.getValue(), selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
            updateWheels();
        };
        yearPicker.setOnValueChangedListener(change);
        monthPicker.setOnValueChangedListener(change);
        dayPicker.setOnValueChangedListener(change);

        btnOk = new Button(context);
        btnOk.setText("确定");
        btnOk.setOnClickListener(v -> {
            // Dismissed before the callback, so the listener sees the dialog already closed.
            dialog.dismiss();
            listener.onDateSelected(selected.getTimeInMillis());
        });
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(wheels);
        root.addView(btnOk);
        dialog = new Dialog(context);
        dialog.setTitle("选择生日");
        dialog.setContentView(root);
    }

    public TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        return view;
    }

    /**
     * 滚轮到头后是否循环
     */
    public void setCanLoop(boolean loop) {
        yearPicker.setWrapSelectorWheel(loop);
        monthPicker.setWrapSelectorWheel(loop);
        dayPicker.setWrapSelectorWheel(loop);
    }

    /**
     * 是否在年、月、日滚轮旁显示单位
     */
    public void setShowYear(boolean show) {
        yearLabel.setVisibility(show ? TextView.VISIBLE : TextView.GONE);
    }

    public void setShowMonth(boolean show) {
        monthLabel.setVisibility(show ? TextView.VISIBLE : TextView.GONE);
    }

    public void setShowDay(boolean show) {
        dayLabel.setVisibility(show ? TextView.VISIBLE : TextView.GONE);
    }

    /**
     * 预选 yyyy-MM-dd 的日期；为空或不可解析时选最晚日期
     */
    public void setSelectedDate(String date) {
        long time = DateUtils.parseDate(date, false);
        // A parse result of 0 is treated as no date and falls back to the latest date; any other
        // value is clamped in updateWheels.
        selected.setTimeInMillis(time == 0 ? max.getTimeInMillis() : time);
        updateWheels();
    }

    public void show() {
        // Refreshed on show so that any setSelectedDate or range state is reflected on the wheels.
        updateWheels();
        dialog.show();
    }

    public final void updateWheels() {
        // Clamping first keeps the values set below inside the wheel ranges, since NumberPicker
        // keeps its value within min and max.
        if (selected.before(min)) {
            selected.setTimeInMillis(min.getTimeInMillis());
        }
        if (selected.after(max)) {
            selected.setTimeInMillis(max.getTimeInMillis());
        }
        int year = selected.get(Calendar.YEAR);
        int month = selected.get(Calendar.MONTH) + 1;
        yearPicker.setMinValue(min.get(Calendar.YEAR));
        yearPicker.setMaxValue(max.get(Calendar.YEAR));
        yearPicker.setValue(year);
        // Only the boundary years are narrowed: with min 1990-05-20, the 1990 wheel offers months
        // 5 to 12.
        monthPicker.setMinValue(year == min.get(Calendar.YEAR) ? min.get(Calendar.MONTH) + 1 : 1);
        monthPicker.setMaxValue(year == max.get(Calendar.YEAR) ? max.get(Calendar.MONTH) + 1 : 12);
        monthPicker.setValue(month);
        // Also with min 1990-05-20, May 1990 offers days 20 to 31.
        boolean minMonth = year == min.get(Calendar.YEAR) && month == min.get(Calendar.MONTH) + 1;
        boolean maxMonth = year == max.get(Calendar.YEAR) && month == max.get(Calendar.MONTH) + 1;
        dayPicker.setMinValue(minMonth ? min.get(Calendar.DAY_OF_MONTH) : 1);
        // Otherwise the top is the month's real length, for example 29 for February 2024.
        dayPicker.setMaxValue(maxMonth ? max.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayPicker.setValue(selected.get(Calendar.DAY_OF_MONTH));
    }
}

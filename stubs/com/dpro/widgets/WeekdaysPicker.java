// Stand-in for com.dpro.widgets.WeekdaysPicker (not on Maven Central): a row of seven day toggles,
// Sunday first, each showing the day's initial. Days are java.util.Calendar constants
// (Calendar.SUNDAY to Calendar.SATURDAY). A click toggles the day and tells the listener.
package com.dpro.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WeekdaysPicker extends LinearLayout {
    private static final int SELECTED_COLOR = Color.parseColor("#e91e63");
    private static final int UNSELECTED_COLOR = Color.parseColor("#cccccc");

    private final TextView[] mDayViews = new TextView[7];
    private OnWeekdaysChangeListener mListener;

    public WeekdaysPicker(Context context) {
        this(context, null);
    }

    public WeekdaysPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            final int dayOfWeek = day;
            TextView dayView = new TextView(context);
            dayView.setText(names[day].substring(0, 1).toUpperCase());
            dayView.setGravity(Gravity.CENTER);
            dayView.setTextColor(Color.WHITE);
            dayView.setClickable(true);
            dayView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDaySelected(dayOfWeek, !v.isSelected());
                    if (mListener != null) {
                        mListener.onChange(WeekdaysPicker.this, dayOfWeek, getSelectedDays());
                    }
                }
            });
            mDayViews[day - 1] = dayView;
            setDaySelected(day, false);
            addView(dayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setOnWeekdaysChangeListener(OnWeekdaysChangeListener listener) {
        mListener = listener;
    }

    /**
     * Selects exactly the given days; the listener is not called.
     */
    public void setSelectedDays(List<Integer> days) {
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            setDaySelected(day, days != null && days.contains(day));
        }
    }

    /**
     * The selected days in Calendar order, Sunday first.
     */
    public List<Integer> getSelectedDays() {
        List<Integer> selected = new ArrayList<>();
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            if (mDayViews[day - 1].isSelected()) {
                selected.add(day);
            }
        }
        return selected;
    }

    private void setDaySelected(int day, boolean selected) {
        TextView dayView = mDayViews[day - 1];
        dayView.setSelected(selected);
        dayView.setBackgroundColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
    }
}

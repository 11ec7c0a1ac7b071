// Stand-in for com.dpro.widgets.OnWeekdaysChangeListener (WeekdaysPicker library, not on Maven Central).
package com.dpro.widgets;

import android.view.View;

import java.util.List;

public interface OnWeekdaysChangeListener {
    /**
     * Called after a click toggled a day; days are java.util.Calendar constants (SUNDAY to SATURDAY).
     */
    void onChange(View view, int clickedDayOfWeek, List<Integer> selectedDays);
}

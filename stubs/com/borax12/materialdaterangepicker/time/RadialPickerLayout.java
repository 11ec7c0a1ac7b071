// Stand-in for com.borax12.materialdaterangepicker.time.RadialPickerLayout (MaterialDateRangePicker,
// not on Maven Central): the picker for one time, here a FrameLayout holding an android.widget.TimePicker.
package com.borax12.materialdaterangepicker.time;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TimePicker;

public class RadialPickerLayout extends FrameLayout {
    final TimePicker mTimePicker;

    public RadialPickerLayout(Context context) {
        this(context, null);
    }

    public RadialPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTimePicker = new TimePicker(context);
        addView(mTimePicker);
    }
}

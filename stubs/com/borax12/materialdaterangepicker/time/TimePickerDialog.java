// Stand-in for com.borax12.materialdaterangepicker.time.TimePickerDialog (MaterialDateRangePicker,
// not on Maven Central): an android.app.DialogFragment with a start and an end time picker; OK hands
// both times to the OnTimeSetListener.
package com.borax12.materialdaterangepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TimePickerDialog extends DialogFragment {

    /**
     * The callback used to indicate the user is done filling in the start and end time.
     */
    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int hourOfDayEnd, int minuteEnd);
    }

    private OnTimeSetListener mCallback;
    private int mInitialHourOfDay;
    private int mInitialMinute;
    private int mInitialHourOfDayEnd;
    private int mInitialMinuteEnd;
    private boolean mIs24HourMode;
    private boolean mDismissOnPause;

    /**
     * Unlike the library, which saves the chosen times in onSaveInstanceState, this stub keeps
     * them only in fields, so a dialog that the system recreates through this constructor starts
     * with every field at its default: both pickers at 0:00, 12-hour mode and no callback.
     */
    public TimePickerDialog() {
        // Empty constructor required for dialog fragment.
    }

    public static TimePickerDialog newInstance(OnTimeSetListener callback,
                                               int hourOfDay, int minute, boolean is24HourMode) {
        return newInstance(callback, hourOfDay, minute, is24HourMode, hourOfDay, minute);
    }

    public static TimePickerDialog newInstance(OnTimeSetListener callback,
                                               int hourOfDay, int minute, boolean is24HourMode,
                                               int hourOfDayEnd, int minuteEnd) {
        return newInstance(callback, hourOfDay, minute, is24HourMode, hourOfDayEnd, minuteEnd, false);
    }

    /**
     * The range form with the dismiss-on-pause flag: when it is true the dialog closes itself when the
     * activity pauses instead of surviving it.
     */
    public static TimePickerDialog newInstance(OnTimeSetListener callback,
                                               int hourOfDay, int minute, boolean is24HourMode,
                                               int hourOfDayEnd, int minuteEnd, boolean dismissOnPause) {
        TimePickerDialog ret = new TimePickerDialog();
        ret.mCallback = callback;
        ret.mInitialHourOfDay = hourOfDay;
        ret.mInitialMinute = minute;
        ret.mInitialHourOfDayEnd = hourOfDayEnd;
        ret.mInitialMinuteEnd = minuteEnd;
        ret.mIs24HourMode = is24HourMode;
        ret.mDismissOnPause = dismissOnPause;
        return ret;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final RadialPickerLayout start = createPicker(mInitialHourOfDay, mInitialMinute);
        final RadialPickerLayout end = createPicker(mInitialHourOfDayEnd, mInitialMinuteEnd);

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(createLabel("From"));
        layout.addView(start);
        layout.addView(createLabel("To"));
        layout.addView(end);

        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mCallback != null) {
                            mCallback.onTimeSet(start,
                                    start.mTimePicker.getHour(), start.mTimePicker.getMinute(),
                                    end.mTimePicker.getHour(), end.mTimePicker.getMinute());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDismissOnPause) dismiss();
    }

    private RadialPickerLayout createPicker(int hourOfDay, int minute) {
        RadialPickerLayout picker = new RadialPickerLayout(getActivity());
        picker.mTimePicker.setIs24HourView(mIs24HourMode);
        picker.mTimePicker.setHour(hourOfDay);
        picker.mTimePicker.setMinute(minute);
        return picker;
    }

    private TextView createLabel(String text) {
        TextView label = new TextView(getActivity());
        label.setText(text);
        return label;
    }
}

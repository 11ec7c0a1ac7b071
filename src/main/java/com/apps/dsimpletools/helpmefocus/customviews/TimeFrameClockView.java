package com.apps.dsimpletools.helpmefocus.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.apps.dsimpletools.helpmefocus.R;
import com.apps.dsimpletools.helpmefocus.model.ProfileTimeSlot;

/**
 * Draws a clock outline with the profile's time slot as a filled wedge. At half a degree per
 * minute, one turn is 12 hours, so the part of a slot beyond 12 hours is drawn again in the
 * overflow colour.
 */
public class TimeFrameClockView extends View {

    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private Path path = new Path();
    private Paint strokePaint, arcPaint, overflowPaint;
    private RectF arcBounds;
    private int centerX, centerY;
    private float startAngle = 0, endAngle = 0;
    private int defaultColor = 0xFF44C8E5;
    private int arcColor = defaultColor, overflowColor = defaultColor;

    private ProfileTimeSlot timeFrame = null;

    public TimeFrameClockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    /**
     * Updating angles based on available start and end dates
     */
    private void updateAngles(){

        //retrieve timeframe values
        int startHour = timeFrame.getProfileStartHour();
        // timeFrame must be set before this runs; a null slot throws a NullPointerException at the
        // first getter.
        int startMinute = timeFrame.getProfileStartMinute();
        int endHour = timeFrame.getProfileEndHour();
        int endMinute = timeFrame.getProfileEndMinute();

        //convert values to minutes
        int start = 0, end = 0;
        if (startHour > 0) start = startHour * 60;
        start += startMinute;
        if (endHour > 0) end = endHour * 60;
        end += endMinute;

        // Wraps past midnight: 22:00 to 02:00 gives start = 1320 and end = 120 + 1440 = 1560, a
        // 240-minute span. Equal start and end times give a zero-length span.
        if (start > end) end += 1440; // add 24 hours in case the end time is before the start time

        // convert time values in minutes to degrees
        // multiply by 0.5 because every minute equals 0.5 degrees
        startAngle = (start * 0.5f) - 90f ; // -90 to show clock time correctly
        endAngle = (end * 0.5f) - 90f; // -90 to show clock time correctly

        //redraw clock
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getWidth();
        getHeight();
        super.onDraw(canvas);
        canvas.drawPath(path, strokePaint);
        // Until setProfileTimeFrame is called, both angles are 0, so only the outline shows.
        // arcBounds comes from onMeasure, so this relies on the view being measured before it is
        // drawn.
        canvas.drawArc(arcBounds, startAngle, endAngle - startAngle, true, arcPaint);
        // if the angle is over 360 then handle the overflow beyond 24 hours
        if (endAngle - startAngle > 360) {
            // A sweep beyond 360 degrees would only cover the full circle again, so the excess is
            // painted over in overflowColor. A 14-hour slot sweeps 420 degrees, and the first 60
            // degrees after the start get the overflow colour.
            canvas.drawArc(arcBounds, startAngle, (endAngle - startAngle) - 360, true, overflowPaint);
        }
    }

    @SuppressWarnings("deprecation")
    private void readAttributes(AttributeSet attrs, int defStyle) {
        // The clock colour sets both the outline colour and the arc colour; the overflow colour
        // sets only the overflow.
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TimeFrameClockView, defStyle, 0);
        defaultColor = typedArray.getColor(R.styleable.TimeFrameClockView_tfcv_clockColor, defaultColor);
        arcColor = typedArray.getColor(R.styleable.TimeFrameClockView_tfcv_clockColor, defaultColor);
        overflowColor = typedArray.getColor(R.styleable.TimeFrameClockView_tfcv_overflowColor, defaultColor);
        typedArray.recycle();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(dpToPx(2));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(defaultColor);
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        arcPaint.setColor(arcColor);
        overflowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overflowPaint.setAntiAlias(true);
        overflowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        overflowPaint.setColor(overflowColor);
        // Padding is captured once, at construction; later calls to setPadding do not change the
        // drawn circle.
        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();
    }
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int widthWithoutPadding = MeasureSpec.getSize(widthMeasureSpec) - (paddingLeft + paddingRight);
        final int heightWithoutPadding = MeasureSpec.getSize(heightMeasureSpec) - (paddingTop + paddingBottom);
        final int diameter = Math.min(widthWithoutPadding, heightWithoutPadding);
        int strokeMargin = dpToPx(1);
        // The diameter is the smaller padded side minus 1 dp, so the 2 dp outline stroke stays
        // inside the view. A 300 px side at density 2 gives (300 - 2) / 2 = 149 px.
        int circleRadius = (diameter - strokeMargin) / 2;
        int x, y;
        path.reset();
        centerX = x = MeasureSpec.getSize(widthMeasureSpec) / 2;
        centerY = y = MeasureSpec.getSize(heightMeasureSpec) / 2;
        path.addCircle(x, y, circleRadius, Path.Direction.CW);
        // using circleRadius instead of half the diameter creates a nice margin for the stroke around the edge
        arcBounds = new RectF(centerX - circleRadius, centerY - circleRadius, centerX + circleRadius, centerY + circleRadius);
    }
    private int dpToPx(int dp) {
        // Uses the system display density and truncates the result, so dpToPx(1) at density 1.5
        // returns 1.
        return (int)(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public void setProfileTimeFrame(ProfileTimeSlot timeFrame) {
        this.timeFrame = timeFrame;
        updateAngles();
    }
}

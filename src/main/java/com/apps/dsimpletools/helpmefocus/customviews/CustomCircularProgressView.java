/*
 * Draws a circular progress ring: a full background circle, then a progress arc that starts at 12
 * o'clock, then optional centred text on top. The constructor reads stroke width, colours, cap
 * style and text visibility from XML attributes. setProgress animates sweepAngle from its current
 * value to the target angle, and each animation frame calls invalidate so that onDraw repaints.
 * The setters store a value and invalidate, and every draw reconfigures the paints, so changes
 * show on the next frame. The ring's size is read from the view at each draw and fits the square
 * of the smaller side.
 */
package com.apps.dsimpletools.helpmefocus.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.apps.dsimpletools.helpmefocus.R;

/**
 * Custom View to build Progress view
 */
public class CustomCircularProgressView extends View{

    /**
     * The three paints are created once in the constructor and fully reconfigured in each draw
     * method.
     */
    private final Paint progressPaint;
    private final Paint backgroundPaint;
    private final Paint textPaint;
    /**
     * Current arc sweep in degrees. The animator writes it and drawProgress reads it, and each new
     * animation starts from it.
     */
    private float sweepAngle = 0;
    /**
     * Zero until the first onDraw, which refreshes both through updateSize.
     */
    private int viewWidth, viewHeight;
    private float maxAngle = 360f;
    /**
     * Stroke width in pixels, 15 unless XML overrides it. It also serves as the ring's inset from
     * the top-left edge.
     */
    private int strokeWidth = 15;
    private int animationDuration = 400;
    /**
     * Together with maxAngle this gives 360 / 100 = 3.6 degrees per progress unit.
     */
    private int maxProgress = 100;
    private boolean showText = false;
    private String progressText = "";
    private boolean roundCap = true;
    private int progressColor = -1, backgroundColor = -1, textColor = -1;

    /**
     * Inflation constructor; it passes 0 so that no default style attribute is applied.
     */
    public CustomCircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        //retrieve and initialize values
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomCircularProgressViewOptions);
        // Each second argument applies only when the attribute is missing from XML.
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.CustomCircularProgressViewOptions_cpv_strokeWidth, strokeWidth);
        showText = typedArray.getBoolean(R.styleable.CustomCircularProgressViewOptions_cpv_showText, true);
        roundCap = typedArray.getBoolean(R.styleable.CustomCircularProgressViewOptions_cpv_roundCap, true);
        progressColor = typedArray.getColor(R.styleable.CustomCircularProgressViewOptions_cpv_strokeColor,
                getResources().getColor(R.color.colorPrimary));
        backgroundColor = typedArray.getColor(R.styleable.CustomCircularProgressViewOptions_cpv_backgroundColor,
                getResources().getColor(R.color.progressViewBgColor));
        textColor = typedArray.getColor(R.styleable.CustomCircularProgressViewOptions_cpv_strokeColor,
                getResources().getColor(R.color.colorPrimary));

        //release retrieved xml attributes
        typedArray.recycle();
    }

    /**
     * Linear mapping in float arithmetic: progress 25 gives 3.6 * 25 = 90 degrees, a quarter ring.
     * The input is not clamped, so 150 gives 540.
     */
    private float progressToAngle(int progress){
        return (maxAngle/maxProgress)*progress;
    }

    /**
     * Method to draw background circle
     */
    private void drawBackground(Canvas canvas){

        //rectangle where arc is drawn
        RectF backgroundRect = new RectF(
                strokeWidth,
                strokeWidth,
                Math.min(viewWidth, viewHeight) - strokeWidth,
                Math.min(viewWidth, viewHeight) - strokeWidth
        );
        // Colour, width and style are set on every draw, so setter changes are picked up without
        // rebuilding the paint.
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);

        //Background needs to be a full circle, so 360f is the max. angle
        canvas.drawArc(backgroundRect, 0f, 360f, false, backgroundPaint);
    }

    /**
     * Method to draw progress circle
     */
    private void drawProgress(Canvas canvas){

        //rectangle where arc is drawn
        RectF progressRect = new RectF(
                strokeWidth,
                strokeWidth,
                Math.min(viewWidth, viewHeight) - strokeWidth,
                Math.min(viewWidth, viewHeight) - strokeWidth);

        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);
        // ROUND extends each arc end by half the stroke width beyond the swept angle. BUTT ends
        // the stroke exactly at the angle.
        progressPaint.setStrokeCap(roundCap ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        progressPaint.setStyle(Paint.Style.STROKE);

        //Angle 0 is at 3 o'clock, so start at -90 degrees to begin at 12 o'clock
        canvas.drawArc(progressRect, -90f, sweepAngle, false, progressPaint);
    }

    /**
     * Method to draw progress text
     */
    private void drawText(Canvas canvas){

        // Text size scales with the ring. For a 180 px smaller side the size is 20 px.
        textPaint.setTextSize(Math.min(viewWidth, viewHeight) / 9f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStrokeWidth(0);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);

        //Draw the text
        int x = viewWidth / 2;
        // Ascent is negative and descent is positive, so subtracting their average moves the
        // baseline down until the glyphs sit centred on viewHeight / 2. For example, ascent -15
        // and descent 5 give an average of -5, so y = h/2 + 5.
        int y = (int) ((viewHeight / 2) - ((textPaint.descent() + textPaint.ascent()) / 2));
        canvas.drawText(progressText, x, y, textPaint);
    }

    /**
     * Updates viewWidth and viewHeight
     */
    private void updateSize(){
        // The layout size is re-read on every draw, so the ring follows size changes without an
        // onSizeChanged hook.
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This must run before the draw calls, because all three calls derive their geometry from
        // viewWidth and viewHeight.
        updateSize();
        drawBackground(canvas);
        drawProgress(canvas);
        // The text is drawn last so that it sits over both arcs.
        if(showText)
            drawText(canvas);
    }

    /**
     * Sets the progress to be drawn on screen
     */
    public void setProgress(int progress) {
        // The animation starts at the current sweepAngle rather than 0. A call made mid-animation
        // therefore continues from wherever the arc currently is.
        ValueAnimator animator = ValueAnimator.ofFloat(sweepAngle, progressToAngle(progress));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the interpolated angle, and invalidate schedules onDraw to
                // paint it.
                sweepAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setProgressText(String progressText) {
        this.progressText = progressText;
        invalidate();
    }

    /**
     * This changes both the stroke thickness and the ring inset, because the arc rectangle is
     * built from strokeWidth.
     */
    public void setProgressWidth(int progressWidth) {
        this.strokeWidth = progressWidth;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }
}

package com.apps.dsimpletools.helpmefocus.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A class to intercept touch events, so that child views are not fired when the user taps on this layout
 */
public class InterceptTouchConstraintLayout extends ConstraintLayout {

    public InterceptTouchConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning true for every event, including ACTION_DOWN, hands the whole gesture to this
     * layout's own onTouchEvent, so children never receive touches.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }
}

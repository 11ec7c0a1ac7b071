// Stand-in for com.facebook.ads.MediaView (Audience Network SDK, not on Maven Central): a plain FrameLayout so
// layouts can inflate it.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.apps.dsimpletools.helpmefocus.generated.callback;

/**
 * Long-click listener of a binding: passes the long click on to the binding with the source id it
 * was made with; the binding's answer tells whether the long click was consumed.
 */
public final class OverlayLongClickListener implements android.view.View.OnLongClickListener {
    final OverlayLongClickHandler mListener;
    final int mSourceId;
    public OverlayLongClickListener(OverlayLongClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public boolean onLongClick(android.view.View callbackArg_0) {
        return mListener.onLongClick(mSourceId , callbackArg_0);
    }

    public interface OverlayLongClickHandler {
        boolean onLongClick(int sourceId , android.view.View callbackArg_0);
    }
}

/*
 * Wraps one listener and an id into a platform long-click listener; each long click is sent to the
 * listener with that id and the view.
 */
package com.apps.dsimpletools.helpmefocus.generated.callback;

/**
 * Long-click listener of a binding: passes the long click on to the binding with the source id it
 * was made with; the binding's answer tells whether the long click was consumed.
 */
public final class LongClickCallback implements android.view.View.OnLongClickListener {
    final Listener mListener;
    final int mSourceId;
    public LongClickCallback(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public boolean onLongClick(android.view.View callbackArg_0) {
        // A true result marks the long click as consumed, which stops the platform from also
        // firing a click on release.
        return mListener._internalCallbackOnLongClick(mSourceId , callbackArg_0);
    }

    public interface Listener {
        boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0);
    }
}

/*
 * Wraps one listener and an id into a platform click listener; each click becomes one call that
 * carries that id and the clicked view.
 */
package com.apps.dsimpletools.helpmefocus.generated.callback;

/**
 * Click listener of a binding: passes the click on to the binding with the source id it was made
 * with, so that one binding can tell its views apart.
 */
public final class ClickCallback implements android.view.View.OnClickListener {
    final Listener mListener;
    /**
     * Fixed per instance; the Listener tells callers apart only by this value.
     */
    final int mSourceId;
    public ClickCallback(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}

/*
 * Turns the platform's checked-change callback into one call on a shared Listener, tagged with a
 * fixed int id. A single Listener object can so handle the switches of many views and tell them
 * apart.
 */
package com.apps.dsimpletools.helpmefocus.generated.callback;

/**
 * Checked-change listener of a binding: passes the change on to the binding with the source id it
 * was made with.
 */
public final class CheckedCallback implements android.widget.CompoundButton.OnCheckedChangeListener {
    final Listener mListener;
    /**
     * Set once at construction and sent unchanged with every change.
     */
    final int mSourceId;
    public CheckedCallback(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onCheckedChanged(android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        mListener._internalCallbackOnCheckedChanged(mSourceId , callbackArg_0, callbackArg_1);
    }

    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1);
    }
}

package com.apps.dsimpletools.helpmefocus.ui.editProfile

import android.widget.SeekBar

/**
 * Progress arrives in seconds. fromUser separates user changes from programmatic ones.
 */
interface SeekBarCallback {
    /***
     * will be called when progress is updated
     */
    fun onProgressUpdated(seekBar: SeekBar, progressSeconds: Int, fromUser: Boolean)
    /***
     * will be called when progress is updated only after its committed
     */
    fun onProgressCommitted(seekBar: SeekBar, progressSeconds: Int , fromUser: Boolean)
}

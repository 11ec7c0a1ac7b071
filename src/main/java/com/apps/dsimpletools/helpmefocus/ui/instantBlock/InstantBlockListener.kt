package com.apps.dsimpletools.helpmefocus.ui.instantBlock

import android.widget.CompoundButton
import android.widget.SeekBar

interface InstantBlockListener {
    fun onQueryChanged(query: String?)
    fun onSeekProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean)
    /**
     * Same parameters as onSeekProgressChanged, used as a separate callback.
     */
    fun onSeekStateChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean)
    fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean)
}

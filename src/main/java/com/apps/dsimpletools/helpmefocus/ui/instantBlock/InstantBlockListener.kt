/*
 * Callbacks for the instant-block controls: editing the motivational text, separate minute and
 * hour SeekBars, and a checkable toggle.
 */
package com.apps.dsimpletools.helpmefocus.ui.instantBlock

import android.widget.CompoundButton
import android.widget.SeekBar

interface InstantBlockListener {
    fun onEditMotivationalText(motivationalText: String?)
    fun onMinutesChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean)
    /**
     * Same parameters as onMinutesChanged, used as a separate callback.
     */
    fun onHoursChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean)
    fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean)
}

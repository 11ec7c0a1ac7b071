package com.apps.dsimpletools.helpmefocus.ui.profiles

import android.view.View
import android.widget.SeekBar

/**
 * Super strict mode panel callbacks, implemented by ProfileViewModel.
 */
interface ProfileListener {
    fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean)
    fun onEditClicked(view: View)
    fun onAddClicked(view: View)
    fun onDeleteClicked(view: View)
    fun onDisableClick(view: View)
    fun onScheduleDeactivationClicked(view: View)
}

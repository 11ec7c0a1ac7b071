/*
 * Callbacks that the super strict mode panel's views call: seek bar progress changes, and clicks
 * on its pro, admin, super strict, disable and schedule-deactivation controls.
 */
package com.apps.dsimpletools.helpmefocus.ui.profiles

import android.view.View
import android.widget.SeekBar

/**
 * Super strict mode panel callbacks, implemented by ProfileViewModel.
 */
interface ProfileListener {
    fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean)
    fun onProClicked(view: View)
    fun onAdminClicked(view: View)
    fun onSuperStrictButtonClicked(view: View)
    fun onDisableClick(view: View)
    fun onScheduleDeactivationClicked(view: View)
}

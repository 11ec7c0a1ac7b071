package com.apps.dsimpletools.helpmefocus.ui.settings

import android.view.View
import android.widget.CompoundButton

/**
 * Callbacks from settings views, each receiving the triggering view or switch.
 */
interface SettingsViewListener {
    fun onSwitchChanged(compoundButton: CompoundButton, checked: Boolean)

    fun onSaveClicked(view: View)

    fun onToggleChanged(compoundButton: CompoundButton, checked: Boolean)

    fun onSendClicked(view: View)

    fun onConfirmClicked(view: View)
}

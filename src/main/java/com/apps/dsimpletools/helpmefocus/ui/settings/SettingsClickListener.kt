package com.apps.dsimpletools.helpmefocus.ui.settings

import android.view.View
import android.widget.CompoundButton

/**
 * Clicks from the password setup and reset dialogs (also called SettingsHandler by the reset view
 * model).
 */
interface SettingsClickListener {
    fun onCardClicked(view: View)

    fun onItemClicked(view: View)

    fun onLinkClicked(view: View)

    fun onSwitchChanged2(view: CompoundButton, isChecked: Boolean)
}

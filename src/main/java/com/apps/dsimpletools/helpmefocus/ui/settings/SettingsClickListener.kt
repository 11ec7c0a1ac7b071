/*
 * Declares the callbacks that the password setup and reset dialogs' views call: three take the
 * clicked view, and onSkipEmailChanged also gets the compound button's new checked state.
 */
package com.apps.dsimpletools.helpmefocus.ui.settings

import android.view.View
import android.widget.CompoundButton

/**
 * Clicks from the password setup and reset dialogs (also called SettingsHandler by the reset view
 * model).
 */
interface SettingsClickListener {
    fun onVerifyClicked(view: View)

    fun onSendCodeClicked(view: View)

    fun onSavePasswordClicked(view: View)

    fun onSkipEmailChanged(view: CompoundButton, isChecked: Boolean)
}

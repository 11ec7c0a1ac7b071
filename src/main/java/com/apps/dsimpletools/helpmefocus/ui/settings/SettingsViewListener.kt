/*
 * Declares the callbacks a settings screen calls for the pause and uninstall-prevention toggles
 * and for the reset, forgotten and password actions.
 */
package com.apps.dsimpletools.helpmefocus.ui.settings

import android.view.View
import android.widget.CompoundButton

interface SettingsViewListener {
    fun onPauseChanged(compoundButton: CompoundButton, checked: Boolean)

    fun onResetPasswordClicked(view: View)

    fun onUninstallPreventionChanged(compoundButton: CompoundButton, checked: Boolean)

    fun onForgotPasswordClicked(view: View)

    fun onPasswordClicked(view: View)
}

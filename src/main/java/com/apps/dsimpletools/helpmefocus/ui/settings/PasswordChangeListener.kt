package com.apps.dsimpletools.helpmefocus.ui.settings

/**
 * Receives the sender account that SettingsViewModel.loadEmail reads, or the reason it failed.
 */
interface PasswordChangeListener {
    fun onPasswordSaved(login: String, password: String)

    fun onPasswordRejected(message: String?)
}

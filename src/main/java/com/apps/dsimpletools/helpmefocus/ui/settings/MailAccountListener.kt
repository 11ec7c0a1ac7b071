/*
 * Two-outcome callback: either login and password both arrive, or a possibly null failure message
 * does.
 */
package com.apps.dsimpletools.helpmefocus.ui.settings

/**
 * Receives the sender account that SettingsViewModel.loadEmail reads, or the reason it failed.
 */
interface MailAccountListener {
    fun onAccountLoaded(login: String, password: String)

    fun onAccountFailed(message: String?)
}

package com.apps.dsimpletools.helpmefocus.ui.editProfile

/**
 * What the edit-profile screen offers: show a message, set its title, close.
 */
interface EditProfileView {
    fun showMessage(s: String)
    fun dismiss()
    fun showTitle(title: String)
}

package com.apps.dsimpletools.helpmefocus.ui.editProfile

/**
 * Clicks on the edit-profile screen's name, launch count and motivational text.
 */
interface EditProfileView {
    fun onEditMotivationalText(motivationalText: String)
    fun onEditLaunchCount()
    fun onEditName(name: String)
}

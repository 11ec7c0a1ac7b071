package com.apps.dsimpletools.helpmefocus.ui.profiles

import com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots

/**
 * Profile row callbacks. Only onProfileClick takes a position rather than a profile.
 */
interface ProfileActionListener {
    fun onProfileDelete(profile: ProfileWithAppsTimeSlots)
    fun onProfileToggled(profile: ProfileWithAppsTimeSlots, isActive: Boolean)
    fun onProfileClick(position: Int)
    fun onProfileCopy(profile: ProfileWithAppsTimeSlots)
    fun onProfileEdit(profile: ProfileWithAppsTimeSlots)
}

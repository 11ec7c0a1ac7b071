package com.apps.dsimpletools.helpmefocus.ui.profiles

import com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots

/**
 * Profile row callbacks. Only onTimeFrameRemoved takes a position rather than a profile.
 */
interface ProfileActionListener {
    fun onProfileSelected(profile: ProfileWithAppsTimeSlots)
    fun onProfileToggled(profile: ProfileWithAppsTimeSlots, isActive: Boolean)
    fun onTimeFrameRemoved(position: Int)
    fun onProfileEdit(profile: ProfileWithAppsTimeSlots)
    fun onProfileDelete(profile: ProfileWithAppsTimeSlots)
}

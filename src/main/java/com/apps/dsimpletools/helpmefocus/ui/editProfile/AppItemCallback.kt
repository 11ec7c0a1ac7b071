/*
 * Declares the callback that reports a changed ProfileTimeSlot.
 */
package com.apps.dsimpletools.helpmefocus.ui.editProfile

import com.apps.dsimpletools.helpmefocus.model.ProfileTimeSlot

interface AppItemCallback {
    fun onItemChanged(timeSlots: ProfileTimeSlot)
}

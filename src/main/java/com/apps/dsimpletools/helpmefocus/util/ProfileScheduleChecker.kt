/*
 * Checks an enabled profile against today's week day, then tests each time slot against the
 * current local hour and minute and returns true on the first match.
 */
package com.apps.dsimpletools.helpmefocus.util

import com.apps.dsimpletools.helpmefocus.helpers.isActiveOnThisWeekDay
import com.apps.dsimpletools.helpmefocus.model.ProfileTimeSlot
import com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots
import java.util.Calendar
import java.util.TimeZone

/**
 * Decides whether a profile is active right now from its week days and time slots.
 */
object ProfileScheduleChecker {

    /**
     * Both ends are inclusive. For 09:00–17:30, 12:00 and 17:30 match but 17:31 does not. For
     * 22:00–06:00, 23:15 and 05:59 match while 07:00 fails both halves. A 10:30–10:00 slot counts
     * as overnight and matches every minute except 10:01 to 10:29.
     */
    private fun isWithinTimeRange(timeSlot: ProfileTimeSlot, hour: Int, minute: Int): Boolean {
        val startHour = timeSlot.profileStartHour
        val startMinute = timeSlot.profileStartMinute
        val endHour = timeSlot.profileEndHour
        val endMinute = timeSlot.profileEndMinute
        // A slot whose start lies after its end runs past midnight
        return if (startHour <= endHour && (startHour != endHour || startMinute <= endMinute)) {
            (startHour < hour || startHour == hour && startMinute <= minute)
                    && (endHour > hour || endHour == hour && endMinute >= minute)
        } else {
            (hour >= startHour && (hour != startHour || minute >= startMinute) ||
                    hour <= endHour && (hour != endHour || minute <= endMinute))
        }
    }

    /**
     * Synchronized on the object, so concurrent checks run one at a time; a disabled profile, an
     * inactive week day or an empty slot list returns false before the clock is read.
     */
    @Synchronized
    fun isProfileActive(selectedProfile: ProfileWithAppsTimeSlots): Boolean {
        selectedProfile.profile.let { profile ->
            if (!profile.enabled ||
                !DaysOfWeek(profile.daysOfWeek).isActiveOnThisWeekDay() ||
                selectedProfile.timeSlots.isEmpty()) return false

            val currentProfileTimeSlots = selectedProfile.timeSlots

            val calendar = Calendar.getInstance(TimeZone.getDefault())
            val hour = calendar[Calendar.HOUR_OF_DAY]
            val minute = calendar[Calendar.MINUTE]

            for (timeSlot in currentProfileTimeSlots) {
                if( isWithinTimeRange(timeSlot, hour, minute))
                    return true
            }
        }
        return false
    }
}

/*
 * Room entity for one focus profile in the profile table; every column has a default, so Profile()
 * builds a full row, which ProfileWithAppsTimeSlots uses as its starting value. id stays null
 * until Room auto-generates it on insert, and createdTime captures epoch milliseconds at
 * construction.
 */
package com.apps.dsimpletools.helpmefocus.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "profile")
data class Profile (
        var daysOfWeek: Int = 0,
        var enabled: Boolean = false,
        var label: String = "",
        var restrictMotivationText: String = "",
        var restrictTimeout: Int = 0,
        var restrictNotifications: Boolean = false,
        var restrictAppLaunch: Boolean = true,
        var allowAppAccessWithPwd: Boolean = false,
        var profileTimeFrameType: Int = TimeFrameType.TIME_FRAME.value,
        var profileDayUsageLimit: Long = 30 * 60000,
        var profileDayLaunchCountLimit: Int = 100,
        var createdTime: Long = Date().time,
        @PrimaryKey(autoGenerate = true)
        var id: Long? = null)

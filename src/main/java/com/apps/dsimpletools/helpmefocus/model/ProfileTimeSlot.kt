/*
 * Room row storing one start and end hour/minute pair for a profile; its link column is named
 * profileId, not profile_id as in profile_application, and the relation must match that exact
 * name.
 */
package com.apps.dsimpletools.helpmefocus.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "profile_time_slots")
data class ProfileTimeSlot (
    var profileStartHour: Int,
    var profileStartMinute: Int,
    var profileEndHour: Int,
    var profileEndMinute: Int,
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    // foreign keys
    @ColumnInfo(name = "profileId")
    var profileId: Long? = null
)

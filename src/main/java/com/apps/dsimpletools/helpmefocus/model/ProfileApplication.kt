/*
 * Room row tying one application id to a profile through the profile_id column, which
 * ProfileWithAppsTimeSlots joins on; id stays null until Room generates it.
 */
package com.apps.dsimpletools.helpmefocus.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "profile_application")
data class ProfileApplication (
    val applicationId: String, // application bundle id
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    // foreign keys
    @ColumnInfo(name = "profile_id")
    var profileId: Long? = null
)

/*
 * Room result type that loads a profile together with its child rows: @Embedded reads the profile
 * columns into profile, and each @Relation fetches the rows whose link column equals the profile's
 * id. Defaults let Room create an empty instance before filling the fields.
 */
package com.apps.dsimpletools.helpmefocus.model

import androidx.room.Embedded
import androidx.room.Relation

class ProfileWithAppsTimeSlots {
        @Embedded
        var profile: @JvmSuppressWildcards Profile = Profile()
        @Relation(parentColumn = "id", entityColumn = "profileId")
        var timeSlots: @JvmSuppressWildcards List<ProfileTimeSlot> = listOf()
        @Relation(parentColumn = "id", entityColumn = "profile_id")
        var applications: @JvmSuppressWildcards List<ProfileApplication> = listOf()

    override fun toString(): String {
        return "ProfileWithAppsTimeSlots(profile=$profile, timeSlots=$timeSlots, applications=$applications)"
    }
}

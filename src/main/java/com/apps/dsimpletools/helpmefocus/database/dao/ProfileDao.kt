/*
 * Room access for profiles and their child time slots and applications, which point to a profile
 * through profileId. Each insert or update helper runs as one transaction: it writes the profile
 * row, stamps its id onto every child, then inserts the children, so a failure rolls back
 * everything. The count queries report what each table holds for one profile.
 */
package com.apps.dsimpletools.helpmefocus.database.dao

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.apps.dsimpletools.helpmefocus.model.Profile
import com.apps.dsimpletools.helpmefocus.model.ProfileApplication
import com.apps.dsimpletools.helpmefocus.model.ProfileTimeSlot
import com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots

/**
 * Data access object for profiles with their apps and time slots.
 */
@Dao
abstract class ProfileDao {
    /**
     * Rows with higher ids come first, and the LiveData emits again whenever the queried tables
     * change.
     */
    @Transaction
    @Query("SELECT *  from profile order by id desc")
    abstract fun observeAll(): LiveData<List<ProfileWithAppsTimeSlots>>

    @Transaction
    @Query("SELECT *  from profile where id = :profileId")
    abstract fun getProfileWithRelations(profileId: Long): ProfileWithAppsTimeSlots

    /**
     * With IGNORE, Room returns -1 instead of a new row id when the insert conflicts.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertProfile(profile: Profile): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertTimeSlots(timeSlots: List<ProfileTimeSlot>): List<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertApps(apps: List<ProfileApplication>): List<Long>

    @Update
    abstract fun updateProfile(profile: Profile): Int


    @Query("DELETE FROM ProfileApplication where profileId = :profId")
    abstract fun deleteAppsByProfile(profId: Long)

    @Query("DELETE FROM ProfileTimeSlot where profileId = :profId")
    abstract fun deleteTimeSlots(profId: Long)

    @Query("DELETE FROM profile where id = :profileId")
    abstract fun deleteProfile(profileId: Long): Int

    @Query("UPDATE profile SET enabled = 1 where id = :profileId")
    abstract fun enableProfile(profileId: Long): Int

    @Query("UPDATE profile SET enabled = 0 where id = :profileId")
    abstract fun disableProfile(profileId: Long): Int

    @Transaction
    open fun insertProfileWithRelations(profiles: ProfileWithAppsTimeSlots): Long {
        val profileId = insertProfile(profiles.profile)
        Log.i("ProfileDao", " profileId : $profileId")

        val timeSlots = profiles.timeSlots
        val apps = profiles.applications
        // Children must carry the new id before they are inserted, or they would not be linked to
        // this profile.
        profiles.timeSlots.forEach { it.profileId = profileId }
        apps.forEach { it.profileId = profileId }

        val timeSlotId = insertTimeSlots(timeSlots)
        val appsId = insertApps(apps)
        Log.i("ProfileDao", " timeSlotId : $timeSlotId, appsId : $appsId")

        return profileId
    }

    @Transaction
    open fun updateProfileWithRelations(profiles: ProfileWithAppsTimeSlots): Int {
        var updated = 0L + updateProfile(profiles.profile)

        // Children are replaced, not merged: the old apps and slots are deleted and the given
        // lists inserted again. The profile id must be non-null, or !! throws and the transaction
        // rolls back.
        deleteAppsByProfile(profiles.profile.id!!)
        deleteTimeSlots(profiles.profile.id!!)

        val timeSlots = profiles.timeSlots
        val apps = profiles.applications
        profiles.timeSlots.forEach { it.profileId = profiles.profile.id }
        profiles.applications.forEach { it.profileId = profiles.profile.id }

        insertTimeSlots(timeSlots)
        insertApps(apps)

        // Only the changed profile row is counted, so child rows never add to the result.
        return updated.toInt()
    }

    /**
     * count(*) yields a single row, so limit 1 keeps the total: three slots give 3.
     */
    @Query("SELECT count(*) FROM ProfileTimeSlot WHERE profileId = :profileId limit 1")
    abstract fun countTimeSlots(profileId: Long): Int

    @Query("SELECT count(*) FROM ProfileApplication WHERE profileId = :profileId limit 1")
    abstract fun countApps(profileId: Long): Int

    @Query("SELECT count(*) FROM Profile WHERE id = :profileId limit 1")
    abstract fun countProfiles(profileId: Long): Int
}

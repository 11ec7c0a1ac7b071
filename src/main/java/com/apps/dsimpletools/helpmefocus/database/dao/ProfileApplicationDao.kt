/*
 * Room data-access object for the rows that link packages to profiles. It inserts one row, and
 * looks up or deletes every row of a package.
 */
package com.apps.dsimpletools.helpmefocus.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.apps.dsimpletools.helpmefocus.model.ProfileApplication

@Dao
abstract class ProfileApplicationDao {

    /**
     * Room returns the new row's id; under the default conflict strategy a clashing key aborts the
     * insert with an exception.
     */
    @Insert
    abstract fun insert(application: ProfileApplication): Long

    /**
     * Spans every profile, so one package may return several rows.
     */
    @Query("SELECT * FROM ProfileApplication where packageName = :packageName")
    abstract fun findByPackage(packageName: String): List<ProfileApplication>

    /**
     * Removes the package from every profile at once.
     */
    @Query("DELETE FROM ProfileApplication where packageName = :packageName")
    abstract fun deleteByPackage(packageName: String)
}

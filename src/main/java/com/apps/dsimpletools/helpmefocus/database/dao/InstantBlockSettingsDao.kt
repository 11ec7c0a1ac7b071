/*
 * Room access to the instant block settings kept in the rule table: one insert and one live lookup
 * by id.
 */
package com.apps.dsimpletools.helpmefocus.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.apps.dsimpletools.helpmefocus.model.InstantBlockSettings

/**
 * Data access object for the instant block settings.
 */
@Dao
abstract class InstantBlockSettingsDao {
    /**
     * Conflicting rows are skipped, so an existing row keeps its settings.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(instantBlockSettings: InstantBlockSettings)

    @Query("SELECT *  from rule WHERE id = :id order by id limit 1")
    abstract fun observeById(id: Int): LiveData<InstantBlockSettings>

}

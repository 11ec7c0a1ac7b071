/*
 * Room DAO for the settings table: insert adds a row only once, observeById streams one row by id
 * as LiveData and update rewrites existing rows.
 */
package com.apps.dsimpletools.helpmefocus.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.apps.dsimpletools.helpmefocus.model.GeneralSettings

/**
 * Data access object for the general settings.
 */
@Dao
abstract class GeneralSettingsDao {
    /**
     * Returns -1 when an existing row blocks the insert.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(generalSettings: GeneralSettings): Long

    /**
     * The LiveData emits again after each change to settings and holds null while no row has this
     * id.
     */
    @Query("SELECT *  from settings WHERE id = :id order by id limit 1")
    abstract fun observeById(id: Int): LiveData<GeneralSettings>

    /**
     * Matches rows by primary key; rows not present are left unchanged.
     */
    @Update
    abstract fun update(vararg generalSettings: GeneralSettings)
}

/*
 * Room DAO over the usage_stats table: one insert that ignores conflicts, one LiveData read of the
 * latest row and two in-place counter updates that return changed-row counts.
 */
package com.apps.dsimpletools.helpmefocus.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.apps.dsimpletools.helpmefocus.model.AppState

/**
 * Data access object for app usage records.
 */
@Dao
abstract class AppStateDao {
    /**
     * A conflicting row is kept and the new one dropped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(appState: AppState)

    /**
     * Only the newest row by time is emitted; none means null.
     */
    @Query("SELECT *  from usage_stats WHERE app_id = :id order by time desc limit 1")
    abstract fun getAppState(date: Long): LiveData<AppState>

    /**
     * Returns the number of rows incremented; 0 means no row matched.
     */
    @Query("UPDATE usage_stats SET in_app_count = in_app_count + 1 WHERE app_id = :id  and in_app_status = :status")
    abstract fun updateScreenShownCount(date: Long, numberOfTimes: Int): Int

    /**
     * Increments in_app_count by one rather than setting it, so two calls add two; the result is
     * the changed-row count.
     */
    @Query("UPDATE usage_stats SET in_app_count = in_app_count + 1 WHERE date = :id  and in_app_status = :status and app_id = :allAppsId")
    abstract fun updateBypassCount(date: Long, bypassCount: Int, lastTimestamp: Long): Int
}

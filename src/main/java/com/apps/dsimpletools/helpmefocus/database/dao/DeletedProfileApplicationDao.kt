/*
 * Room DAO for DeletedProfileApplication rows matched on the purchaseToken column: insert returns
 * the new row id, findByApplicationId lists the matches and deleteByApplicationId removes them.
 */
package com.apps.dsimpletools.helpmefocus.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.apps.dsimpletools.helpmefocus.model.DeletedProfileApplication
import com.apps.dsimpletools.helpmefocus.model.ProfileApplication

@Dao
abstract class DeletedProfileApplicationDao {

    /**
     * Default conflict strategy aborts, so a duplicate key throws.
     */
    @Insert
    abstract fun insert(application: DeletedProfileApplication): Long

    /**
     * An id with no matching rows gives an empty list, not null.
     */
    @Query("SELECT * FROM DeletedProfileApplication where purchaseToken = :applicationId")
    abstract fun findByApplicationId(applicationId: String): List<ProfileApplication>

    /**
     * Removes every row carrying this application id, not just one.
     */
    @Query("DELETE FROM DeletedProfileApplication where purchaseToken = :applicationId")
    abstract fun deleteByApplicationId(applicationId: String)
}

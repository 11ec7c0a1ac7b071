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
    abstract fun insert(appState: DeletedProfileApplication): Long

    @Query("SELECT * FROM DeletedProfileApplication where purchaseToken = :token")
    abstract fun findByToken(token: String): List<ProfileApplication>

    /**
     * Removes every row carrying this token, not just one.
     */
    @Query("DELETE FROM DeletedProfileApplication where purchaseToken = :token")
    abstract fun deleteByToken(token: String)
}

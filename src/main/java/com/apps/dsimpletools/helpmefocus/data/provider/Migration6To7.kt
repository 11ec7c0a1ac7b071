/*
 * Upgrades schema version 6 to 7 by adding per_day_launch_count_limit to profiles as a non-null
 * integer that is 100 in every existing row.
 */
package com.apps.dsimpletools.helpmefocus.data.provider

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration6To7 : Migration(6, 7) {

    override fun migrate(database: SupportSQLiteDatabase) {
        Log. i (" Migration6To7", " invoked Migrate ")
        database . execSQL (" ALTER TABLE profiles ADD COLUMN per_day_launch_count_limit INTEGER NOT NULL DEFAULT 100")

    }
}

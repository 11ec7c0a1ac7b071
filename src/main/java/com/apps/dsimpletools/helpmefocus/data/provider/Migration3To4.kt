/*
 * Upgrades schema version 3 to 4 by creating deleted_profile_applications, keyed by _id, with a
 * required application_id and a nullable profile_id.
 */
package com.apps.dsimpletools.helpmefocus.data.provider

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration3To4 : Migration(3, 4) {

    override fun migrate(database: SupportSQLiteDatabase) {
        Log. i (" Migration3To4", " invoked Migrate ")
        database . execSQL ("CREATE TABLE IF NOT EXISTS deleted_profile_applications (_id INTEGER, application_id TEXT NOT NULL, profile_id INTEGER, PRIMARY KEY(_id))")
    }
}

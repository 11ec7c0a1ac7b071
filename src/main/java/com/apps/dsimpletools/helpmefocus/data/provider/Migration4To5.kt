/*
 * Upgrades schema version 4 to 5 by adding ignore_user_email to general_Settings as a non-null
 * integer whose default, SettingsDefault.IGNORE_USER_EMAIL, fills existing rows.
 */
package com.apps.dsimpletools.helpmefocus.data.provider

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.apps.dsimpletools.helpmefocus.model.SettingsDefault

object Migration4To5 : Migration(4, 5) {

    override fun migrate(database: SupportSQLiteDatabase) {
        Log. i (" Migration4To5", " invoked Migrate ")
        database . execSQL (" ALTER TABLE general_Settings ADD COLUMN ignore_user_email INTEGER NOT NULL DEFAULT ${SettingsDefault.IGNORE_USER_EMAIL.value}")

    }
}

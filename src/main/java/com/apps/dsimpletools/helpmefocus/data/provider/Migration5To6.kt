/*
 * Upgrades schema version 5 to 6 by adding app_paused to general_Settings as a non-null integer,
 * with SettingsDefault.APP_PAUSED filling that column in existing rows.
 */
package com.apps.dsimpletools.helpmefocus.data.provider

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.apps.dsimpletools.helpmefocus.model.SettingsDefault

object Migration5To6 : Migration(5, 6) {

    override fun migrate(database: SupportSQLiteDatabase) {
        Log. i (" Migration5To6", " invoked Migrate ")
        database . execSQL (" ALTER TABLE general_Settings ADD COLUMN app_paused INTEGER NOT NULL DEFAULT ${SettingsDefault.APP_PAUSED.value}")

    }
}

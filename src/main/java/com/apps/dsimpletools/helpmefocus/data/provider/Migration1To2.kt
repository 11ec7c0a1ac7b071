/*
 * Upgrades schema version 1 to 2 by adding two non-null integer columns to profiles.
 * time_frame_type defaults to TimeFrameType.TIME_FRAME's value and per_day_usage_limit defaults to
 * 1800000.
 */
package com.apps.dsimpletools.helpmefocus.data.provider

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.apps.dsimpletools.helpmefocus.model.TimeFrameType

object Migration1To2 : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        Log. i (" Migration1To2", " invoked Migrate ")
        // SQLite requires a DEFAULT when a NOT NULL column is added, and that default fills the
        // rows already present.
        database . execSQL (" ALTER TABLE profiles ADD COLUMN time_frame_type INTEGER NOT NULL DEFAULT " + TimeFrameType.TIME_FRAME.value)
        database . execSQL (" ALTER TABLE profiles ADD COLUMN per_day_usage_limit INTEGER NOT NULL DEFAULT 1800000")

    }
}

/*
 * Upgrades schema version 2 to 3 by adding four settings columns to general_Settings and setting
 * password_type to 1 on existing rows. It also creates the app_state table, keyed by date, with
 * bypass and block-screen counters.
 */
package com.apps.dsimpletools.helpmefocus.data.provider

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.apps.dsimpletools.helpmefocus.model.SettingsDefault

object Migration2To3 : Migration(2, 3) {

    override fun migrate(database: SupportSQLiteDatabase) {
        Log. i (" Migration2To3", " invoked Migrate ")
        database . execSQL (" ALTER TABLE general_Settings ADD COLUMN ssm_default_deactivation_time INTEGER NOT NULL DEFAULT ${SettingsDefault.DEFAULT_DEACTIVATION_TIME.value}")
        database . execSQL (" ALTER TABLE general_Settings ADD COLUMN block_screen_theme INTEGER NOT NULL DEFAULT ${SettingsDefault.DEFAULT_BLOCK_SCREEN_THEME.value }")
        // user_email is nullable, so existing rows get NULL and no default is needed.
        database . execSQL (" ALTER TABLE general_Settings ADD COLUMN user_email TEXT")
        // Existing rows first receive SettingsDefault.PASSWORD_TYPE here, and the UPDATE below
        // then overwrites that value.
        database . execSQL (" ALTER TABLE general_Settings ADD COLUMN password_type INTEGER NOT NULL DEFAULT ${SettingsDefault.PASSWORD_TYPE.value }")
        /*Existing rows get password type 1*/
        database . execSQL (" UPDATE general_Settings SET password_type = 1")
        // IF NOT EXISTS leaves an existing app_state table alone instead of failing.
        // last_bypass_timestamp is the only nullable column.
        database . execSQL ("CREATE TABLE IF NOT EXISTS app_state (date INTEGER NOT NULL, block_bypass_count INTEGER NOT NULL, block_screen_shown_count INTEGER NOT NULL, last_bypass_timestamp INTEGER , PRIMARY KEY(date))")
    }
}

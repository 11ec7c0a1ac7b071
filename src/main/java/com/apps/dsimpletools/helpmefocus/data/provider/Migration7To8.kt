/*
 * Upgrades schema version 7 to 8 by creating three tables. AugmentedSkuDetails is keyed by sku
 * with nullable text fields, purchase_table holds a required data text per integer id, and
 * pro_user holds an entitled integer per id.
 */
package com.apps.dsimpletools.helpmefocus.data.provider

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration7To8 : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Log. i (" Migration7To8", " invoked Migrate ")
        // Each statement uses IF NOT EXISTS, so a table that is already present is left unchanged.
        database . execSQL ("CREATE TABLE IF NOT EXISTS AugmentedSkuDetails (sku TEXT NOT NULL, type TEXT, price TEXT, title TEXT," +
                "description TEXT," +
                "originalJson TEXT," +
                "PRIMARY KEY(sku))")
        database . execSQL ("CREATE TABLE IF NOT EXISTS purchase_table (data TEXT NOT NULL, id INTEGER NOT NULL, PRIMARY KEY(id))")
        database . execSQL ("CREATE TABLE IF NOT EXISTS pro_user (entitled INTEGER NOT NULL, id INTEGER NOT NULL, PRIMARY KEY(id))")
    }
}

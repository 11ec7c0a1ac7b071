/*
 * Room database for the app's tables, reached through the lazily built singleton from getDatabase.
 * The instance uses double-checked locking on a @Volatile field and is built with the application
 * context. It applies the migrations from 1→2 through 7→8 and registers a callback. Existing
 * installs reach the current schema through the migrations. A newly created database file instead
 * gets its default GeneralSettings row from the callback.
 */
package com.apps.dsimpletools.helpmefocus.data.provider

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.apps.dsimpletools.helpmefocus.billing.SkuDetailsCache
import com.apps.dsimpletools.helpmefocus.database.dao.EntitlementStore
import com.apps.dsimpletools.helpmefocus.database.dao.ProfileApplicationDao
import com.apps.dsimpletools.helpmefocus.database.dao.ProfileDao
import com.apps.dsimpletools.helpmefocus.database.dao.DeletedProfileApplicationDao
import com.apps.dsimpletools.helpmefocus.database.dao.PurchaseRepository
import com.apps.dsimpletools.helpmefocus.database.dao.InstantBlockSettingsDao
import com.apps.dsimpletools.helpmefocus.database.dao.GeneralSettingsDao
import com.apps.dsimpletools.helpmefocus.database.dao.AppStateDao
import com.apps.dsimpletools.helpmefocus.model.GeneralSettings
import java.util.concurrent.Executors

/**
 * Helper class for projects Database
 */
abstract class HelpMeFocusDatabase : RoomDatabase() {
    /*Entity Dao */

    abstract val profileApplicationDao: ProfileApplicationDao
    abstract val instantBlockSettingsDao: InstantBlockSettingsDao
    abstract val profileDao : ProfileDao
    abstract val appDao: EntitlementStore
    abstract val deletedProfileApplicationDao: DeletedProfileApplicationDao
    abstract val generalSettingsDao: GeneralSettingsDao
    abstract val statsDao : SkuDetailsCache
    abstract val sessionDao : PurchaseRepository
    abstract val appStateDao : AppStateDao

    companion object {

        @Volatile
        private var INSTANCE: HelpMeFocusDatabase? = null

        fun getDatabase(context: Context): HelpMeFocusDatabase? {
            // The first check avoids locking once the database exists. The second check, under the
            // lock, stops two threads that both saw null from building two instances.
            if (INSTANCE == null) {
                synchronized(HelpMeFocusDatabase::class) {
                    if (INSTANCE == null) {
                        // Uses the application context so the singleton does not keep a reference
                        // to the activity or service that first asked for it.
                        INSTANCE = Room.databaseBuilder(context.applicationContext,
                                HelpMeFocusDatabase::class.java, "helpmefocus_kt.db")
                                .addMigrations(Migration1To2, Migration2To3, Migration3To4,Migration4To5,Migration5To6,Migration6To7,Migration7To8)
                                .addCallback(callback)
                                .build()
                    }
                }
            }
            return INSTANCE
        }


        /**
         * Room calls onCreate only when it creates the database file, not on later opens or after
         * migrations.
         */
        var callback: RoomDatabase.Callback = object : RoomDatabase.Callback() {
            override fun onCreate(db : SupportSQLiteDatabase) {
                // Inserts the default general settings row into the freshly created database
                Executors.newSingleThreadScheduledExecutor().run {
                    execute {
                        val dbInstance = INSTANCE
                        // INSTANCE is read when the task runs; if it is still null at that point,
                        // no row is inserted.
                        if(dbInstance != null && dbInstance.generalSettingsDao != null ) {
                            dbInstance.generalSettingsDao?.insert(GeneralSettings())
                        }
                    }
                    shutdown()
                }
            }
        }
    }


}

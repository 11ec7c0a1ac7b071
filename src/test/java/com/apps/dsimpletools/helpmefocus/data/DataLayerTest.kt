/*
 * Tests the repositories from RepositoryFactory against a real database. The repositories answer
 * on their own thread, so each LiveData handed to a callback is caught in a local var, waited for,
 * then awaited for the expected content. The tests cover default settings, profile round trips
 * with slots and apps, count queries, instant block settings, app state updates and the step from
 * schema version 7 to 8.
 */
package com.apps.dsimpletools.helpmefocus.data

import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import com.apps.dsimpletools.helpmefocus.RepositoryFactory
import com.apps.dsimpletools.helpmefocus.await
import com.apps.dsimpletools.helpmefocus.data.appstate.AppStateRepositoryCallbacks
import com.apps.dsimpletools.helpmefocus.data.provider.HelpMeFocusDatabase
import com.apps.dsimpletools.helpmefocus.model.AppState
import com.apps.dsimpletools.helpmefocus.model.GeneralSettings
import com.apps.dsimpletools.helpmefocus.model.InstantBlockSettings
import com.apps.dsimpletools.helpmefocus.model.Profile
import com.apps.dsimpletools.helpmefocus.model.ProfileApplication
import com.apps.dsimpletools.helpmefocus.model.ProfileTimeSlot
import com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots
import com.apps.dsimpletools.helpmefocus.profile.ProfileDataSource
import com.apps.dsimpletools.helpmefocus.repository.InstantBlockDataSource
import com.apps.dsimpletools.helpmefocus.resetSingletons
import com.apps.dsimpletools.helpmefocus.settings.SettingsDataSource
import com.apps.dsimpletools.helpmefocus.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CompletableFuture

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = resetSingletons()

    /**
     * Requests settings row 1; the callback only hands over the LiveData, so its value is awaited
     * separately.
     */
    private fun settings(): GeneralSettings? {
        var live: LiveData<GeneralSettings>? = null
        RepositoryFactory.provideSettingsRepository(context).getSettings(1, object : SettingsDataSource.LiveSettingsCallback {
            override fun onSettings(settings: LiveData<GeneralSettings>) { live = settings }
        })
        waitFor { live != null }
        return live!!.await()
    }

    /**
     * Waits until the list has exactly expected entries, since inserts and deletes land some time
     * after the call returns.
     */
    private fun profiles(expected: Int): List<ProfileWithAppsTimeSlots> {
        var live: LiveData<List<ProfileWithAppsTimeSlots>>? = null
        RepositoryFactory.provideProfileRepository(context).getLiveProfiles(object : ProfileDataSource.LiveProfilesCallback {
            override fun onLiveProfiles(data: LiveData<List<ProfileWithAppsTimeSlots>>) { live = data }
        })
        waitFor { live != null }
        return live!!.await { it != null && it.size == expected }!!
    }

    /**
     * Builds a profile with two slots, 9:00 to 12:30 and 14:00 to 18:00, and one application row
     * per package given, in order.
     */
    private fun profile(label: String, vararg apps: String) = ProfileWithAppsTimeSlots().apply {
        profile = Profile(daysOfWeek = 0b11, enabled = true, label = label)
        timeSlots = listOf(ProfileTimeSlot(9, 0, 12, 30), ProfileTimeSlot(14, 0, 18, 0))
        applications = apps.map { ProfileApplication(it) }
    }

    @Test
    fun newDatabaseHoldsTheDefaultGeneralSettingsRow() {
        val row = settings()!!
        assertEquals(1, row.id)
        // Equal to a default GeneralSettings, so a new database's row matches the model's defaults
        // field for field.
        assertEquals(GeneralSettings(), row)
        assertFalse(row.superStrictModeActivated)
    }

    @Test
    fun profileWithSlotsAndAppsRoundTripsAndEachCallChangesOnlyItsProfile() {
        val repository = RepositoryFactory.provideProfileRepository(context)
        repository.insertProfile(profile("Work", "com.example.mail", "com.example.chat"))
        repository.insertProfile(profile("Evening", "com.example.video"))
        val saved = profiles(2)
        val work = saved.single { it.profile.label == "Work" }
        assertEquals(listOf("com.example.mail", "com.example.chat"), work.applications.map { it.applicationId })
        assertEquals(listOf(9 to 0, 14 to 0), work.timeSlots.map { it.profileStartHour to it.profileStartMinute })
        assertEquals(listOf(12 to 30, 18 to 0), work.timeSlots.map { it.profileEndHour to it.profileEndMinute })
        // Every slot carries the id the database gave its profile, though the test builds the
        // slots without one.
        assertTrue(work.timeSlots.all { it.profileId == work.profile.id })
        val evening = saved.single { it.profile.label == "Evening" }

        repository.disableProfile(work.profile.id!!)
        // profiles(2) runs a fresh query on each poll, so each check sees the latest stored state.
        waitFor { profiles(2).single { it.profile.label == "Work" }.profile.enabled.not() }
        assertTrue(profiles(2).single { it.profile.label == "Evening" }.profile.enabled)

        repository.enableProfile(work.profile.id!!)
        waitFor { profiles(2).all { it.profile.enabled } }

        // After the delete, only Evening and its own application remain, so the delete removed no
        // other profile's apps.
        repository.deleteProfile(work.profile.id!!)
        val left = profiles(1)
        assertEquals(evening.profile.id, left.single().profile.id)
        assertEquals(listOf("com.example.video"), left.single().applications.map { it.applicationId })
    }

    @Test
    fun profileCountsReadWithoutChangingTheProfile() {
        RepositoryFactory.provideProfileRepository(context).insertProfile(profile("Work", "com.example.mail", "com.example.chat"))
        val id = profiles(1).single().profile.id!!
        val dao = HelpMeFocusDatabase.getDatabase(context)!!.profileDao
        // supplyAsync runs the DAO counts on a pool thread and get() waits for them; two apps, two
        // slots and one profile are expected for that id.
        val counts = CompletableFuture.supplyAsync { listOf(dao.countApps(id), dao.countTimeSlots(id), dao.countProfiles(id)) }.get()
        assertEquals(listOf(2, 2, 1), counts)
        assertTrue(profiles(1).single().profile.enabled)
    }

    @Test
    fun instantBlockSettingsAndTheDaysAppStateRoundTrip() {
        val instantBlock = RepositoryFactory.provideInstantBlockRepository(context)
        // The loaded settings must equal this value field for field, including the two-package
        // list.
        val saved = InstantBlockSettings(true, true, false, true, "Focus", listOf("com.example.a", "com.example.b"),
            1000L, 2000L, true, 1, 15)
        instantBlock.saveSettings(saved)
        var live: LiveData<InstantBlockSettings>? = null
        instantBlock.loadSettings(1, object : InstantBlockDataSource.Callback {
            override fun onLoaded(data: LiveData<InstantBlockSettings>) { live = data }
        })
        waitFor { live != null }
        assertEquals(saved, live!!.await())

        val appState = RepositoryFactory.provideAppStateRepository(context)
        // 86,400,000 ms is one day, so this key is the instant 20,000 days after the epoch.
        val day = 86_400_000L * 20_000
        fun state(): AppState? {
            var data: LiveData<AppState>? = null
            appState.getAppState(day, object : AppStateRepositoryCallbacks.AppStateListener {
                override fun onAppState(appState: LiveData<AppState>) { data = appState }
            })
            waitFor { data != null }
            // await { true } accepts null, so a missing row returns null instead of timing out.
            return data!!.await { true }
        }
        assertNull(state())
        appState.updateAppState(AppState(day, 0, 1, null))
        // Polled because updateAppState takes no callback.
        waitFor { state() != null }
        var updated = -1
        appState.updateBypassRecord(day, 2, 5000L, object : AppStateRepositoryCallbacks.UpdateListener {
            override fun onUpdated(rowId: Int) { updated = rowId }
        })
        waitFor { updated == 1 }
        appState.updateBypassWarning(day, 3, object : AppStateRepositoryCallbacks.UpdateListener {
            // Adding 1 makes the second callback visible: updated is already 1, so waiting for 2
            // means the warning update also reported row 1.
            override fun onUpdated(rowId: Int) { updated = rowId + 1 }
        })
        waitFor { updated == 2 }
        // The first update supplied 2 and 5000, the second 3, and all of them land in the one row
        // for day.
        assertEquals(AppState(day, 2, 3, 5000L), state())
    }

    @Test
    fun versionSevenDatabaseMigratesToEightAndPassesValidation() {
        // The file must be the one HelpMeFocusDatabase opens, or a new version-8 database is made
        // and the Kept profile is missing.
        val file = context.getDatabasePath("helpmefocus_kt.db")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            javaClass.getResource("/schema-v7.sql")!!.readText().split(";").map { it.trim() }.filter { it.isNotEmpty() }
                .forEach { db.execSQL(it) }
            // The version is set last and the file closed, so the app finds version 7 when it
            // opens it.
            db.version = 7
        }
        val database = HelpMeFocusDatabase.getDatabase(context)!!
        val sqlite = database.openHelper.writableDatabase
        // Getting the writable database forces the open, and with it the migration to 8.
        assertEquals(8, sqlite.version)
        sqlite.query("SELECT name FROM sqlite_master WHERE name IN ('AugmentedSkuDetails','purchase_table','pro_user')").use {
            assertEquals(3, it.count)
        }
        // Nothing in the test inserts Kept, so it comes from the version 7 script and survived the
        // migration.
        assertEquals("Kept", profiles(1).single().profile.label)
    }
}

/*
 * Drives the focus service under Robolectric and checks when it opens the block screen. Each test
 * first seeds the instant-block, profile or settings repositories and waits until their LiveData
 * holds that data. It then starts the service, posts foreground events to the shadow usage-stats
 * manager and advances the main looper one second at a time until the service starts an activity.
 * Blocking is seen only through started intents and their extras. setUp and tearDown swap
 * process-wide state (default time zone, crash handler, Timber trees, singletons) and restore it,
 * so one test's state cannot reach the next.
 */
package com.apps.dsimpletools.helpmefocus.enforcement

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.LiveData
import com.apps.dsimpletools.helpmefocus.RepositoryFactory
import com.apps.dsimpletools.helpmefocus.await
import com.apps.dsimpletools.helpmefocus.model.GeneralSettings
import com.apps.dsimpletools.helpmefocus.model.InstantBlockSettings
import com.apps.dsimpletools.helpmefocus.model.Profile
import com.apps.dsimpletools.helpmefocus.model.ProfileApplication
import com.apps.dsimpletools.helpmefocus.model.ProfileTimeSlot
import com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots
import com.apps.dsimpletools.helpmefocus.model.TimeFrameType
import com.apps.dsimpletools.helpmefocus.profile.ProfileDataSource
import com.apps.dsimpletools.helpmefocus.repository.InstantBlockDataSource
import com.apps.dsimpletools.helpmefocus.resetSingletons
import com.apps.dsimpletools.helpmefocus.services.FocusService
import com.apps.dsimpletools.helpmefocus.settings.SettingsDataSource
import com.apps.dsimpletools.helpmefocus.ui.overlayScreen.OverlayActivity
import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfilesActivity
import com.apps.dsimpletools.helpmefocus.util.PrefKeys
import com.apps.dsimpletools.helpmefocus.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import timber.log.Timber
import java.time.Duration
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class FocusServiceTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Events added to this shadow are the foreground history the service reads; all helpers and
     * tests share the one instance.
     */
    private val usageStats = shadowOf(context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager)
    /**
     * Captured when the test object is built, before any service code runs, so tearDown can put it
     * back.
     */
    private val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
    /**
     * The real default zone, kept because setUp replaces the process-wide default and tearDown
     * must restore it.
     */
    private val timeZone = TimeZone.getDefault()
    private var service: ServiceController<FocusService>? = null
    /**
     * A getter, so every use reads the wall clock again; the polling loop in blockScreen depends
     * on that.
     */
    private val now get() = System.currentTimeMillis()

    @Before
    fun setUp() {
        // a zone in which it is now about noon, so that the day's events and time frames never
        // cross midnight whenever the test runs
        val noon = TimeUnit.HOURS.toMillis(12)
        // The raw offset is noon minus the current UTC time of day. At 09:00 UTC it is +3 h, so
        // local time is 12:00; at 15:00 UTC it is -3 h. Its magnitude is under one day (86,400,000
        // ms), so the toInt cannot overflow.
        TimeZone.setDefault(SimpleTimeZone((noon - now % TimeUnit.DAYS.toMillis(1)).toInt(), "noon"))
    }

    @After
    fun tearDown() {
        // Null when a test never started the service, and the safe call then skips destroy.
        service?.destroy()
        // Removes the tree that profilesReloadedWhileTheirStatesAreUpdatedStillBlock plants, since
        // that tree blocks on a latch.
        Timber.uprootAll()
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        TimeZone.setDefault(timeZone)
        resetSingletons()
    }

    private fun startService() {
        // create then startCommand runs onCreate before onStartCommand, with flags and start id
        // both 0.
        service = Robolectric.buildService(FocusService::class.java).create().startCommand(0, 0)
    }

    private fun foreground(app: String, at: Long = now) {
        // With the default at the event is stamped now; tests pass earlier times to build usage
        // history before the service starts.
        usageStats.addEvent(app, at, UsageEvents.Event.MOVE_TO_FOREGROUND)
        // the service reads events stamped before its clock reading
        Thread.sleep(2)
    }

    /** Runs the service's one-second checks until it opens the block screen, for at most [seconds] s. */
    private fun blockScreen(seconds: Int = 10): Intent? {
        // The limit is wall-clock time, not looper time, so each pass costs one simulated second
        // plus the 50 ms sleep and whatever the idle takes. blockScreen(3) may therefore run fewer
        // than three checks.
        val end = now + seconds * 1000L
        while (now < end) {
            // Moves the looper's simulated clock forward one second and runs every task due by
            // then, which covers one of the service's checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // nextStartedActivity removes the intent it returns, so a started block screen is read
            // once and then gone.
            shadowOf(context).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun assertBlockScreenFor(app: String): Intent {
        // The !! fails the test when no activity starts within the default 10 seconds.
        val intent = blockScreen()!!
        assertEquals(OverlayActivity::class.java.name, intent.component!!.className)
        assertEquals(app, intent.getStringExtra(PrefKeys.restrictedApp))
        // the checks run every second while the app stays in front: forget the repeats
        while (shadowOf(context).nextStartedActivity != null) Unit
        return intent
    }

    private fun instantBlock(vararg apps: String) {
        val repository = RepositoryFactory.provideInstantBlockRepository(context)
        // The two timestamps run from one minute ago to one hour ahead, so the block is in force
        // for the whole test.
        repository.saveSettings(InstantBlockSettings(true, true, false, true, "Focus", apps.toList(),
            now - 60_000, now + 3_600_000, true, 1, 0))
        var live: LiveData<InstantBlockSettings>? = null
        repository.loadSettings(1, object : InstantBlockDataSource.Callback {
            override fun onLoaded(data: LiveData<InstantBlockSettings>) { live = data }
        })
        // The repository hands the LiveData to a callback, so the helper waits for that callback
        // before it can await the value.
        waitFor { live != null }
        live!!.await()
    }

    private fun profiles(vararg profiles: ProfileWithAppsTimeSlots) {
        val repository = RepositoryFactory.provideProfileRepository(context)
        profiles.forEach { repository.insertProfile(it) }
        var live: LiveData<List<ProfileWithAppsTimeSlots>>? = null
        repository.getLiveProfiles(object : ProfileDataSource.LiveProfilesCallback {
            override fun onLiveProfiles(data: LiveData<List<ProfileWithAppsTimeSlots>>) { live = data }
        })
        waitFor { live != null }
        // Waits until the list holds all inserted profiles, because the inserts may be reflected
        // one at a time.
        live!!.await { it?.size == profiles.size }
    }

    private fun profile(app: String, type: TimeFrameType, vararg slots: ProfileTimeSlot, edit: Profile.() -> Unit = {}) =
        ProfileWithAppsTimeSlots().apply {
            // daysOfWeek sets all seven low bits so the profile holds on whatever weekday the test
            // runs. edit runs after these defaults, so tests can override fields such as the
            // limits.
            profile = Profile(daysOfWeek = 0b1111111, enabled = true, label = app, profileTimeFrameType = type.value).apply(edit)
            timeSlots = slots.toList()
            applications = listOf(ProfileApplication(app))
        }

    @Test
    fun appInRunningInstantBlockOpensBlockScreenAndAnAppInNoProfileDoesNot() {
        instantBlock("com.example.game")
        startService()
        foreground("com.example.game")
        assertBlockScreenFor("com.example.game")

        foreground("com.example.mail")
        // Three seconds give the service several one-second checks in which it could wrongly block
        // mail.
        assertNull(blockScreen(3))
    }

    @Test
    fun runsInTheForegroundWithAStatusNotificationThatOpensTheProfiles() {
        startService()
        val shadowService = shadowOf(service!!.get())
        assertEquals(654123, shadowService.lastForegroundNotificationId)
        // savedIntent is the intent wrapped in the notification's PendingIntent, so this checks
        // where a tap leads.
        val intent = shadowOf(shadowService.lastForegroundNotification.contentIntent).savedIntent
        assertEquals(ProfilesActivity::class.java.name, intent.component!!.className)
    }

    @Test
    fun appInProfileActiveNowIsBlockedAndTheSameProfileOutsideItsTimeFrameIsNot() {
        // Read in the noon zone set up earlier, so hour is about 12, and hour + 2 (about 14) stays
        // within the day.
        val hour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        profiles(profile("com.example.video", TimeFrameType.TIME_FRAME, ProfileTimeSlot(hour, 0, hour, 59)),
            profile("com.example.chat", TimeFrameType.TIME_FRAME, ProfileTimeSlot(hour + 2, 0, hour + 2, 59)))
        startService()
        foreground("com.example.video")
        assertBlockScreenFor("com.example.video")

        foreground("com.example.chat")
        // Six seconds outlast one run of the service's 5-second profile-state task, so a stale
        // state would show up here.
        assertNull(blockScreen(6))
    }

    @Test
    fun usageProfileOverItsDailyLimitOpensBlockScreenWithTheUsageTime() {
        profiles(profile("com.example.video", TimeFrameType.USAGE_BASED) { profileDayUsageLimit = 30 * 60_000L })
        // The video app moved to the front 40 minutes ago and nothing replaced it. Its usage
        // therefore runs to now, about 40 minutes, which is over the 30-minute limit.
        foreground("com.example.video", now - 40 * 60_000L)
        startService()
        val usage = assertBlockScreenFor("com.example.video").getLongExtra(PrefKeys.totalUsageTime, 0)
        // The upper bound leaves under a minute for the test's own running time on top of the 40
        // minutes.
        assertTrue("usage $usage", usage >= 40 * 60_000L && usage < 41 * 60_000L)
    }

    @Test
    fun launchCountLimitReachedOpensBlockScreenAsLaunchCountBlock() {
        profiles(profile("com.example.chat", TimeFrameType.USAGE_BASED) { profileDayLaunchCountLimit = 2 })
        // Chat comes to the front 3 s ago and mail 2 s ago, which gives chat one launch before the
        // service starts.
        foreground("com.example.chat", now - 3000)
        foreground("com.example.mail", now - 2000)
        startService()
        // One launch is below the limit of 2, so nothing opens.
        assertNull(blockScreen(2))

        // Chat's second launch reaches the limit of 2, and the extras below report that count.
        foreground("com.example.chat")
        val intent = assertBlockScreenFor("com.example.chat")
        assertTrue(intent.getBooleanExtra(PrefKeys.launchCountBasedBlock, false))
        assertEquals(2, intent.getIntExtra(PrefKeys.launchCount, 0))
    }

    @Test
    fun bypassLetsThePackageThroughForTheMinutesGiven() {
        instantBlock("com.example.game")
        startService()
        foreground("com.example.game")
        assertBlockScreenFor("com.example.game")

        // Each bypass sends the broadcast carrying the package and a minutes count.
        fun bypass(minutes: Int) = context.sendBroadcast(Intent("CONTINUE_WITH_RESTRICTED_APP_BROADCAST")
            .putExtra(PrefKeys.BroadcastKeys.packageName, "com.example.game")
            .putExtra(PrefKeys.BroadcastKeys.continueMinutes, minutes))
        bypass(2)
        // Two minutes of bypass outlast this three-second window, so no block screen may open.
        assertNull(blockScreen(3))
        // Zero minutes ends the bypass, and the next check blocks the game again.
        bypass(0)
        assertBlockScreenFor("com.example.game")
    }

    @Test
    fun pausedBlockingOpensNothingAndStopsTheService() {
        instantBlock("com.example.game")
        RepositoryFactory.provideSettingsRepository(context).updateSettings(GeneralSettings().apply { appPaused = true })
        var live: LiveData<GeneralSettings>? = null
        RepositoryFactory.provideSettingsRepository(context).getSettings(1, object : SettingsDataSource.LiveSettingsCallback {
            override fun onSettings(settings: LiveData<GeneralSettings>) { live = settings }
        })
        waitFor { live != null }
        // Waits until the stored settings show the pause, so the service cannot start before the
        // paused flag is readable.
        live!!.await { it?.appPaused == true }
        startService()
        foreground("com.example.game")
        assertNull(blockScreen(3))
        // isStoppedBySelf is true only once the service has called stopSelf.
        assertTrue(shadowOf(service!!.get()).isStoppedBySelf)
    }

    @Test
    fun profilesReloadedWhileTheirStatesAreUpdatedStillBlock() {
        val hour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        profiles(profile("com.example.video", TimeFrameType.TIME_FRAME, ProfileTimeSlot(hour, 0, hour, 59)),
            profile("com.example.chat", TimeFrameType.TIME_FRAME, ProfileTimeSlot(hour, 0, hour, 59)))
        // inUpdate opens when the state task reaches its first profile, and resume releases that
        // task. loads counts the service's profile loads: one at start, one after the broadcast.
        val inUpdate = CountDownLatch(1)
        val resume = CountDownLatch(1)
        val loads = AtomicInteger()
        // the service logs each profile's state as its 5-second task updates it: hold that task
        // after the first profile until the profiles have been reloaded
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (message.contains("onProfilesLoaded")) loads.incrementAndGet()
                if (message.contains("profileState") && inUpdate.count > 0) {
                    inUpdate.countDown()
                    // Runs on the thread doing the state update, so waiting here holds that update
                    // mid-way, for at most 10 seconds.
                    resume.await(10, TimeUnit.SECONDS)
                }
            }
        })
        startService()
        waitFor { inUpdate.count == 0L }
        // Asks the service to reload its profiles while the state update is still held.
        context.sendBroadcast(Intent(PrefKeys.dataChangedProfiles))
        waitFor { loads.get() == 2 }
        // Released only after the second load, so the held update finishes against a profile list
        // that was replaced under it.
        resume.countDown()

        foreground("com.example.video")
        assertBlockScreenFor("com.example.video")
    }
}

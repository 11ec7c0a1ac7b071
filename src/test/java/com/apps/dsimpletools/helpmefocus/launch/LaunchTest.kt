/*
 * Checks where the launcher entry leads, depending on whether the first start is marked done and
 * whether usage-stats access is granted through AppOpsManager. Each test first sets the access
 * mode and, where needed, the startup flag. It then launches LauncherActivity with the package's
 * launch intent and drains the main looper. Finally it inspects the fragment in the content frame,
 * or the activity started next on the application or the activity. Background work is awaited by
 * polling with waitFor, and tearDown calls resetSingletons after every test.
 */
package com.apps.dsimpletools.helpmefocus.launch

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.provider.Settings
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.resetSingletons
import com.apps.dsimpletools.helpmefocus.ui.initialScreen.InitialSettingsFragment
import com.apps.dsimpletools.helpmefocus.ui.initialScreen.LauncherActivity
import com.apps.dsimpletools.helpmefocus.util.StartupSettings
import com.apps.dsimpletools.helpmefocus.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    /**
     * The Robolectric application, used as the context for the package manager, the app ops shadow
     * and StartupSettings.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        resetSingletons()
    }

    /** The app started as the launcher starts it. */
    private fun launch(): ActivityController<LauncherActivity> {
        // The package's launch intent gives the activity the same action and categories the home
        // screen sends.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // setup() drives create, start, post-create, resume and visible in that order, so anything
        // onCreate commits or posts is already queued.
        val controller = Robolectric.buildActivity(LauncherActivity::class.java, intent).setup()
        // Drains posted main-thread tasks so fragment commits and startActivity calls have run
        // before any assertion.
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    /**
     * Yields null when the content frame holds no fragment or one of another type, which the tests
     * check with != null.
     */
    private fun usageAccessScreen(activity: LauncherActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.contentFrame) as? InitialSettingsFragment

    /**
     * Sets the usage-stats op for this app's uid and package in the AppOpsManager shadow; the
     * tests use MODE_DEFAULT as not granted and MODE_ALLOWED as granted.
     */
    private fun setUsageAccess(mode: Int) {
        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, mode)
    }

    @Test
    fun firstStartShowsTheUsageAccessScreen() {
        setUsageAccess(AppOpsManager.MODE_DEFAULT)
        val activity = launch().get()

        assertTrue(usageAccessScreen(activity) != null)
        // No activity was started on the application, so the launcher stays on the access screen.
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(StartupSettings.StartupMode.NORMAL, StartupSettings.getStartupMode(app))
    }

    @Test
    fun laterStartWithUsageAccessOpensTheProfiles() {
        // Marking the first start done makes this launch count as a later one.
        StartupSettings.markStartupDone(app)
        setUsageAccess(AppOpsManager.MODE_ALLOWED)

        launch()

        var started: Intent? = null
        // nextStartedActivity removes the intent it returns from the shadow's queue, so the first
        // one seen is kept with ?: while polling goes on until background work starts the next
        // screen.
        waitFor { started = started ?: shadowOf(app).nextStartedActivity; started != null }
        assertEquals("com.apps.dsimpletools.helpmefocus.ui.profiles.ProfilesActivity", started!!.component!!.className)
    }

    @Test
    fun laterStartWithoutUsageAccessStaysOnTheUsageAccessScreen() {
        StartupSettings.markStartupDone(app)
        setUsageAccess(AppOpsManager.MODE_DEFAULT)

        val activity = launch().get()

        assertTrue(usageAccessScreen(activity) != null)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun grantButtonOpensTheUsageAccessSettings() {
        setUsageAccess(AppOpsManager.MODE_DEFAULT)
        val activity = launch().get()

        usageAccessScreen(activity)!!.binding.grantButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The settings screen is started from the activity, so it is read from the activity's
        // shadow rather than from the application's.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // Once access is granted, the app starts over on its own.
        setUsageAccess(AppOpsManager.MODE_ALLOWED)
        // Granting access after the tap should relaunch LauncherActivity; the same keep-once
        // polling catches that intent.
        var restarted: Intent? = null
        waitFor { restarted = restarted ?: shadowOf(app).nextStartedActivity; restarted != null }
        assertEquals(LauncherActivity::class.java.name, restarted!!.component!!.className)
    }

    @Test
    fun grantTappedTwicePollsOnceAndStopsPollingOnceGranted() {
        setUsageAccess(AppOpsManager.MODE_DEFAULT)
        // Snapshot of the threads alive before launch, so only polling threads started by this
        // test are counted.
        val earlier = Thread.getAllStackTraces().keys
        fun polls() = Thread.getAllStackTraces().keys.filter { it.name == "permission_check" && it.isAlive && it !in earlier }
        val activity = launch().get()

        // Two taps, with the looper drained after each, must still leave a single polling thread.
        repeat(2) {
            usageAccessScreen(activity)!!.binding.grantButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        waitFor { polls().size == 1 }

        setUsageAccess(AppOpsManager.MODE_ALLOWED)
        // The polling thread must end once access reads as allowed.
        waitFor { polls().isEmpty() }
    }

    @Test
    fun skipButtonClosesTheApp() {
        setUsageAccess(AppOpsManager.MODE_DEFAULT)
        val activity = launch().get()

        usageAccessScreen(activity)!!.binding.skipButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Skip only finishes the activity; nothing else is asserted.
        assertTrue(activity.isFinishing)
    }
}

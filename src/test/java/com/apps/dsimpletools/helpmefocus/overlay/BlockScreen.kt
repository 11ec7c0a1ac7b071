/*
 * Opens OverlayActivity with the extras the block flow passes, and reads the settings and today's
 * counters back through the repositories. installBlockedApp must run first so the package and its
 * label exist. Every controller open creates is recorded so closeAll can pause, stop and destroy
 * it and reset the process night mode. Repository reads hand back LiveData in a callback; the
 * helpers poll until it arrives, then await a value that meets a condition, so writes done off the
 * main thread are seen before assertions.
 */
package com.apps.dsimpletools.helpmefocus.overlay

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import com.apps.dsimpletools.helpmefocus.RepositoryFactory
import com.apps.dsimpletools.helpmefocus.await
import com.apps.dsimpletools.helpmefocus.data.appstate.AppStateRepositoryCallbacks
import com.apps.dsimpletools.helpmefocus.model.AppState
import com.apps.dsimpletools.helpmefocus.model.GeneralSettings
import com.apps.dsimpletools.helpmefocus.model.PasswordMode
import com.apps.dsimpletools.helpmefocus.settings.SettingsDataSource
import com.apps.dsimpletools.helpmefocus.ui.overlayScreen.OverlayActivity
import com.apps.dsimpletools.helpmefocus.util.PrefKeys
import com.apps.dsimpletools.helpmefocus.util2.startOfDay
import com.apps.dsimpletools.helpmefocus.waitFor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.util.Date

/** The block screen as AppBlockManager.launchOverlay opens it, and its data read back. */
object BlockScreen {
    const val PACKAGE = "com.example.game"
    const val PASSWORD = "focus1234"
    /**
     * Action of the broadcast that bypassBroadcasts filters for.
     */
    const val BYPASS_ACTION = "CONTINUE_WITH_RESTRICTED_APP_BROADCAST"
    /**
     * A getter, so each access reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    fun installBlockedApp() {
        val info = PackageInfo().apply {
            packageName = PACKAGE
            // nonLocalizedLabel gives the app the label "Game" without a string resource.
            applicationInfo = ApplicationInfo().apply { packageName = PACKAGE; nonLocalizedLabel = "Game" }
        }
        shadowOf(app.packageManager).installPackage(info)
        // The bypass is checked only while the clock is set automatically.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.System.putInt(app.contentResolver, Settings.System.AUTO_TIME, 1)
    }

    fun open(passwordAccess: Boolean, theme: Int = 1): OverlayActivity {
        // launchCount 3 and totalUsageTime of 25 minutes, which is 1_500_000 ms.
        val intent = Intent(app, OverlayActivity::class.java)
            .putExtra(PrefKeys.restrictedApp, PACKAGE)
            .putExtra(PrefKeys.restrictionAllowAccessByPassword, passwordAccess)
            .putExtra(PrefKeys.restrictionMotivationText, "Back to work")
            .putExtra(PrefKeys.blockScreenTheme, theme)
            .putExtra(PrefKeys.launchCount, 3)
            .putExtra(PrefKeys.totalUsageTime, 25 * 60_000L)
        // The controller is recorded before get() returns, so closeAll can end this screen even
        // when the wait below fails.
        val screen = Robolectric.buildActivity(OverlayActivity::class.java, intent).setup().also { opened += it }.get()
        // The day's counter and the settings have reached the view model.
        waitFor { screen.viewModel.appState.blockScreenShownCount > 0 && screen.viewModel.overlaySettings.restrictionBypassCount > 0 }
        return screen
    }

    /**
     * Lives in a shared object, so it holds controllers across tests until closeAll empties it.
     */
    private val opened = mutableListOf<ActivityController<OverlayActivity>>()

    /** Ends the screens [open] opened, as leaving them does, and the night mode they set for the process. */
    fun closeAll() {
        opened.forEach { it.pause().stop().destroy() }
        opened.clear()
        // setDefaultNightMode is process-wide, so it is reset to follow the system.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private fun settingsData(): LiveData<GeneralSettings> {
        var live: LiveData<GeneralSettings>? = null
        RepositoryFactory.provideSettingsRepository(app).getSettings(1, object : SettingsDataSource.LiveSettingsCallback {
            override fun onSettings(settings: LiveData<GeneralSettings>) { live = settings }
        })
        waitFor { live != null }
        // Returned as soon as the callback delivers it; its value may not be loaded yet, so
        // callers await it.
        return live!!
    }

    /** A user password for the bypass, saved through the settings repository. */
    fun saveUserPassword(bypassCount: Int = 5) {
        // Reads the current row, changes three fields and writes the whole row back.
        val settings = settingsData().await()!!
        settings.passwordType = PasswordMode.USER_SET_PASSWORD.value
        settings.generalPassword = PASSWORD
        settings.restrictionBypassCount = bypassCount
        RepositoryFactory.provideSettingsRepository(app).insertSettings(settings)
        // A fresh read must show both new values before the save counts as done.
        settingsData().await { it?.generalPassword == PASSWORD && it.restrictionBypassCount == bypassCount }
    }

    fun saveToday(state: AppState) {
        RepositoryFactory.provideAppStateRepository(app).updateAppState(state)
        // Waits until today's row shows the bypass count that was just written.
        today { it?.blockBypassCount == state.blockBypassCount }
    }

    /** Today's counters once [done] holds for them. */
    fun today(done: (AppState?) -> Boolean): AppState? {
        var live: LiveData<AppState>? = null
        // Today's row is keyed by the millisecond value of the start of the current day.
        RepositoryFactory.provideAppStateRepository(app).getAppState(startOfDay(Date()).time,
            object : AppStateRepositoryCallbacks.AppStateListener {
                override fun onAppState(appState: LiveData<AppState>) { live = appState }
            })
        waitFor { live != null }
        // Returns the first value for which done holds.
        return live!!.await(done)
    }

    /** Whether the dialog on top shows [text]. */
    fun dialogShows(text: String): Boolean {
        // Without any dialog shown, the answer is false.
        val dialog = ShadowDialog.getLatestDialog() ?: return false
        return dialog.isShowing && views(dialog.window!!.decorView).any { it is TextView && it.text.toString() == text }
    }

    /**
     * The view itself, then its descendants depth-first.
     */
    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Only broadcasts sent through the application with the bypass action.
     */
    fun bypassBroadcasts() = shadowOf(app).broadcastIntents.filter { it.action == BYPASS_ACTION }
}

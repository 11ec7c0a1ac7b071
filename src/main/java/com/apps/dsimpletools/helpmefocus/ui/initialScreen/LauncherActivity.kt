/*
 * Starts the app by showing a splash fragment, then on every resume picks a route from the startup
 * mode and the usage-access permission. A first start, or a normal start without permission, shows
 * InitialSettingsFragment. Otherwise it feeds the observed profiles and instant-block settings
 * into InitialScreenViewModel, whose verdict either opens ProfilesActivity or, through
 * appBlockedEvent, loads the general settings and opens OverlayActivity with the block theme. The
 * grant button opens the usage-access settings and polls on a timer until access is granted, then
 * relaunches this activity. The view model must be obtained in onCreate before onResume uses it.
 */
package com.apps.dsimpletools.helpmefocus.ui.initialScreen

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.helpers.hasUsageStatsPermission
import com.apps.dsimpletools.helpmefocus.helpers.replaceFragmentInActivity
import com.apps.dsimpletools.helpmefocus.helpers.obtainViewModel
import com.apps.dsimpletools.helpmefocus.model.GeneralSettings
import com.apps.dsimpletools.helpmefocus.model.InstantBlockSettings
import com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots
import com.apps.dsimpletools.helpmefocus.profile.ProfileDataSource
import com.apps.dsimpletools.helpmefocus.repository.InstantBlockDataSource
import com.apps.dsimpletools.helpmefocus.settings.SettingsDataSource
import com.apps.dsimpletools.helpmefocus.ui.overlayScreen.OverlayActivity
import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfilesActivity
import com.apps.dsimpletools.helpmefocus.util.PrefKeys
import com.apps.dsimpletools.helpmefocus.util.PrefsHelper
import com.apps.dsimpletools.helpmefocus.util.StartupSettings
import java.util.Timer
import java.util.TimerTask
import timber.log.Timber

class LauncherActivity : AppCompatActivity() {
    lateinit var viewModel: InitialScreenViewModel
    lateinit var prefs: SharedPreferences
    /**
     * Holds the polling timer from the latest grant tap, so a later tap or onDestroy can cancel
     * it.
     */
    private var permissionTimer: Timer? = null

    /**
     * Runs on every resume, so returning from the settings screen evaluates the route again.
     */
    private fun routeInitialScreen() {
        val startupMode = StartupSettings.getStartupMode(this)
        when (startupMode) {
            // Startup is marked done before the settings screen is shown, and no profile data is
            // loaded on this path.
            StartupSettings.StartupMode.FIRST_TIME -> {
                StartupSettings.markStartupDone(this)
                showInitialSettings()
                return
            }

            // For a new version, startup is marked done and data loads directly, without any
            // permission check.
            StartupSettings.StartupMode.FIRST_TIME_VERSION -> {
                StartupSettings.markStartupDone(this)
            }

            StartupSettings.StartupMode.NORMAL -> {
                if (!hasUsageStatsPermission()) {
                    showInitialSettings()
                    return
                }
            }
        }
        // Reached for FIRST_TIME_VERSION, and for NORMAL when the permission is granted.
        observeLaunchData()
    }


    /**
     * Both observers are tied to the activity's lifecycle. Every emission, null or not, marks its
     * source as loaded and calls evaluateRoute, so routing happens once both sources have emitted
     * at least once.
     */
    private fun observeLaunchData() {

        viewModel.loadProfiles(object : ProfileDataSource.LiveProfilesCallback {
            override fun onLiveProfiles(profilesLiveData: LiveData<List<ProfileWithAppsTimeSlots>>) {
                profilesLiveData.observe(this@LauncherActivity, object : Observer<List<ProfileWithAppsTimeSlots>> {
                    override fun onChanged(profileWithApps: List<ProfileWithAppsTimeSlots>?) {
                        if (profileWithApps != null) {
                            viewModel.profiles = profileWithApps
                        }
                        viewModel.profilesLoaded = true
                        viewModel.evaluateRoute()
                    }
                })
            }
        })
        // The instant-block settings are read from row 1.
        viewModel.loadInstantBlock(1, object : InstantBlockDataSource.Callback {
            override fun onLoaded(instantBlockSettingsLiveData: LiveData<InstantBlockSettings>) {
                instantBlockSettingsLiveData.observe(this@LauncherActivity, object : Observer<InstantBlockSettings> {
                    override fun onChanged(settings: InstantBlockSettings?) {
                        if (Timber.treeCount() > 0) Timber.d(null as Throwable?, " settings : " + settings + " ")
                        if (settings != null) {
                            viewModel.instantSettings = settings
                        }
                        viewModel.instantSettingsLoaded = true
                        viewModel.evaluateRoute()
                    }
                })
            }
        })
    }

    private fun startProfilesActivity() {
        val intent = Intent(this, ProfilesActivity::class.java)
        // Clearing the task removes this activity from the back stack, and TASK_ON_HOME places the
        // home screen behind the profiles screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
        startActivity(intent)
    }

    /**
     * Handles the grant tap: without usage access it opens the settings screen and starts polling;
     * if access is already given it shows a confirmation dialog.
     */
    private fun checkUsagePermission() {
        val usagePermApproved = hasUsageStatsPermission()
        // Every tap writes false under this key before the permission is checked.
        PrefsHelper.putPreference(prefs,"XIOMI_DISPLAY_PERMISSION_SHOWN_KEY",false)
        if (!usagePermApproved) {
            // The package-specific URI is tried first; if no activity resolves it, the generic
            // usage-access screen is used instead.
            var intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS, Uri.parse("package:$packageName"))
            if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
            }
            startActivityForResult(intent, 111)

            // check until permission granted; a timer left from an earlier tap is stopped first
            permissionTimer?.cancel()
            // Passing false makes the timer thread non-daemon.
            val timer = Timer("permission_check", false)
            permissionTimer = timer
            // After a 2000 ms delay this checks every 500 ms. Once access is granted, it
            // relaunches this activity in a cleared task and stops the timer and its thread.
            timer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    if (this@LauncherActivity.hasUsageStatsPermission()) {
                        // permission granted - restart this app
                        val intent = Intent(this@LauncherActivity, this@LauncherActivity.javaClass)
                        // A cleared task means the restarted instance replaces this one and routes
                        // again from its own onResume.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        this@LauncherActivity.startActivity(intent)
                        timer.cancel()
                    }
                }
            }, 2000, 500)
        } else {
            val dialog = MaterialDialog(this)
            dialog.title(R.string.usage_permission_given_title)
            dialog.message(R.string.usage_permission_given_desc)
            dialog.positiveButton(R.string.ok)
            dialog.show()
        }
    }

    /**
     * Swaps the single fragment in contentFrame, tagged with the class's simple name, the same way
     * as replaceWithInitialSettings.
     */
    private fun replaceWithSplash() {
        val splashFragment = SplashFragment.newInstance()
        val tag = SplashFragment::class.java.simpleName
        replaceFragmentInActivity(
                splashFragment,
                R.id.contentFrame,
                tag
        )
    }

    private fun replaceWithInitialSettings() {
        val initialSettingsFragment = InitialSettingsFragment.newInstance()
        val tag = InitialSettingsFragment::class.java.simpleName
        replaceFragmentInActivity(
                initialSettingsFragment,
                R.id.contentFrame,
                tag
        )
    }

    /**
     * Opens the block screen for this app itself in a cleared task, with password access off, the
     * motivation text (possibly null) and the theme from the general settings.
     */
    private fun startOverlayActivity(motivationText: String?, blockScreenTheme: Int) {
        val intent = Intent(this, OverlayActivity::class.java)
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        or Intent.FLAG_ACTIVITY_NO_ANIMATION
                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        intent.putExtra(PrefKeys.restrictedApp, packageName)
        intent.putExtra(PrefKeys.restrictionAllowAccessByPassword, false)
        intent.putExtra(PrefKeys.restrictionMotivationText, motivationText)
        intent.putExtra(PrefKeys.blockScreenTheme, blockScreenTheme)
        // A failed launch is only printed, which leaves the user on the current screen.
        try {
            startActivity(intent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun showInitialSettings() {
        replaceWithInitialSettings()
    }

    /**
     * InitialSettingsFragment calls this to reach the activity's view model.
     */
    fun obtainViewModel(): InitialScreenViewModel  = obtainViewModel(InitialScreenViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        prefs = PrefsHelper.getDefaultPrefs(this)

        setContentView(R.layout.activity_launcher)

        // The splash stays until routing replaces it or starts another activity.
        replaceWithSplash()

        val viewModel = obtainViewModel()
        viewModel.run {

            // These observers are registered before onResume first calls routeInitialScreen.
            routeLiveData.observe(this@LauncherActivity, object : Observer<Boolean?> {
                override fun onChanged(done: Boolean?) {
                    // Startup is marked done only for true; in either case ProfilesActivity opens.
                    if (done==true) {
                        StartupSettings.markStartupDone(this@LauncherActivity )
                    }

                    startProfilesActivity()
                }
            })
            grantEvent.observe(this@LauncherActivity, object : Observer<Void?> {
                override fun onChanged(aVoid: Void?) {
                    checkUsagePermission()
                }
            })
            closeEvent.observe(this@LauncherActivity, object : Observer<Void?> {
                override fun onChanged(aVoid: Void?) {
                    this@LauncherActivity.onBackPressed()
                }
            })

            // Here `this` is the view model, because the block runs inside viewModel.run.
            appBlockedEvent.observe(this@LauncherActivity, AppBlockedObserver(this,this@LauncherActivity))

        }
        // The field is set only after all observers exist; routeInitialScreen, called from
        // onResume, reads it.
        this.viewModel = viewModel

    }


    override fun onResume() {
        super.onResume()
        routeInitialScreen()
    }

    override fun onDestroy() {
        // Stops any polling so the timer cannot relaunch the app after this instance is destroyed.
        permissionTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Chains three asynchronous steps: a block event loads the general settings, their LiveData is
     * observed on the activity, and each non-null emission opens the overlay with that theme and
     * the captured motivation text.
     */
    class AppBlockedObserver(private val viewModel: InitialScreenViewModel,private val activity: LauncherActivity) :
            Observer<String?> {
        override fun onChanged(motivationText: String?) {
            viewModel.loadGeneralSettings(BlockedSettingsCallback(motivationText))
        }

        inner class BlockedSettingsCallback(private val motivationText: String?) : SettingsDataSource.LiveSettingsCallback {
            override fun onSettings(settings: LiveData<GeneralSettings>) {
                settings.observe(activity, BlockedSettingsObserver())
            }

            inner class BlockedSettingsObserver : Observer<GeneralSettings> {
                override fun onChanged(settings: GeneralSettings?) {
                    // A null value skips the launch; nothing happens until a non-null value
                    // arrives.
                    if(settings!=null)
                        activity.startOverlayActivity(motivationText,settings.blockScreenTheme)
                }

            }

        }
    }
}

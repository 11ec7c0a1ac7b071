/*
 * Shows a screen over the current app whose layout is bound to an OverlayViewModel, and turns the
 * view model's one-off events into dialogs, a broadcast, navigation or a password error. onCreate
 * sets the night mode from an intent extra before anything is inflated. It then wires the events
 * and starts observing general settings and the stored AppState, and onPostCreate afterwards hands
 * the intent to the view model. Settings updates are copied into viewModel.overlaySettings, and
 * the first AppState emission per activity instance raises the day's shown count. Users who are
 * not pro get a banner ad after a short delay.
 */
package com.apps.dsimpletools.helpmefocus.ui.overlayScreen

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.ads.AdManager
import com.apps.dsimpletools.helpmefocus.applist.BaseProActivity
import com.apps.dsimpletools.helpmefocus.dialogs.RateMeHelper
import com.apps.dsimpletools.helpmefocus.binding.OverlayScreenBinding
import com.apps.dsimpletools.helpmefocus.data.appstate.AppStateRepositoryCallbacks
import com.apps.dsimpletools.helpmefocus.model.AppState
import com.apps.dsimpletools.helpmefocus.model.GeneralSettings
import com.apps.dsimpletools.helpmefocus.settings.SettingsDataSource
import com.apps.dsimpletools.helpmefocus.helpers.obtainViewModel
import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfilesActivity
import com.apps.dsimpletools.helpmefocus.util.PrefKeys
import com.apps.dsimpletools.helpmefocus.util2.isDaytime
import com.apps.dsimpletools.helpmefocus.util2.startOfDay
import timber.log.Timber
import java.util.Date

/**
 * Block screen shown on top of the current app.
 */
class OverlayActivity : BaseProActivity() {

    /**
     * Created on the first delayed ad load that runs, and reused after that.
     */
    private var adManager: AdManager? = null

    lateinit var viewModel: OverlayViewModel
    lateinit var binding: OverlayScreenBinding

    /**
     * Stays true until the first AppState emission is handled, so the shown count is written once
     * per activity instance and not on every later update.
     */
    private var firstAppState = true
    /**
     * Created on the main thread with that thread's looper, so the delayed ad load runs on the UI
     * thread.
     */
    private val handler = Handler()

    override fun onBackPressed() {
        super.onBackPressed()
        // The default handling finishes this screen, and the launcher is then started, so the user
        // lands on the home screen rather than the app underneath.
        goHome()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The night mode has to be set before setContentView so the layout is inflated with it,
        // and before super.onCreate so that this screen is not recreated for it.
        applyTheme()
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_overlay)
        val vm = createViewModel()

        binding.viewModel = vm
        // Dismissal goes through onBackPressed, so it also ends on the home screen.
        vm.dismissEvent.observe(this, Observer { onBackPressed() })
        vm.broadcastEvent.observe(this, Observer {
            // Sends the event's intent as a broadcast and closes this screen without starting the
            // launcher.
            sendBroadcast(it)
            finish()
        })

        vm.wrongPasswordEvent.observe(this, Observer { showWrongPasswordError() })
        vm.showWarningEvent.observe(this, Observer { showProDialog() })
        vm.bypassLimitEvent.observe(this, Observer { showBypassDialog() })
        vm.autoTimeOffEvent.observe(this, Observer {
            showDateSettingsDialog()
        })

        vm.openProfilesEvent.observe(this, Observer { openProfiles() })

        // Uses the pro status known now; onProStatusChanged keeps it current afterwards.
        vm.setPasscodeEnabled(isProUser())

        // Assigned only after the events are wired. onProStatusChanged checks isInitialized for
        // calls that come before this point.
        viewModel = vm
        // observeSettings and observeAppState both read the lateinit viewModel, so they must run
        // after the assignment above.
        observeSettings()

        loadBannerAd()
        observeAppState()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate, so every event observer is already attached when the intent is
        // processed.
        viewModel.loadFromIntent(intent)

        showLaunchDialog()
    }

    private fun observeAppState() {
        viewModel.loadAppState(object : AppStateRepositoryCallbacks.AppStateListener {
            override fun onAppState(appState: LiveData<AppState>) {
                // Observed with this activity as lifecycle owner, so updates stop once the screen
                // is destroyed.
                appState.observe(this@OverlayActivity, Observer {
                    // The log string is built only when a tree is planted.
                    if (Timber.treeCount() > 0) {
                        Timber.d(null as Throwable?, "AppState ---> $it")
                    }

                    handleAppState(it)
                })
            }
        })
    }

    private fun loadBannerAd() {
        // Runs 1500 ms later and re-checks isDestroyed and pro status at that moment, because
        // either may have changed during the delay. Any exception from the ad load is caught and
        // printed, so it does not crash this screen.
        handler.postDelayed({
            try {
                if (!isDestroyed and !isProUser()) {
                    if (adManager != null) {
                        adManager!!.loadBannerAd(binding.nativeBannerAdContainerLast, "YOUR_PLACEMENT_ID")
                    } else {
                        val ad = AdManager()
                        ad.loadBannerAd(binding.nativeBannerAdContainerLast, "YOUR_PLACEMENT_ID")
                        adManager = ad
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 1500)
    }


    fun createViewModel(): OverlayViewModel {
        return obtainViewModel(OverlayViewModel::class.java)
    }

    private fun goHome() {
        val startMain = Intent(Intent.ACTION_MAIN)
        startMain.addCategory(Intent.CATEGORY_HOME)
        // The launcher entry is started in its own task, as required when no existing task is
        // being reused.
        startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(startMain)
    }

    private fun openProfiles() {
        val intent = Intent(this, ProfilesActivity::class.java)
        // NEW_TASK with CLEAR_TASK removes any activities already in the target task before
        // ProfilesActivity starts, and TASK_ON_HOME makes back from that task return to the home
        // screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
        startActivity(intent)
    }

    private fun observeSettings() {
        viewModel.loadGeneralSettings(object : SettingsDataSource.LiveSettingsCallback {
            override fun onSettings(settings: LiveData<GeneralSettings>) {
                // Null emissions are ignored. Each non-null one copies nine fields into the view
                // model's overlaySettings, so a settings change while the screen is open takes
                // effect.
                settings.observe(this@OverlayActivity, Observer { generalSettings ->
                    generalSettings?.run {
                        viewModel.overlaySettings.run {
                            superStrictModeActivated = generalSettings.superStrictModeActivated
                            scheduleSuperStrictModeDeactivation = generalSettings.scheduleSuperStrictModeDeactivation
                            superStrictModeDeactivationTimeStamp = generalSettings.superStrictModeDeactivationTimeStamp
                            generalPassword = generalSettings.generalPassword
                            restrictionBypassCount = generalSettings.restrictionBypassCount
                            uninstallPreventionEnabled = generalSettings.uninstallPreventionEnabled
                            superStrictModeDefaultDeActivationTime = generalSettings.superStrictModeDefaultDeActivationTime
                            blockScreenTheme = generalSettings.blockScreenTheme
                            passwordType = generalSettings.passwordType
                        }

                        // This is the view model's applyTheme, not the activity's own, and it runs
                        // after blockScreenTheme has been updated above.
                        viewModel.applyTheme()
                    }
                })
            }
        })
    }

    private fun setNightMode(type: Int) {
        // AppCompat applies this default to every activity in the process, not only to this
        // screen.
        AppCompatDelegate.setDefaultNightMode(type)
    }

    // Theme extra: 0 = dark, 1 = light, 2 = follow the time of day
    private fun applyTheme() {
        // A missing extra falls back to MODE_NIGHT_NO, whose value is 1, so it picks the light
        // branch. Values outside 0 to 2 match no branch and leave the night mode as it was.
        val theme = intent.getIntExtra(PrefKeys.blockScreenTheme, AppCompatDelegate.MODE_NIGHT_NO)
        when (theme) {
            1 -> {
                if (Timber.treeCount() > 0) {
                    Timber.d(null as Throwable?, "Theme -> Light")
                }
                setNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            0 -> {
                if (Timber.treeCount() > 0) {
                    Timber.d(null as Throwable?, "Theme -> Dark")
                }
                setNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
            2 -> {
                // Decided once in onCreate, so the theme does not switch if day turns to night
                // while the screen stays open.
                if (isDaytime()) {
                    setNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                } else {
                    setNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
            }
        }
    }

    private fun showBypassDialog() {
        MaterialDialog(this)
                .title(R.string.bypass_dialog_title)
                .message(R.string.bypass_dialog_description)
                .positiveButton(R.string.ok) {
                    it.dismiss()
                }.show()
    }

    private fun showDateSettingsDialog() {
        MaterialDialog(this)
                .title(R.string.automatic_time_settings_dialog_title)
                .message(R.string.bypass_dialog_desc)
                .positiveButton(R.string.dialog_enable_btn_string) {
                    // Opens the system date and time settings, where automatic time can be turned
                    // on.
                    startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
                }
                .negativeButton(R.string.cancel_string)
                .show()
    }

    private fun showWrongPasswordError() {
        // The error text and the shake both target the password field.
        binding.restrictionAllowAccessPwdEditText.error = getString(R.string.pwd_error_message)
        val shake = AnimationUtils.loadAnimation(this, R.anim.pwd_error_shake)
        binding.restrictionAllowAccessPwdEditText.startAnimation(shake)
    }

    private fun showProDialog() {
        MaterialDialog(this)
                .title(R.string.pro_feature_title)
                .message(R.string.activity_overlay_pro_user_desc)
                .positiveButton(R.string.go_pro) { openBillingScreen() }
                .negativeButton(R.string.cancel_string) {
                    it.dismiss()
                }
                .show()
    }

    private fun showLaunchDialog() {
        // The listener overrides nothing, so it relies on the interface's default methods.
        RateMeHelper(this).maybeShowRating(object : RateMeHelper.RateMeListener {})
    }

    override fun onProStatusChanged(isPro: Boolean) {
        // Skips the update when this arrives before onCreate has assigned the view model.
        if (::viewModel.isInitialized) {
            viewModel.setPasscodeEnabled(isPro)
        }
    }


    private fun handleAppState(stored: AppState?) {
        // A null value means nothing is stored yet. The first such emission saves a new AppState
        // dated to the start of today with a shown count of 1, and later null emissions do
        // nothing.
        if (stored == null) {
            if (firstAppState) {
                firstAppState = false

                val blockScreenShown = AppState()
                blockScreenShown.date = startOfDay(Date()).time
                blockScreenShown.blockScreenShownCount = 1
                viewModel.saveAppState(blockScreenShown)
            }

            return
        }

        // Copies the stored counters and timestamps into the view model's own AppState on every
        // non-null emission.
        viewModel.appState.run {
            blockBypassCount = stored.blockBypassCount
            blockScreenShownCount = stored.blockScreenShownCount
            date = stored.date
            lastBypassTimestamp = stored.lastBypassTimestamp
        }

        if (firstAppState) {
            firstAppState = false
            // Only the first emission saves, with the stored count plus one and today's start
            // date. For example, a stored count of 4 saves 5, and later emissions only refresh the
            // copied fields, so the count rises once per activity instance.
            viewModel.saveScreenShownCount(startOfDay(Date()).time, stored.blockScreenShownCount + 1)
        }

    }
}

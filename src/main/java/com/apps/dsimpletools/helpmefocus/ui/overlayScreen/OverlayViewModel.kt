/*
 * Runs the blocking overlay shown over a restricted app. loadFromIntent fills the observable UI
 * fields from the extras of the launching Intent: the package, its label, the reason, the usage
 * text and the description. refreshRestrictionState works in two stages. The first call either
 * reports that no bypasses are left or turns on the bypass step. A later call, once that step is
 * active, checks the typed passphrase. A match stores today's bypass count plus one and sends a
 * continue Intent through broadcastEvent. Bypass decisions read the fields of overlaySettings and
 * appState, which this class never reassigns, so their contents at call time decide every outcome.
 */
package com.apps.dsimpletools.helpmefocus.ui.overlayScreen

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.widget.RadioGroup
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.SingleLiveEvent
import com.apps.dsimpletools.helpmefocus.data.appstate.AppStateRepository
import com.apps.dsimpletools.helpmefocus.data.appstate.AppStateRepositoryCallbacks
import com.apps.dsimpletools.helpmefocus.model.AppState
import com.apps.dsimpletools.helpmefocus.model.GeneralSettings
import com.apps.dsimpletools.helpmefocus.model.PasswordMode
import com.apps.dsimpletools.helpmefocus.model.SettingsDefault
import com.apps.dsimpletools.helpmefocus.settings.SettingsDataSource
import com.apps.dsimpletools.helpmefocus.settings.SettingsRepository
import com.apps.dsimpletools.helpmefocus.util.DateUtils
import com.apps.dsimpletools.helpmefocus.util.PrefKeys
import com.apps.dsimpletools.helpmefocus.util2.isDaytime
import com.apps.dsimpletools.helpmefocus.util2.startOfDay
import timber.log.Timber
import java.util.Date
import java.util.concurrent.TimeUnit

class OverlayViewModel(
    private val appContext: Application,
    private val settingsRepository: SettingsRepository,
    private val appStateRepository: AppStateRepository
) : AndroidViewModel(appContext) {

    // Live events
    val dismissEvent = SingleLiveEvent<Void>()
    /**
     * Carries the continue Intent from recordContinueAndBroadcast. It is assigned through value
     * rather than call, so observers receive the Intent itself.
     */
    val broadcastEvent = SingleLiveEvent<Intent>()
    val wrongPasswordEvent = SingleLiveEvent<Void>()
    val showWarningEvent = SingleLiveEvent<Void>()
    val openProfilesEvent = SingleLiveEvent<Void>()
    val bypassLimitEvent = SingleLiveEvent<Void>()
    /**
     * Raised in place of verification when the system automatic-time setting is not 1.
     */
    val autoTimeOffEvent = SingleLiveEvent<Void>()
    
    // UI state
    val packageName = ObservableField<String>()
    val restrictedApp = ObservableBoolean(false)
    val restrictionReason = ObservableField<String>()
    val restrictionActive = ObservableBoolean(false)
    val overlayDescription = ObservableField<String>()
    /**
     * Holds a random 10-character string in generated-passphrase mode and stays empty in user-set
     * mode. Only generated mode compares input against it.
     */
    val expectedPassphrase = ObservableField<String>()
    /**
     * Set on activation: 8 for user-set passwords, 0 for generated passphrases.
     */
    val passphraseLength = ObservableField(8)
    val passphrase = ObservableField("")
    val totalUsageText = ObservableField("")
    val bypassInfo = ObservableField<String>()
    /**
     * Set to 0 when the bypass limit is reached and to 8 when the bypass step turns on.
     */
    val bypassCount = ObservableField(8)
    val bypassLimit = ObservableField(8)
    /**
     * Set false here only when no bypasses remain. Nothing in this class sets it back to true.
     */
    val bypassAllowed = ObservableField(true)
    // Theme drawables
    val buttonTextDrawable = ObservableField<Int>(R.drawable.circle_btn_text_selector)
    val buttonBgDrawable = ObservableField<Int>(R.drawable.circle_btn_bg)
    /**
     * Starts at 2. The values 5 and 10 are accepted only while passcodeEnabled is true. The value
     * goes into the description text and into the continue broadcast.
     */
    private val continueMinutes = ObservableInt(2)
    val usageMinutes = ObservableInt()
    
    // State
    private var selfApp = false
    private var appLabel = ""
    private var uninstallPrevention = false
    /**
     * Chooses the limit-crossed description in loadFromIntent.
     */
    private var limitCrossed = false
    /**
     * Written only by setPasscodeEnabled. It gates the 5 and 10 minute choices.
     */
    private var passcodeEnabled = false
    val overlaySettings = GeneralSettings()
    val appState = AppState()

    fun saveAppState(appState: AppState) {
        if (Timber.treeCount() > 0) Timber.d(null as Throwable?,"records inserted...  ")
        appStateRepository.updateAppState(appState)
    }

    /**
     * Keys the lookup by the start of the current day, the same value tryAutoContinue compares
     * with appState.date.
     */
    fun loadAppState(callBack: AppStateRepositoryCallbacks.AppStateListener) {
        val todayStartHours = startOfDay(Date())
        appStateRepository.getAppState(todayStartHours.time, callBack)
    }

    fun loadGeneralSettings(callBack: SettingsDataSource.LiveSettingsCallback) {
        // Reads the single general-settings row by its fixed id. The result arrives through the
        // callback.
        settingsRepository.getSettings(SettingsDefault.GENERAL_SETTINGS_ROW_ID.value, callBack)
    }

    /**
     * The activation branch shows remaining bypasses as the limit minus the used count. For
     * example, a limit of 3 with 1 used activates and shows "2". With 3 used, bypassCount becomes
     * 0, bypassAllowed becomes false and bypassLimitEvent fires.
     */
    fun refreshRestrictionState() {
        // Reset to 8 on every call, in every branch.
        bypassLimit.set(8)
        val password = overlaySettings.passwordType
        val isUserSetPassword = (password == PasswordMode.USER_SET_PASSWORD.value)

        // Once the bypass step is active, each further call is a verification attempt rather than
        // an activation.
        if (restrictionActive.get()) {
            val enteredPassphrase = passphrase.get()?.trim()
            if (isUserSetPassword) {
                // A user-set password shorter than 8 trimmed characters fails at once, before the
                // time and date checks. For example, "abc1234" has length 7 and fails.
                if (enteredPassphrase != null && enteredPassphrase.length > 7) {
                    tryAutoContinue(isUserSetPassword)
                } else {
                    notifyPassphraseFailed()
                }
            } else {
                tryAutoContinue(isUserSetPassword)
            }
        } else if (appState.blockBypassCount >= overlaySettings.restrictionBypassCount) {
            // no bypasses left
            bypassCount.set(0)
            if (Timber.treeCount() > 0) Timber.d(null as Throwable?,"Bypass Count " + (overlaySettings.restrictionBypassCount - appState.blockBypassCount))
            // Remaining bypasses here are the limit minus the used count. Zero or less disables
            // further bypasses.
            if (overlaySettings.restrictionBypassCount - appState.blockBypassCount <= 0) {
                bypassAllowed.set(false)
            }
            bypassLimitEvent.call()
        } else {
            // activate
            bypassCount.set(8)
            restrictionActive.set(true)

            var descTemplate: String
            var passphraseValue = ""
            var length = 8
            if (isUserSetPassword) {
                descTemplate = appContext.getString(R.string.restriction_continue_with_app_desc)
                descTemplate = String.format(descTemplate, appLabel, continueMinutes.get())
            } else {

                // Generated mode has no fixed length because the user types the random string
                // shown to them.
                length = 0

                // A fresh random string is made on each activation, so only the latest one can
                // match.
                passphraseValue = DateUtils.randomMixedString(10)
                descTemplate = appContext.getString(R.string.restriction_continue_with_app_desc_for_passphrase)
                descTemplate = String.format(descTemplate, appLabel, continueMinutes.get())
            }

            passphraseLength.set(length)
            expectedPassphrase.set(passphraseValue)
            overlayDescription.set(descTemplate)
            val remainingBypass = overlaySettings.restrictionBypassCount - appState.blockBypassCount
            // The remaining count selects the plural form and also fills the number, for example 2
            // gives the "2 times" wording.
            val times = appContext.getResources().getQuantityString(R.plurals.Bypass_allowed_number_of_times, remainingBypass, remainingBypass)
            bypassInfo.set(times)
        }
    }

    /**
     * Verification runs only when three things hold: automatic time is on, appState.date equals
     * today's start and bypasses remain. If automatic time is on but either other check fails, the
     * call returns with no event.
     */
    private fun tryAutoContinue(isUserSetPassword: Boolean) {
        // Only verify while automatic time is enabled
        if (getAutoTimeSetting() == 1) {
            val todayStartHours = startOfDay(Date())
            if ((todayStartHours.time == appState.date) &&
                (overlaySettings.restrictionBypassCount > appState.blockBypassCount)
            ) verifyPassphrase(isUserSetPassword)
        } else {
            // automatic time is disabled
            autoTimeOffEvent.call()
        }
    }

    private fun getAutoTimeSetting(): Int {
        // getInt without a default value throws Settings.SettingNotFoundException if the setting
        // is absent.
        return Settings.System.getInt(this.appContext.getContentResolver(), Settings.System.AUTO_TIME)
    }

    /**
     * User-set mode compares against generalPassword and generated mode compares against
     * expectedPassphrase. Only the typed input is trimmed; the expected value is used as stored.
     */
    private fun verifyPassphrase(isUserSetPassword: Boolean) {
        val enteredPassphrase = passphrase.get()
        val trimmed: String? = enteredPassphrase?.trim()
        val expected = if (isUserSetPassword) overlaySettings.generalPassword else expectedPassphrase.get()
        if (expected == trimmed) recordContinueAndBroadcast()
        else notifyPassphraseFailed()
    }

    private fun notifyPassphraseFailed() {
        wrongPasswordEvent.call()
    }

    private fun recordContinueAndBroadcast() {
        val dateHours = startOfDay(Date())
        // Writes blockBypassCount plus one under today's start time, with the current time as
        // timestamp. The in-memory appState count is not changed here.
        saveBypassRecord(dateHours.time, appState.blockBypassCount + 1, Date().time)
        val intent = Intent("CONTINUE_WITH_RESTRICTED_APP_BROADCAST")
        intent.putExtra(PrefKeys.BroadcastKeys.packageName, packageName.get())
        intent.putExtra(PrefKeys.BroadcastKeys.continueMinutes, continueMinutes.get())
        broadcastEvent.value = intent
    }

    private fun saveBypassRecord(dateHours: Long, bypassCount: Int, timeStamp: Long) {
        appStateRepository.updateBypassRecord(dateHours, bypassCount, timeStamp, object :
            AppStateRepositoryCallbacks.UpdateListener{
            override fun onUpdated(rowId: Int) {
                if (Timber.treeCount() > 0) Timber.d(null as Throwable?,"records updated...  $rowId")
            }
        })
    }

    /**
     * Returns "Unknown" when the package is not installed, which includes the empty string passed
     * for a missing package extra.
     */
    private fun getAppLabel(context: Application, pkg: String): String {
        val pm = context.getPackageManager()
        val ai = try {
            pm.getApplicationInfo(pkg, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        return ai?.let { pm.getApplicationLabel(it).toString() } ?: "Unknown"
    }

    /**
     * Choosing 5 or 10 minutes without a passcode switches the radio group back to the 2-minute
     * button and raises showWarningEvent.
     */
    fun onContinueTimeSelected(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.continue_10min_btn -> {
                if (passcodeEnabled) {
                    continueMinutes.set(10)
                } else {
                    group.check(R.id.continue_2min_btn)
                    showWarningEvent.call()
                }
            }
            R.id.continue_2min_btn -> {
                continueMinutes.set(2)
            }
            R.id.continue_5min_btn -> {
                if (passcodeEnabled) {
                    continueMinutes.set(5)
                } else {
                    group.check(R.id.continue_2min_btn)
                    showWarningEvent.call()
                }
            }
        }
        // Only the bypass step's text names the minutes, in the wording of its password mode.
        if (restrictionActive.get()) {
            val descTemplate = appContext.getString(if (overlaySettings.passwordType == PasswordMode.USER_SET_PASSWORD.value)
                R.string.restriction_continue_with_app_desc else R.string.restriction_continue_with_app_desc_for_passphrase)
            overlayDescription.set(String.format(descTemplate, appLabel, continueMinutes.get()))
        }
    }

    fun dismissOverlay() {
        dismissEvent.call()
    }

    /**
     * Returns true when the overlay covers this app itself, after raising openProfilesEvent.
     * Otherwise it returns false and leaves closing to the caller.
     */
    fun handleSelfAppClose(): Boolean {
        if (selfApp) {
            openProfilesEvent.call()
            return true
        }
        return false
    }

    fun setPasscodeEnabled(enabled: Boolean) { passcodeEnabled = enabled }

    /**
     * The description follows a priority order: limit crossed first, then uninstall prevention,
     * then the generic restricted-app text.
     */
    fun loadFromIntent(intent: Intent) {
        packageName.set(intent.getStringExtra(PrefKeys.BroadcastKeys.packageName))
        restrictedApp.set(intent.getBooleanExtra(PrefKeys.BroadcastKeys.restrictedApp, false))
        restrictionReason.set(intent.getStringExtra(PrefKeys.BroadcastKeys.restrictionReason))
        uninstallPrevention = intent.getBooleanExtra(PrefKeys.BroadcastKeys.uninstallPrevention, false)
        limitCrossed = intent.getBooleanExtra(PrefKeys.BroadcastKeys.limitCrossed, false)

        val bypassLimitCount = intent.getIntExtra(PrefKeys.BroadcastKeys.bypassLimit, 0)
        val usageMins = intent.getIntExtra(PrefKeys.BroadcastKeys.usageMinutes, 0)
        usageMinutes.set(usageMins)
        // Compares the raw extra with this app's own package name. A missing extra never counts as
        // self.
        selfApp = (intent.getStringExtra(PrefKeys.BroadcastKeys.packageName) == appContext.packageName)
        appLabel = getAppLabel(appContext, packageName.get() ?: "")

        // Only the limit-crossed text uses the bypassLimit extra, which defaults to 0 when absent.
        if (limitCrossed) {
            val descTemplate = appContext.getString(R.string.restricted_app_overlay_desc_open_limit_cross)
            overlayDescription.set(String.format(descTemplate, appLabel, bypassLimitCount))
        } else if (uninstallPrevention) {
            overlayDescription.set(appContext.getString(R.string.uninstall_prevention_overlay_desc))
        } else {
            val descTemplate = appContext.getString(R.string.restricted_app_overlay_desc)
            overlayDescription.set(String.format(descTemplate, appLabel))
        }

        val totalUsageTimeInMili = intent.getLongExtra(PrefKeys.BroadcastKeys.totalUsageTime, 0)
        val totalHours = TimeUnit.MILLISECONDS.toHours(totalUsageTimeInMili)
        // Minutes are what is left after the whole hours. For example, 5,400,000 ms gives 1 hour
        // and 90 − 60 = 30 minutes, which uses the hour-and-minute format. 1,800,000 ms gives 0
        // hours and 30 minutes, which uses the minutes-only format.
        val totalMinutes = TimeUnit.MILLISECONDS.toMinutes(totalUsageTimeInMili) -
                TimeUnit.HOURS.toMinutes(totalHours)
        val timeString = if (totalHours > 0) {
            val tpl = appContext.getString(R.string.overlay_total_usage_hr_min_time_format)
            String.format(tpl, totalHours, totalMinutes)
        } else {
            val tpl = appContext.getString(R.string.overlay_total_usage_min_time_format)
            String.format(tpl, totalMinutes)
        }
        val totalTpl = appContext.getString(R.string.overlay_total_usage_time)
        totalUsageText.set(String.format(totalTpl, timeString))
    }

    fun applyTheme() {
        if (Timber.treeCount() > 0) Timber.d(null as Throwable?,"theme " + overlaySettings.blockScreenTheme)
        // Theme 0 is always orange and 1 is always default. Theme 2 uses default in daytime and
        // orange otherwise. Any other value leaves the current drawables unchanged.
        when (overlaySettings.blockScreenTheme) {
            0 -> applyOrangeTheme()
            1 -> applyDefaultTheme()
            2 -> {
                if (isDaytime()) {
                    applyDefaultTheme()
                } else {
                    applyOrangeTheme()
                }
            }
        }
    }

    private fun applyOrangeTheme() {
        buttonTextDrawable.set(R.drawable.orange_circle_btn_text_selector)
        buttonBgDrawable.set(R.drawable.orange_circle_btn_bg)
    }

    private fun applyDefaultTheme() {
        buttonTextDrawable.set(R.drawable.circle_btn_text_selector)
        buttonBgDrawable.set(R.drawable.circle_btn_bg)
    }

    fun saveScreenShownCount(date: Long, shownCount: Int) {
        // Stores the shown count for the given date. The listener only logs the updated row id.
        appStateRepository.updateBypassWarning(date, shownCount, object : AppStateRepositoryCallbacks.UpdateListener{
            override fun onUpdated(rowId: Int) {
                if (Timber.treeCount() > 0) Timber.d(null as Throwable?,"records updated...  $rowId")
            }

        })
        // Logs the remaining bypasses as the limit minus the used count.
        if (Timber.treeCount() > 0) Timber.d(null as Throwable?,"bypass warning " + (overlaySettings.restrictionBypassCount - appState.blockBypassCount) + " ")
    }
}

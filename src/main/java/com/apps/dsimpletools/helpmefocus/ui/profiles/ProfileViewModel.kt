/*
 * Backs a profile list screen and its super strict mode card with data-binding observables and
 * one-shot events that the view observes. Profile clicks and toggles are checked against
 * profileStatusMap, which a five-second polling task fills from the loaded profiles, and against
 * the super strict flag in settings before any event is raised. Super strict mode is switched on
 * through activateSuperStrict, given an end time through onScheduleDeactivationClicked, counted
 * down by a one-second task on ssmExecutor, and switched off through deactivateSuperStrict. The
 * settings field must be assigned by the caller after loadSettings returns; until then every
 * settings-dependent action does nothing.
 */
package com.apps.dsimpletools.helpmefocus.ui.profiles

import android.app.Application
import android.provider.Settings
import android.view.View
import android.widget.SeekBar
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableArrayMap
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.SingleLiveEvent
import com.apps.dsimpletools.helpmefocus.data.appstate.AppStateRepository
import com.apps.dsimpletools.helpmefocus.data.appstate.AppStateRepositoryCallbacks
import com.apps.dsimpletools.helpmefocus.model.GeneralSettings
import com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots
import com.apps.dsimpletools.helpmefocus.model.SettingsDefault
import com.apps.dsimpletools.helpmefocus.model.TimeFrameType
import com.apps.dsimpletools.helpmefocus.profile.ProfileDataSource
import com.apps.dsimpletools.helpmefocus.profile.ProfileRepository
import com.apps.dsimpletools.helpmefocus.helpers.isActiveOnThisWeekDay
import com.apps.dsimpletools.helpmefocus.settings.SettingsDataSource
import com.apps.dsimpletools.helpmefocus.settings.SettingsRepository
import com.apps.dsimpletools.helpmefocus.services.NotificationTrackService
import com.apps.dsimpletools.helpmefocus.util.ProfileState
import com.apps.dsimpletools.helpmefocus.util.AppExecutors
import com.apps.dsimpletools.helpmefocus.util.DaysOfWeek
import com.apps.dsimpletools.helpmefocus.util.DevicePolicyHelper
import com.apps.dsimpletools.helpmefocus.util.ProfileScheduleChecker
import com.apps.dsimpletools.helpmefocus.util2.startOfDay
import es.dmoral.toasty.Toasty
import timber.log.Timber
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class ProfileViewModel(
    private val appContext: Application,
    private val profileRepository: ProfileRepository,
    private val settingsRepository: SettingsRepository,
    private val appStateRepository: AppStateRepository
) : AndroidViewModel(appContext), ProfileListener {

    private val executor = AppExecutors()

    /**
     * Each list entry is read by the status polling task on a background thread and by
     * keepProfileEnabled on the caller's thread.
     */
    val profiles = ObservableArrayList<ProfileWithAppsTimeSlots>()
    val noProfiles = ObservableBoolean(false)
    val autoTimeEnabled = ObservableBoolean(false)
    val toggled = ObservableBoolean(false)
    val titleText = ObservableField<String>()
    val statusText = ObservableField<String>()
    val notifyShown = ObservableBoolean(false)
    val dialogText = ObservableField<String>()
    /**
     * Profile id to state, filled only by startStatusPolling. Until the first poll has run,
     * delete, edit, switch and disable requests for a profile are silently ignored.
     */
    val profileStatusMap = ObservableArrayMap<Long?, ProfileState>()
    val isPro = ObservableBoolean(false)
    val hasProLicense = ObservableBoolean(false)
    val showProHint = ObservableBoolean(false)
    val timerSwitch = ObservableBoolean(false)
    val timerEnabled = ObservableBoolean(false)
    /**
     * Hours until super strict mode ends. It starts at 12 and is reset to the stored default by
     * startSsmTimerLabels.
     */
    val scheduleHours = ObservableInt(12)
    val showPausedCard = ObservableBoolean(false)
    val addProfileEvent = SingleLiveEvent<Boolean>()
    val openSettingsEvent = SingleLiveEvent<Boolean>()
    val copyProfileEvent = SingleLiveEvent<ProfileWithAppsTimeSlots>()
    val switchEvent = SingleLiveEvent<Long>()
    val enableEvent = SingleLiveEvent<Long>()
    val editProfileEvent = SingleLiveEvent<Long>()
    val disableProfileEvent = SingleLiveEvent<Long>()
    val deleteProfileEvent = SingleLiveEvent<Long>()
    val profilesChangedEvent = SingleLiveEvent<Void>()
    val startEvent = SingleLiveEvent<Void>()
    val saveEvent = SingleLiveEvent<Void>()
    val billingEvent = SingleLiveEvent<Void>()
    val activateEvent = SingleLiveEvent<Void>()
    val loadingFlag = ObservableBoolean(false)
    val autoTimeOffEvent = SingleLiveEvent<Void>()
    val hourEvent = SingleLiveEvent<Long>()
    val superStrictBlockedEvent = SingleLiveEvent<Void>()
    val notifyFlag = ObservableBoolean(false)
    val minuteFlag = ObservableBoolean(false)
    val promptText = ObservableField<String>()

    /**
     * Stays null until assigned from outside. The settings?.run blocks below are then skipped, and
     * isSuperStrictActive reports false.
     */
    var settings: GeneralSettings? = null

    /**
     * Runs the profile status polling on a single-thread pool, which is replaced after shutdown
     * because a shut-down executor rejects new tasks.
     */
    private var scheduledExecutor: ScheduledExecutorService = Executors.newScheduledThreadPool(1)
    /**
     * Runs the super strict countdown. It is shut down by stopSsmTimer and recreated by
     * startSsmTimer when needed.
     */
    private var ssmExecutor: ScheduledExecutorService = Executors.newScheduledThreadPool(1)

    fun onAddProfileClicked() {
        Timber.d("Add New Profile")
        addProfileEvent.call()
    }

    fun fireSettingsNav() {
        openSettingsEvent.call()
    }

    fun updateTimerEnabled() {
        timerEnabled.set(isProActive())
    }

    /**
     * Pro features count only when both the pro flag and the license flag are set.
     */
    private fun isProActive(): Boolean = isPro.get() && hasProLicense.get()

    private fun isSuperStrictActive(): Boolean = settings?.superStrictModeActivated == true

    private val isAutoTimeEnabled: Boolean
        get() {
            // Reads the system automatic-time setting and treats a missing value as off.
            return Settings.Global.getInt(appContext.contentResolver, Settings.Global.AUTO_TIME, 0) == 1
        }

    /**
     * The countdown is measured against the device clock, so deactivation needs automatic time;
     * otherwise autoTimeOffEvent is raised and settings stay unchanged.
     */
    private fun deactivateSuperStrict() {
        if (isAutoTimeEnabled) {
            settings?.run {
                superStrictModeActivated = false
                scheduleSuperStrictModeDeactivation = false
                superStrictModeDeactivationTimeStamp = null
                settingsRepository.updateSettings(this)
                timerEnabled.set(isProActive())
                loadingFlag.set(false)
                stopSsmTimer()
            }
        } else {
            autoTimeOffEvent.call()
        }
    }

    /**
     * Removes the device admin and clears hasProLicense, so onAdminClicked raises saveEvent
     * afterwards.
     */
    fun dismissTrackers() {
        DevicePolicyHelper.getInstance(appContext).removeAdmin()
        hasProLicense.set(false)
    }

    /**
     * The labels are refreshed before the countdown is stopped, so the button text reflects the
     * already-updated settings.
     */
    private fun refreshSuperStrictState() {
        startSsmTimerLabels()
        promptText.set(appContext.getString(R.string.timer_description))
        timerEnabled.set(isProActive())
        minuteFlag.set(isProActive())
        stopSsmTimer()
    }

    fun startSsmTimerLabels() {
        settings?.run {
            // Resets the chosen duration to the stored default each time the labels are rebuilt,
            // discarding an earlier seekbar choice.
            scheduleHours.set(superStrictModeDefaultDeActivationTime)
        }
        if (isSuperStrictActive()) {
            titleText.set(appContext.getString(R.string.ssm_deactivate_btn_label))
            statusText.set(appContext.getString(R.string.ssm_status_activated))
        } else {
            titleText.set(appContext.getString(R.string.ssm_activate_btn_label))
            statusText.set(appContext.getString(R.string.ssm_status_inactive))
        }
    }

    /**
     * Runs on the ssmExecutor thread once a second. It enables the timer button only when the
     * deadline has passed, then formats the remaining time on the main-thread executor.
     */
    private fun updateCountdown() {
        val currentMillis = System.currentTimeMillis()
        if (Timber.treeCount() > 0) {
            Timber.d(null as Throwable?, "settings?.superStrictModeDeactivationTimeStamp : " + settings?.superStrictModeDeactivationTimeStamp)
        }
        // With no stored deadline the end time equals now, so diff is 0 and the countdown reads
        // zero with the button enabled.
        val endMillis = settings?.superStrictModeDeactivationTimeStamp ?: currentMillis
        val diff = endMillis - currentMillis
        if (Timber.treeCount() > 0) {
            Timber.d(null as Throwable?, "currentMillis : $currentMillis diff : $diff")
        }
        // Negative differences are clamped to 0 so the label never shows negative time.
        val finalDiff = if (diff <= 0) {
            timerEnabled.set(true)
            0L
        } else {
            timerEnabled.set(false)
            diff
        }

        executor.mainThread.execute(
            object : Runnable {
                override fun run() {
                    val hours = TimeUnit.MILLISECONDS.toHours(finalDiff)
                    // Minutes and seconds are the remainders after the whole hours and minutes.
                    // For example, 3,725,000 ms gives 1 h, 62 − 60 = 2 m and 3725 − 3720 = 5 s,
                    // shown as " 01h:02m:05s".
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(finalDiff) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(finalDiff))
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(finalDiff) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(finalDiff))

                    val string = " " + String.format(
                        "%02dh:%02dm:%02ds",
                        hours,
                        minutes,
                        seconds
                    )
                    dialogText.set(string)
                }
            }
        )
    }

    /**
     * The duration prompt is offered only when automatic time is on, because the deadline is
     * stored as a device-clock timestamp.
     */
    private fun showTimerPrompt() {
        if (isAutoTimeEnabled) {
            timerSwitch.set(true)
        } else {
            autoTimeOffEvent.call()
        }
    }

    /**
     * Shutdown cancels the periodic countdown task, and any exception raised while stopping is
     * logged and dropped.
     */
    private fun stopSsmTimer() {
        try {
            if (!ssmExecutor.isShutdown) {
                ssmExecutor.shutdown()
            }
        } catch (e: Exception) {
            if (Timber.treeCount() > 0) {
                Timber.d(null as Throwable?, "ignore this..")
            }
        }
    }

    // Ticks the super strict mode countdown once a second.
    private fun startSsmTimer() {
        // loadingFlag stays set until deactivateSuperStrict or onSuperStrictToggle clears it.
        loadingFlag.set(true)
        // A countdown executor that was stopped earlier cannot accept tasks, so a fresh one is
        // created.
        if (ssmExecutor.run {
                val wasTerminated = isTerminated
                val wasShutDown = isShutdown
                wasShutDown || wasTerminated
            }) {
            ssmExecutor = Executors.newScheduledThreadPool(1)
        }
        ssmExecutor.scheduleAtFixedRate(
            object : Runnable {
                override fun run() {
                    // Exceptions are caught inside the task because scheduleAtFixedRate suppresses
                    // all later runs once a run throws.
                    try {
                        updateCountdown()
                    } catch (e: Exception) {
                        if (Timber.treeCount() > 0) {
                            Timber.e(null as Throwable?, " Ignore this!! " + e.message)
                        }
                    }
                }
            },
            0, 1, TimeUnit.SECONDS
        )
    }

    /**
     * Converts the chosen hours to milliseconds; for example, 12 hours gives 12 × 3,600,000 =
     * 43,200,000 ms.
     */
    private fun ssmDurationMillis(): Long {
        return (scheduleHours.get() * 60 * 60 * 1000).toLong()
    }

    /**
     * Turns on both super strict mode and uninstall prevention in one saved update, then rebuilds
     * the labels and hides the pro hint. Nothing happens while settings is null.
     */
    fun activateSuperStrict() {
        settings?.run {
            superStrictModeActivated = true
            uninstallPreventionEnabled = true
            settingsRepository.updateSettings(this)
            refreshSuperStrictState()
            showProHint.set(false)
        }
    }

    fun loadProfiles(callBack: ProfileDataSource.LiveProfilesCallback) {
        if (Timber.treeCount() > 0) {
            Timber.d(null as Throwable?, " LoadProfiles ")
        }
        // Adds a logging observer on scheduleHours before profiles are requested.
        scheduleHours.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (Timber.treeCount() > 0) {
                    Timber.d(null as Throwable?, " property :  " + scheduleHours.get())
                }
            }
        })
        profileRepository.getLiveProfiles(callBack)
    }

    fun loadSettings(callBack: SettingsDataSource.LiveSettingsCallback) {
        Timber.d("load Settings")
        // Always reads the single general-settings row.
        settingsRepository.getSettings(SettingsDefault.GENERAL_SETTINGS_ROW_ID.value, callBack)
    }

    fun onProfileDelete(profileId: Long) {
        if (Timber.treeCount() > 0) {
            Timber.d(null as Throwable?, "profileStatusMap : $profileStatusMap")
        }
        // Ids without a polled status are ignored. While super strict mode is on, deletion is
        // refused and superStrictBlockedEvent is raised instead.
        if (profileStatusMap[profileId] != null) {
            if (isSuperStrictActive()) {
                superStrictBlockedEvent.call()
            } else {
                deleteProfileEvent.postValue(profileId)
            }
        }
    }

    fun onProfileAction(profileId: Long, toggle: Boolean) {
        if (Timber.treeCount() > 0) {
            Timber.d(null as Throwable?, "profileStatusMap : $profileStatusMap")
        }
        // true raises switchEvent, false raises editProfileEvent; super strict mode blocks both.
        if (profileStatusMap[profileId] != null) {
            if (isSuperStrictActive()) {
                superStrictBlockedEvent.call()
            } else if (toggle) {
                switchEvent.postValue(profileId)
            } else {
                editProfileEvent.postValue(profileId)
            }
        }
    }

    /**
     * Ids of the profile, its apps and its time slots are cleared, and the profile is disabled,
     * before it is handed to insertProfile.
     */
    fun copyProfile(profile: ProfileWithAppsTimeSlots) {
        profile.profile.id = null
        profile.profile.enabled = false

        for (timeApp in profile.applications) {
            timeApp.id = null
        }
        for (timeSlot in profile.timeSlots) {
            timeSlot.id = null
        }
        profileRepository.insertProfile(profile)
    }

    // Recomputes every profile's status every five seconds.
    fun startStatusPolling() {
        // The last polling task is stopped first, so repeated calls do not pile up tasks.
        scheduledExecutor.shutdown()
        // A shut-down executor is replaced by a new one.
        if (scheduledExecutor.run {
                val wasTerminated = isTerminated
                val wasShutDown = isShutdown
                wasShutDown || wasTerminated
            }) {
            scheduledExecutor = Executors.newScheduledThreadPool(1)
        }
        scheduledExecutor.scheduleAtFixedRate(
            object : Runnable {
                override fun run() {
                    try {
                        // Reads the shared list from the polling thread. A pass that throws is
                        // logged, and the next pass runs five seconds later.
                        for (profile in this@ProfileViewModel.profiles) {
                            if (profile != null) {
                                // Disabled wins first. A usage-based profile counts as active on
                                // any weekday set in its daysOfWeek. Every other profile is active
                                // only when ProfileScheduleChecker says its time slots match now.
                                val adminStatus = when {
                                    !profile.profile.enabled -> ProfileState.DISABLED
                                    profile.profile.profileTimeFrameType == TimeFrameType.USAGE_BASED.value ->
                                        if (profile.profile.enabled && DaysOfWeek(profile.profile.daysOfWeek).isActiveOnThisWeekDay())
                                            ProfileState.ACTIVE else ProfileState.INACTIVE
                                    ProfileScheduleChecker.isProfileActive(profile) -> ProfileState.ACTIVE
                                    else -> {
                                        ProfileState.INACTIVE
                                    }
                                }
                                this@ProfileViewModel.profileStatusMap[profile.profile.id] = adminStatus
                            }
                        }
                    } catch (e: Exception) {
                        if (Timber.treeCount() > 0) {
                            Timber.e(null as Throwable?, " Ignore this!! " + e.message)
                        }
                    }
                }
            },
            0, 5000, TimeUnit.MILLISECONDS
        )
    }

    /**
     * The same click starts or saves depending on whether a pro license is held.
     */
    override fun onAdminClicked(view: View) {
        if (hasProLicense.get()) {
            startEvent.call()
        } else {
            saveEvent.call()
        }
    }

    override fun onSuperStrictButtonClicked(view: View) {
        // Clicks on a disabled button are ignored.
        if (view.isEnabled) {
            if (isSuperStrictActive()) {
                // A scheduled deactivation ends the mode only once its timestamp has passed or is
                // missing. Before that, the click does nothing.
                if (settings?.scheduleSuperStrictModeDeactivation!!) {
                    val current = System.currentTimeMillis()
                    val diff = (settings?.superStrictModeDeactivationTimeStamp ?: current) - current
                    if (diff <= 0) {
                        deactivateSuperStrict()
                    }
                } else {
                    // With no deadline set yet, the duration prompt opens and the timer button is
                    // disabled until a duration is confirmed.
                    showTimerPrompt()
                    timerEnabled.set(false)
                }
            } else {
                activateEvent.call()
            }
        }
    }

    /**
     * Only user drags are applied. The stored default duration is a lower bound: with a default of
     * 2, progress 1 sets 2 and progress 5 sets 5. Without settings the bound is 1.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            val defaultDuration = settings?.superStrictModeDefaultDeActivationTime ?: 1
            if (progress < defaultDuration) {
                scheduleHours.set(defaultDuration)
            } else {
                scheduleHours.set(progress)
            }
            // Forces observers to refresh even when the value did not change, for example when a
            // value below the default is clamped to the same number again.
            scheduleHours.notifyChange()
            if (Timber.treeCount() > 0) {
                Timber.d(null as Throwable?, " selected schedule time in hours: " + scheduleHours.get())
            }
        }
    }

    override fun onProClicked(view: View) {
        if (isPro.get()) {
            Toasty.normal(appContext, " Already a Pro user ").show()
        } else {
            billingEvent.call()
        }
    }

    fun trackService(): NotificationTrackService? {
        // The service instance is returned only while its running flag is set; otherwise the
        // result is null.
        return if (NotificationTrackService.getServiceRunningState().get()) {
            NotificationTrackService.getInstance()
        } else null
    }

    fun checkAppStateUsage(callBack: AppStateRepositoryCallbacks.AppStateListener) {
        // Queries app state from local midnight of the current day onward.
        val startOfDay = startOfDay(Date()).time
        appStateRepository.getAppState(startOfDay, callBack)
    }

    /**
     * Null ids are ignored. The same holds for deleteProfile.
     */
    fun disableProfile(profileId: Long?) {
        profileId?.let {
            profileRepository.disableProfile(profileId)
        }
    }

    fun deleteProfile(profileId: Long?) {
        profileId?.let {
            profileRepository.deleteProfile(profileId)
        }
    }

    /**
     * Restores the in-memory enabled flag on the matching profile and raises profilesChangedEvent
     * so observers can redraw the switch that was turned off. Nothing is written to the
     * repository.
     */
    fun keepProfileEnabled(profileId: Long?) {
        if (profileId != null) {
            for (profile in profiles) {
                if (profile != null && profile.profile != null && profileId == profile.profile?.id) {
                    profile.profile?.enabled = true
                }
            }
            profilesChangedEvent.call()
        }
    }

    /**
     * Clears the paused flag in the saved settings. Nothing happens while settings is null.
     */
    fun disablePause() {
        settings?.run {
            appPaused = false
            settingsRepository.updateSettings(this)
        }
    }

    fun onProfileToggled(profileId: Long, enabled: Boolean) {
        // Enabling enables the profile by id; disabling is blocked while super strict mode is
        // active.
        if (enabled) {
            // Enabling bypasses both the status map check and the super strict check.
            profileRepository.enableProfile(profileId)
        } else {
            if (profileStatusMap[profileId] != null) {
                if (isSuperStrictActive()) {
                    superStrictBlockedEvent.call()
                    keepProfileEnabled(profileId)
                } else {
                    disableProfileEvent.postValue(profileId)
                }
            }
        }
    }

    override fun onDisableClick(view: View) {
        disablePause()
    }

    /**
     * Stores now plus the chosen hours as the deadline; for example, 12 hours gives now +
     * 43,200,000 ms. It then starts the countdown. Without automatic time, nothing is saved and
     * autoTimeOffEvent is raised.
     */
    override fun onScheduleDeactivationClicked(view: View) {
        if (isAutoTimeEnabled) {
            settings?.run {
                timerSwitch.set(false)
                timerEnabled.set(false)
                minuteFlag.set(false)
                scheduleSuperStrictModeDeactivation = true
                superStrictModeDeactivationTimeStamp = System.currentTimeMillis() + ssmDurationMillis()
                settingsRepository.updateSettings(this)
            }
            startSsmTimer()
        } else {
            autoTimeOffEvent.call()
        }
    }

    /**
     * Each call flips the card open or closed, with notifyFlag following the same value.
     */
    fun onSuperStrictToggle(view: View) {
        val superStrictToggled = !toggled.get()
        toggled.set(superStrictToggled)
        notifyFlag.set(superStrictToggled)

        if (superStrictToggled) {
            // A deadline that is already scheduled resumes the countdown instead of showing the
            // controls.
            if (settings?.scheduleSuperStrictModeDeactivation == true) {
                startSsmTimer()
            } else {
                if (isSuperStrictActive()) {
                    timerEnabled.set(true)
                    promptText.set(appContext.getString(R.string.super_strict_mode_disable_note))
                } else {
                    // For an inactive mode, the activate button is enabled only for active pro
                    // users; otherwise the pro hint is shown.
                    if (!isProActive()) {
                        showProHint.set(true)
                        timerEnabled.set(false)
                    } else {
                        timerEnabled.set(true)
                    }
                }
            }
        } else {
            // Closing the card resets every prompt flag and stops the countdown, but saved
            // settings stay unchanged.
            showProHint.set(false)
            timerSwitch.set(false)
            loadingFlag.set(false)
            minuteFlag.set(false)
            notifyShown.set(false)
            stopSsmTimer()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clears statuses that the polling task might otherwise keep writing.
        profileStatusMap.clear()
        // Stops status polling and the super strict countdown when the view model goes away.
        scheduledExecutor.shutdown()
        stopSsmTimer()
    }
}

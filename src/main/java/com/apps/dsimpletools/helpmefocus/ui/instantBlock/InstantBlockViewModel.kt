/*
 * Backs the instant block screen, adding block settings and a countdown on top of the app list
 * view model and answering the layout's listener callbacks. loadSettings copies stored
 * InstantBlockSettings into observable fields, reselects the stored apps once the list has loaded,
 * and starts a countdown on a scheduled executor. Each second that countdown posts progress and
 * text to the main thread until the end time passes. saveSettings works the other way: it builds
 * settings from the fields and hands them to the repository, and stopBlock saves a disabled copy.
 * One-shot events tell the UI to confirm a block, report an empty selection, start or stop, open
 * billing or ask for notification access.
 */
package com.apps.dsimpletools.helpmefocus.ui.instantBlock

import android.app.Application
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.SingleLiveEvent
import com.apps.dsimpletools.helpmefocus.applist.AppListViewModel
import com.apps.dsimpletools.helpmefocus.model.InstantBlockSettings
import com.apps.dsimpletools.helpmefocus.repository.InstantBlockDataSource
import com.apps.dsimpletools.helpmefocus.repository.InstantBlockRepository
import com.apps.dsimpletools.helpmefocus.util.AppExecutors
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import timber.log.Timber

class InstantBlockViewModel(
    appContext: Application, instantBlockDataRepository: InstantBlockRepository
) : AppListViewModel(appContext), InstantBlockListener {

    private val repository: InstantBlockRepository = instantBlockDataRepository
    private val appExecutors = AppExecutors()

    val blockEvent = SingleLiveEvent<Void>()
    val emptySelectionEvent = SingleLiveEvent<Void>()

    val startEvent = SingleLiveEvent<Void>()
    val stopEvent = SingleLiveEvent<Void>()
    val billingEvent = SingleLiveEvent<Void>()
    val motivationalTextEvent = SingleLiveEvent<String>()
    val notificationAccessEvent = SingleLiveEvent<Void>()

    /**
     * This is set only from loaded settings, and scheduleCountdown starts a countdown only when it
     * is true.
     */
    private val instantBlockEnabled = ObservableBoolean(false)

    val restrictNotifications = ObservableBoolean(false)
    val strictMode = ObservableBoolean(true)
    val allowSkipping = ObservableBoolean(false)
    val blockTitle = ObservableField<String>()

    val selectedApps = ObservableArrayList<String>()

    /**
     * Before any settings are loaded, the default duration is 0 h 30 min.
     */
    val hours = ObservableInt(0)
    val minutes = ObservableInt(30)

    /**
     * Percentage of the block still remaining, from 0 to 100.
     */
    val countdownProgress = ObservableInt(0)
    val countdownText = ObservableField<String>("")

    val includeSystemApps = ObservableBoolean(false)

    val sliderEnabled = ObservableBoolean(false)

    /**
     * Epoch milliseconds taken from the last loaded settings. The countdown measures against these
     * values.
     */
    private var startTime : Long = 0L
    private var endTime : Long = 0L

    /**
     * A single worker thread runs the ticks. A shut-down executor rejects new tasks, so
     * scheduleCountdown replaces it.
     */
    private var scheduledExecutor : ScheduledExecutorService = Executors.newScheduledThreadPool(1)

    /**
     * While this is false, dragging the hour slider resets hours to 0 instead of applying the new
     * value.
     */
    private var customDuration = false

    /**
     * This is recomputed on every read from the isSelected flags in allApps, not from
     * selectedApps.
     */
    private val selectedPackages : List<String>
        get() {
            val apps =
                allApps.filter { it.isSelected }
            return apps.map { it.packageId }
        }

    fun setCustomDuration (enabled: Boolean) {
        customDuration =  enabled
    }

    fun stopBlock() {
        saveSettings(true)
    }

    fun setRestrictNotifications(restrict: Boolean) {
        restrictNotifications.set(restrict)
        restrictNotifications.notifyChange()
    }

    /**
     * If the list has not loaded yet, the selection is applied on the first change of loading, and
     * the callback then removes itself. map is used only for its side effect, and its result is
     * discarded.
     */
    private fun updateAppSelection() {
        if (isLoaded) {
            allApps.map {
                it.isSelected = selectedApps.contains(it.packageId)
                return@map
            }
        } else
        {
            loading.addOnPropertyChangedCallback(object  :
                androidx.databinding.Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                    allApps.map {
                        it.isSelected = selectedApps.contains(it.packageId)
                        return@map
                    }
                    sender?.removeOnPropertyChangedCallback(this)
                }
            })
        }
    }

    /**
     * Runs on the executor thread, so observable updates are posted to the main thread. For
     * example, with start 0, end 3,600,000 and now 1,800,000, the remaining time is 1,800,000, the
     * progress is 50 and the text is 00h:30m:00s.
     */
    private fun tickCountdown() {

        val now = System.currentTimeMillis()
        val totalDuration = endTime - startTime
        val remainingTime = endTime - now
        if (remainingTime > 0) {
            // Multiplying before dividing keeps integer division from truncating the percentage to
            // 0.
            val progressValue = ((remainingTime * 100) / totalDuration).toInt()
             appExecutors.mainThread.execute {
                 countdownProgress.set(progressValue)
                 // Whole hours are subtracted from the minutes, and whole minutes from the
                 // seconds. For example, 3,725,000 ms gives 01h:02m:05s.
                 val hms = String.format (
                     "%02dh:%02dm:%02ds",
                     TimeUnit.MILLISECONDS.toHours(remainingTime),
                     TimeUnit.MILLISECONDS.toMinutes(remainingTime) -
                             TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(
                                 remainingTime)),
                     TimeUnit.MILLISECONDS.toSeconds(remainingTime) -
                             TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(
                                 remainingTime))
                 )
                 countdownText.set(hms)
             }
        } else {
            // Once the end time has passed, no further ticks run and stopEvent is raised on the
            // main thread.
            scheduledExecutor.shutdown()
            appExecutors.mainThread.execute {
                stopEvent.call()
            }
        }
    }

    /**
     * For example, 1 hour and 30 minutes adds 5,400,000 ms to now.
     */
    private fun computeEndTime(now: Long, hours: Int, mins: Int): Long {
        return now + TimeUnit.HOURS.toMillis(hours.toLong()) + TimeUnit.MINUTES.toMillis(mins.toLong())
    }

    private fun scheduleCountdown() {
        // Any running countdown is stopped first, so reloading settings never leaves two timers
        // ticking.
        scheduledExecutor.shutdownNow()
        val diffDuration = endTime - System.currentTimeMillis()
        // The message is logged only when a Timber tree is planted.
        if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "diffDuration $diffDuration , instantBlockEnabled : $instantBlockEnabled")
        if (diffDuration > 0 && instantBlockEnabled.get()) {
            startEvent.call()

            // A stopped executor cannot be reused, so a fresh one is created
            if (scheduledExecutor.isShutdown || scheduledExecutor.isTerminated) {
                scheduledExecutor = Executors.newScheduledThreadPool(1)
            }
            // An exception thrown from a fixed-rate task cancels all later runs, so each tick
            // catches its own errors. The initial delay of 0 makes the first tick run at once.
            scheduledExecutor.scheduleAtFixedRate( {
                try {
                    tickCountdown()
                } catch (e : Exception) {
                    if (Timber.treeCount() > 0){
                        Timber.e(null as Throwable?, " Ignore this!! " + e.message)
                    }
                }
            }, 0, 1, TimeUnit.SECONDS)
        } else {
            // Disabled blocks and blocks whose end time has already passed go straight to
            // stopEvent.
            stopEvent.call()
        }
    }

    fun loadSettings(settings : InstantBlockSettings) {
        instantBlockEnabled.set(settings.instantBlockEnabled)
        strictMode.set(settings.blockAppLaunch)
        restrictNotifications.set(settings.blockAppNotifications)
        allowSkipping.set(settings.blockAppPwdAccess)
        blockTitle.set(settings.instantBlockMotivationalQuote)
        selectedApps.clear()
        selectedApps.addAll(settings.blockedApps)
        includeSystemApps.set(settings.enableStopOption)
        startTime = settings.blockStartTime
        endTime = settings.blockEndTime
        hours.set(settings.defaultBlockHours)
        minutes.set(settings.defaultBlockMins)
        // Order matters: selectedApps must be filled before updateAppSelection, and the times and
        // enabled flag must be set before scheduleCountdown reads them.
        updateAppSelection()
        scheduleCountdown()
    }

    override fun onEditMotivationalText(motivationalText: String?) {
        motivationalTextEvent.value = motivationalText
    }

    override fun onMinutesChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // The value is rounded down to a multiple of 5, so progress 23 becomes 20.
            minutes.set((progress / 5) * 5)
            minutes.notifyChange()
        }
    }

    override fun onHoursChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // Without a custom duration, a user drag enables sliderEnabled and forces hours back
            // to 0.
            if(!customDuration) {
                sliderEnabled.set(true)
                hours.set(0)
                hours.notifyChange()
            } else {
                hours.set(progress)
                hours.notifyChange()
            }
        }
    }

    fun confirmSelection() {
        // The check uses the isSelected flags in allApps, not selectedApps.
        if (selectedPackages.isEmpty()) {
            emptySelectionEvent.call()
        } else {
            blockEvent.call()
        }
    }

    // stopBlock = true saves the settings as disabled with the end time set to now
    fun saveSettings(stopBlock: Boolean = false) {
        // The start time and the end time each call currentTimeMillis, so they can differ by a few
        // ms. The trailing 1 is the same value that loadSettingsFromRepository passes to
        // repository.loadSettings.
        val instantBlockSettings = InstantBlockSettings(
            !stopBlock,
            strictMode.get(),
            restrictNotifications.get(),
            allowSkipping.get(),
            blockTitle.get() ?: "",
            selectedPackages,
            System.currentTimeMillis(),
            if (!stopBlock) computeEndTime(
                System.currentTimeMillis(),
                hours.get(), minutes.get()
            ) else System.currentTimeMillis(),
            includeSystemApps.get(),
            hours.get(),
            minutes.get(),
            1
        )
        repository.saveSettings(instantBlockSettings)
    }

    fun loadSettingsFromRepository(callBack: InstantBlockDataSource.Callback) {
        repository.loadSettings(1, callBack)
    }

    fun onFilterClicked(view: View) {
        // The clicked view is passed on so the fragment can anchor the filter popup to it.
        permissionClickEvent.value = view
    }

    fun onGoProClicked(view: View) {
        billingEvent.call()
        // Opening billing also turns off sliderEnabled.
        sliderEnabled.set(false)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the tick thread so that it does not outlive the view model.
        scheduledExecutor.shutdownNow()
        isFiltering = false
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Changes from other buttons are ignored.
        if (buttonView.id == R.id.restrict_app_notifications_checkbox) {
            Timber.d(" isNotifications Checked $isChecked ")
            // Turning this on without notification access only raises notificationAccessEvent and
            // leaves the flag unchanged. Turning it off always applies.
            if (!isNotificationAccessEnabled(buttonView.context) && isChecked) {
                // The CompoundButton has already changed its own checked state; only
                // restrictNotifications keeps its old value.
                notificationAccessEvent.call()
            } else {
                restrictNotifications.set(isChecked)
            }
        }
    }
}

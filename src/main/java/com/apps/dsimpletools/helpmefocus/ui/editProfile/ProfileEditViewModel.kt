/*
 * Holds one profile's editable state as observable fields for data binding and converts it into a
 * ProfileWithAppsTimeSlots for the repository. loadProfile fills the fields from a stored profile,
 * UI callbacks change them, and saveProfile validates and then inserts or updates, depending on
 * whether profileId is set. The usage limit is kept both as usageLimitMillis and as hours plus
 * minutes, converted one way or the other. App selection moves between profileApps and the
 * inherited allApps: showAppsDialog marks apps selected, and refreshProfileApps reads the marks
 * back. One-shot UI actions go out through SingleLiveEvent fields.
 */
package com.apps.dsimpletools.helpmefocus.ui.editProfile

import android.app.Application
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.SingleLiveEvent
import com.apps.dsimpletools.helpmefocus.applist.AppListViewModel
import com.apps.dsimpletools.helpmefocus.model.ProfileApplication
import com.apps.dsimpletools.helpmefocus.model.ProfileTimeSlot
import com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots
import com.apps.dsimpletools.helpmefocus.model.TimeFrameType
import com.apps.dsimpletools.helpmefocus.profile.ProfileDataSource
import com.apps.dsimpletools.helpmefocus.profile.ProfileRepository
import com.apps.dsimpletools.helpmefocus.util.DaysOfWeek
import java.util.concurrent.TimeUnit

class ProfileEditViewModel(context: Application, private val profileRepository: ProfileRepository) :
        AppListViewModel(context), CompoundButton.OnCheckedChangeListener, EditProfileView,
        SeekBarCallback {
    /**
     * Null for a new profile; loadProfile sets it. It decides insert versus update in saveProfile
     * and is the id deleteProfile uses.
     */
    private var profileId: Long? = null
    private val application: Application = context

    val profileDeletedEvent = SingleLiveEvent<Void>()
    val profileSavedEvent = SingleLiveEvent<Void>()
    val appsDialogEvent = SingleLiveEvent<Void>()
    val timeDialogEvent = SingleLiveEvent<Void>()
    val timeSlotSelectEvent = SingleLiveEvent<ProfileTimeSlot>()
    val nameDialogEvent = SingleLiveEvent<String>()
    val emptyNameEvent = SingleLiveEvent<Void>()
    val timeSlotUpdatedEvent = SingleLiveEvent<Void>()
    val deleteEvent = SingleLiveEvent<Long>()
    val billingEvent = SingleLiveEvent<Void>()
    val noAppsEvent = SingleLiveEvent<Void>()
    val notificationAccessClickEvent = SingleLiveEvent<Void>()

    val profileName = ObservableField<String>()
    val profileEnabled = ObservableBoolean()
    val selectedDaysMask = ObservableInt()
    val allowAppAccessWithPwd = ObservableBoolean()
    val restrictAppNotifications = ObservableBoolean()
    val restrictAppLaunch = ObservableBoolean(true)
    val motivationalText = ObservableField<String>()
    val timeFrameType = ObservableInt()
    /**
     * Defaults to 1,800,000 ms, which is 30 minutes.
     */
    val usageLimitMillis = ObservableLong(1800000L)
    val timeSlots = ObservableArrayList<ProfileTimeSlot>()
    val profileApps = ObservableArrayList<ProfileApplication>()
    val launchCountLimit = ObservableInt(100)
    /**
     * When false, committing the hour seek bar forces hours to 0 and raises zeroDurationError.
     */
    var usageLimitEnabled = false;
    val selectedDays = ObservableArrayList<Int>()

    /**
     * Split form of usageLimitMillis: applyUsageLimit combines these into it, and
     * updateUsageFromLimit splits it back.
     */
    val hours: ObservableInt = ObservableInt()
    val minutes: ObservableInt = ObservableInt()
    /**
     * validateInputs raises noDaysSelected, timeFrameError and appsError, and onProgressCommitted
     * raises zeroDurationError; setDays is the only place here that clears any of them.
     */
    val noDaysSelected = ObservableBoolean(false)
    val timeFrameError = ObservableBoolean(false)
    val appsError = ObservableBoolean(false)
    val zeroDurationError = ObservableBoolean(false)

    val isNewProfile: Boolean
        get() = profileId == null

    /**
     * Copies every field into a fresh ProfileWithAppsTimeSlots; a null name or motivational text
     * becomes an empty string. The id stays null for a new profile.
     */
    private fun buildProfileSettings(): ProfileWithAppsTimeSlots {
        return ProfileWithAppsTimeSlots().let {
            it.profile.id = profileId
            it.profile.enabled = profileEnabled.get()
            it.profile.label = profileName.get() ?: ""
            it.profile.daysOfWeek = selectedDaysMask.get()
            it.profile.restrictAppLaunch = restrictAppLaunch.get()
            it.profile.restrictNotifications = restrictAppNotifications.get()
            it.profile.allowAppAccessWithPwd = allowAppAccessWithPwd.get()
            it.profile.restrictMotivationText = motivationalText.get() ?: ""
            it.profile.profileDayUsageLimit = usageLimitMillis.get()
            it.profile.profileTimeFrameType = timeFrameType.get()
            it.profile.profileDayLaunchCountLimit = launchCountLimit.get()

            it.timeSlots = timeSlots
            it.applications = profileApps
            return@let it
        }
    }

    /**
     * The selected list holds each ProfileApplication and its applicationId, but only the id
     * entries can equal a packageId string. Example: a profile app with id "x" marks the allApps
     * entry with packageId "x" as selected and clears the mark on every other entry.
     */
    private fun syncSelectedApps() {
        // Sync dialog list with profile apps list
        val selected = ArrayList<Any>()
        profileApps.forEach { app ->
            selected.addAll(listOf(app, app.applicationId))
        }
        if (isLoaded) {
            allApps.forEach { app ->
                app.isSelected = selected.contains(app.packageId)
            }
        } else {
            // If apps are still loading, the marking waits for the next change of loading,
            // whatever its value, and then the callback unregisters itself so it runs once.
            loading.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    allApps.forEach { app ->
                        app.isSelected = selected.contains(app.packageId)
                    }
                    sender?.removeOnPropertyChangedCallback(this)
                }
            })
        }
    }

    private fun handleTimeFrameChange(timeFrame: Int) {
        // Only usage-based profiles refresh hours and minutes from the stored limit.
        if (timeFrame == TimeFrameType.USAGE_BASED.value) {
            updateUsageFromLimit()
        }
    }

    private fun applyUsageLimit() {
        // Example: 1 hour and 30 minutes give 3,600,000 + 1,800,000 = 5,400,000 ms.
        usageLimitMillis.set(TimeUnit.HOURS.toMillis(hours.get().toLong()) + TimeUnit.MINUTES.toMillis(minutes.get().toLong()))
        usageLimitMillis.notifyChange()
    }

    private fun updateUsageFromLimit() {
        // Reverse of applyUsageLimit: 5,400,000 ms gives hours 1 and minutes 90 % 60 = 30.
        usageLimitMillis.get().let { timeInMillis ->
            hours.set(TimeUnit.HOURS.convert(timeInMillis, TimeUnit.MILLISECONDS).toInt())
            hours.notifyChange()
            minutes.set(TimeUnit.MINUTES.convert(timeInMillis, TimeUnit.MILLISECONDS).toInt() % 60)
            minutes.notifyChange()
        }
    }

    /**
     * Runs every check without stopping at the first failure, so all error flags are raised in one
     * pass. Time slots are required only for TIME_FRAME profiles without restrictAppLaunch. The
     * flags are only ever set to true here.
     */
    private fun validateInputs(): Boolean {
        var isValid = true
        if (timeFrameType.get() == TimeFrameType.TIME_FRAME.value && !restrictAppLaunch.get() && timeSlots.isEmpty()) {
            timeFrameError.set(true)
            isValid = false
        }
        if (profileApps.isEmpty()) {
            appsError.set(true)
            noAppsEvent.call()
            isValid = false
        }
        if (!(selectedDaysMask.get() > 0)) {
            noDaysSelected.set(true)
            isValid = false
        }
        return isValid
    }

    /**
     * Runs only while isFiltering is false, and onProfile sets it to true, so once a profile has
     * loaded, later calls do nothing. profileId is set before the repository answers. The lists
     * are filled with addAll, appending to whatever they already hold.
     */
    fun loadProfile(profileId: Long) {
        if (!isFiltering) {
            this@ProfileEditViewModel.profileId = profileId
            profileRepository.getProfile(profileId, object : ProfileDataSource.ProfileCallback {
                override fun onProfile(profileLiveData: ProfileWithAppsTimeSlots) {
                    isFiltering = true
                    profileLiveData.let {
                        profileName.set(it.profile.label)
                        profileEnabled.set(it.profile.enabled)
                        selectedDaysMask.set(it.profile.daysOfWeek)
                        allowAppAccessWithPwd.set(it.profile.allowAppAccessWithPwd)
                        restrictAppNotifications.set(it.profile.restrictNotifications)
                        restrictAppLaunch.set(it.profile.restrictAppLaunch)
                        motivationalText.set(it.profile.restrictMotivationText)
                        timeFrameType.set(it.profile.profileTimeFrameType)
                        usageLimitMillis.set(it.profile.profileDayUsageLimit)
                        launchCountLimit.set(it.profile.profileDayLaunchCountLimit)
                        timeSlots.addAll(it.timeSlots)
                        profileApps.addAll(it.applications)
                        // Fills selectedDays with the days decoded from the loaded day mask.
                        selectedDays.addAll(DaysOfWeek(selectedDaysMask.get()).getDays())
                        // Refreshes hours and minutes from the loaded limit when the profile is
                        // usage based.
                        handleTimeFrameChange(it.profile.profileTimeFrameType)
                    }
                }
            })
        }
    }

    /**
     * Forwards the clicked view through the inherited permissionClickEvent; onSortClicked below
     * does the same through supportClickEvent.
     */
    fun onFilterClicked(view: View) {
        permissionClickEvent.postValue(view)
    }

    fun onGoProClicked() {
        billingEvent.call()
    }

    fun onSortClicked(view: View) {
        supportClickEvent.postValue(view)
    }

    /**
     * Does nothing unless validateInputs passes. profileSavedEvent fires only after the repository
     * call returns.
     */
    fun saveProfile() {
        if (validateInputs()) {
            if (isNewProfile) {
                // When isNewProfile is true, the profile is stored as enabled whatever
                // profileEnabled holds.
                val settings = buildProfileSettings().apply {
                    this.profile.enabled = true
                }
                profileRepository.insertProfile(settings)
            } else {
                // Existing profiles keep the profileEnabled value as bound.
                profileRepository.updateProfile(buildProfileSettings())
            }
            profileSavedEvent.call()
        }
    }

    /**
     * Builds the mask from zero, so the given days replace the old selection rather than adding to
     * it; selectedDays is not updated here.
     */
    fun setDays(setDays: IntArray) {
        DaysOfWeek(0).apply {
            this.setDays(true, *setDays)
            selectedDaysMask.set(this.bitSet)
            noDaysSelected.set(false)
        }
    }

    override fun onEditMotivationalText(message: String) {
        toastEvent.postValue(message)
    }

    override fun onEditName(name: String) {
        nameDialogEvent.postValue(name)
    }

    override fun onProgressUpdated(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // Rounds down to a multiple of 5: progress 37 gives 35 minutes.
            minutes.set(progress / 5 * 5)
            minutes.notifyChange()
            applyUsageLimit()
        }
    }

    /**
     * The committed progress is taken as whole hours and then merged with minutes into
     * usageLimitMillis.
     */
    override fun onProgressCommitted(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            if (!usageLimitEnabled) {
                zeroDurationError.set(true)
                hours.set(0)
                hours.notifyChange()
            } else {
                hours.set(progress)
                hours.notifyChange()
            }
            applyUsageLimit()
        }
    }


    fun showAppsDialog() {
        // The dialog event goes out first; the selection marks follow, possibly later if apps are
        // still loading.
        appsDialogEvent.call()
        syncSelectedApps()
    }

    fun showTimeDialog() {
        timeDialogEvent.call()
    }

    fun setRestrictAppNotifications(value: Boolean) {
        restrictAppNotifications.set(value)
        restrictAppNotifications.notifyChange()
    }

    fun refreshProfileApps() {
        profileApps.clear()
        // Rebuilds the list from the apps marked selected, as new ProfileApplication objects
        // carrying only the package id and the current profileId; the old entries are dropped.
        profileApps.addAll(allApps.filter { it.isSelected }
                .map { ProfileApplication(applicationId = it.packageId, profileId = profileId) })
        updateFiltering(true)
    }

    fun addTimeSlot(profileStartHour: Int, profileStartMinute: Int, profileEndHour: Int, profileEndMinute: Int) {
        val timeSlot = ProfileTimeSlot(profileStartHour = profileStartHour,
                profileEndHour = profileEndHour, profileStartMinute = profileStartMinute, profileEndMinute = profileEndMinute)
        timeSlots.add(timeSlot)
    }

    fun setTimeFrameType(profileTimeFrameType: TimeFrameType) {
        // An empty name only fires emptyNameEvent; the type is still applied. Each call also
        // resets motivationalText to the default string, replacing any custom text.
        if (profileName.get() == null || profileName.get()!!.isEmpty()) {
            emptyNameEvent.call()
        }
        timeFrameType.set(profileTimeFrameType.value)
        handleTimeFrameChange(profileTimeFrameType.value)
        motivationalText.set(application.getString(R.string.default_motivational_text))
    }

    fun removeProfileApp(index: Int) {
        // Indexes at or past the end are ignored; removeTimeSlot below follows the same rule.
        if (index < profileApps.size) profileApps.removeAt(index)
    }

    /**
     * With confirmed set to true, this deletes only when profileId is set. Otherwise it posts
     * profileId, which may be null, to deleteEvent.
     */
    fun deleteProfile(confirmed: Boolean = false) {
        if (confirmed) {
            profileId?.let {
                profileRepository.deleteProfile(it)
                profileDeletedEvent.call()
            }
        } else {
            deleteEvent.postValue(profileId)
        }
    }

    fun removeTimeSlot(index: Int) {
        if (index < timeSlots.size) timeSlots.removeAt(index)
    }

    fun updateTimeSlot(
            profileStartHour: Int,
            profileStartMinute: Int,
            profileEndHour: Int,
            profileEndMinute: Int,
            timeSlot: ProfileTimeSlot) {
        // Changes the slot in place. The timeSlots list itself does not change, so it sends no
        // list notification, and timeSlotUpdatedEvent tells observers instead.
        timeSlot.apply {
            this.profileStartHour = profileStartHour
            this.profileStartMinute = profileStartMinute
            this.profileEndHour = profileEndHour
            this.profileEndMinute = profileEndMinute
        }
        timeSlotUpdatedEvent.call()
    }

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // Only the notification checkbox is handled. Checking it without notification access fires
        // notificationAccessClickEvent and leaves restrictAppNotifications unchanged; with access
        // it is set to true, and unchecking always sets it to false.
        when (button!!.id) {
            R.id.restrict_app_notifications_checkbox -> {
                if (!isNotificationAccessEnabled(button.context) && isChecked) {
                    notificationAccessClickEvent.call()
                } else if (isNotificationAccessEnabled(button.context) && isChecked) {
                    restrictAppNotifications.set(isChecked)
                } else if (!isChecked) {
                    restrictAppNotifications.set(isChecked)
                }
            }
        }
    }

    override fun onEditLaunchCount() {
        // Launch count edits are routed through the inherited filterClickEvent.
        filterClickEvent.call()
    }
}

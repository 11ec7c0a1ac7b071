/*
 * Backs the settings screen: it holds one GeneralSettings object, supplies spinner adapters and
 * the positions to preselect in them, and turns switch, spinner and click callbacks into changes
 * to that object. Most changes are written back at once through SettingsRepository, and the UI is
 * told what to do next through one-shot SingleLiveEvent signals rather than direct calls.
 * Uninstall prevention and pausing depend on device-admin state and on super strict mode, both
 * read at the time of the callback. It also reads mail account details once from Firebase and
 * hands them to a listener.
 */
package com.apps.dsimpletools.helpmefocus.ui.settings

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.SingleLiveEvent
import com.apps.dsimpletools.helpmefocus.model.GeneralSettings
import com.apps.dsimpletools.helpmefocus.model.SettingsDefault
import com.apps.dsimpletools.helpmefocus.settings.SettingsDataSource
import com.apps.dsimpletools.helpmefocus.settings.SettingsRepository
import com.apps.dsimpletools.helpmefocus.services.FocusService
import com.apps.dsimpletools.helpmefocus.util.DevicePolicyHelper
import com.apps.dsimpletools.helpmefocus.util.EmailCreds
import com.apps.dsimpletools.helpmefocus.util.SecretHolder
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.util.Timer
import java.util.TimerTask
import timber.log.Timber

open class SettingsViewModel(private val appContext: Application, private val settingsDataRepository: SettingsRepository) : AndroidViewModel(appContext), SettingsViewListener{

    /**
     * One-shot signals that the hosting screen observes, for example to show a dialog or start a
     * request; the view model never touches that screen directly.
     */
    val toggleOnEvent : SingleLiveEvent<Boolean> = SingleLiveEvent()
    val enableTimerEvent : SingleLiveEvent<Boolean> = SingleLiveEvent()
    val changePasswordEvent : SingleLiveEvent<Boolean> = SingleLiveEvent()
    val passwordMissingEvent : SingleLiveEvent<Boolean> = SingleLiveEvent()
    val deviceAdminRequestEvent : SingleLiveEvent<Void> = SingleLiveEvent()
    val passwordEnableEvent : SingleLiveEvent<Void> = SingleLiveEvent()
    val adminRemovalPasswordEvent : SingleLiveEvent<Void> = SingleLiveEvent()
    val adminStateLiveData : SingleLiveEvent<Boolean> = SingleLiveEvent()
    val passwordResetEvent : SingleLiveEvent<Void> = SingleLiveEvent()
    val forgotPasswordEvent : SingleLiveEvent<Void> = SingleLiveEvent()
    val passwordDescription = ObservableField<String>()
    val passwordVisible = ObservableBoolean(false)
    val emailVisible = ObservableBoolean(false)
    val passphraseModeEvent : SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Stays false until setAdminCheckEnabled(true). While false, isAdminEnabled always returns
     * false, and checking the uninstall switch asks for a password instead of device admin.
     */
    private var adminCheckEnabled: Boolean = false
    val bypassEvent : SingleLiveEvent<Boolean> = SingleLiveEvent()
    val settingsLoadedEvent : SingleLiveEvent<Boolean> = SingleLiveEvent()
    val pauseRefusedEvent : SingleLiveEvent<Void> = SingleLiveEvent()
    val pauseEvent : SingleLiveEvent<Void> = SingleLiveEvent()

    /**
     * Hour values used both to find the spinner position of the stored deactivation time and to
     * parse the label chosen in onTimeSelected.
     */
    private var deactivationTimes = arrayListOf<Int>()
        .apply {
            this.clear()
            addAll(appContext.resources.getIntArray(R.array.deactivation_time_in_hours).toCollection(ArrayList()))
        }

    /**
     * Label list for password types; a label's position in it is what gets stored as
     * settings.passwordType.
     */
    private var passwordTypes = appContext.resources.getStringArray(R.array.password_type_array)
        .toCollection(ArrayList())

    private var passwordTypeValues = appContext.resources.getIntArray(R.array.password_type_val_array)
        .toCollection(ArrayList())

    /**
     * Loaded from the same array as bypassAdapter, so a position here is a position in that
     * spinner.
     */
    private var bypassCounts = arrayListOf<String>()
        .apply{
            this.clear()
            addAll(appContext.resources.getStringArray(R.array.bypass_count).toCollection(ArrayList()))
        }

    /**
     * Loaded from the same array as themeAdapter; the stored theme is a position in this list.
     */
    private var themes = arrayListOf<String>()
        .apply {
        this.clear()
        addAll(appContext.resources.getStringArray(R.array.block_screen_theme).toCollection(ArrayList()))
    }

    /**
     * Built from deactivation_time, not deactivation_time_in_hours, so getDeactivationTimeIndex
     * only selects the right row when both arrays list their entries in the same order.
     */
    val timeAdapter: ArrayAdapter<CharSequence> = ArrayAdapter.createFromResource(appContext, R.array.deactivation_time, android.R.layout.simple_spinner_item)
        .apply { setDropDownViewResource(android.R.layout.simple_list_item_single_choice) }
    val bypassAdapter: ArrayAdapter<CharSequence> = ArrayAdapter.createFromResource(appContext, R.array.bypass_count, android.R.layout.simple_spinner_item)
        .apply { setDropDownViewResource(android.R.layout.simple_list_item_single_choice) }
    val themeAdapter: ArrayAdapter<CharSequence> = ArrayAdapter.createFromResource(appContext, R.array.block_screen_theme, android.R.layout.simple_spinner_item)
        .apply { setDropDownViewResource(android.R.layout.simple_list_item_single_choice) }
    val passwordTypeAdapter : ArrayAdapter<CharSequence> = ArrayAdapter.createFromResource(appContext, R.array.password_type_array, android.R.layout.simple_spinner_item)
        .apply { setDropDownViewResource(android.R.layout.simple_list_item_single_choice) }
    /**
     * Root reference of the default Firebase Realtime Database, used only by loadEmail.
     */
    private var database: DatabaseReference = FirebaseDatabase.getInstance().reference

    /**
     * Changed field by field in place; the private setter means only this class could replace the
     * whole object.
     */
    var settings : GeneralSettings = GeneralSettings()
        private set


    private fun requestPasswordCheck() {
        adminRemovalPasswordEvent.call()
    }

    fun isPasswordEmpty():Boolean {
        return settings.generalPassword.isNullOrBlank()
    }
    fun getBlockScreenThemeIndex() : Int {
        return settings.blockScreenTheme
    }
    /**
     * Returns -1 when the stored count has no matching string. For example, a stored 7 with no "7"
     * entry gives -1.
     */
    fun getBypassCountIndex(): Int {
        val index = bypassCounts.indexOf(settings.restrictionBypassCount.toString())
        return index
    }

    fun getPasswordTypeIndex(): Int {
        return settings.passwordType
    }

    /**
     * Returns -1 when the stored hour value is not among deactivationTimes.
     */
    fun getDeactivationTimeIndex(): Int {
        val index = deactivationTimes.indexOf(settings.superStrictModeDefaultDeActivationTime)
        return index
    }

    /**
     * Reads hmf_details/mail once and answers asynchronously. If the node is absent, creds is null
     * and the listener gets an empty email and an empty password.
     */
    fun loadEmail(detailsListener: MailAccountListener) {
        database.child("hmf_details").child("mail").addListenerForSingleValueEvent(object: ValueEventListener{
            override fun onCancelled(databaseError: DatabaseError) {
                // Failed to read value
                if (Timber.treeCount() > 0) {
                    Timber.w(null as Throwable?, "The read failed: " + databaseError.message)
                }
                if (Timber.treeCount() > 0) {
                    Timber.w(null as Throwable?, "The exception: " + databaseError.toException())
                }
                detailsListener.onAccountFailed(databaseError.toException().localizedMessage)
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val creds : EmailCreds? = dataSnapshot.getValue(EmailCreds::class.java)
                val cipher = SecretHolder.getCipher()
                // Falls back to an empty password when no cipher is available or decrypt yields
                // null.
                val decryptedPasswd = cipher?.decrypt(creds?.pwd) ?: ""
                detailsListener.onAccountLoaded(creds?.email.orEmpty(),decryptedPasswd)
            }
        })
    }

    private fun isAdminEnabled(): Boolean {
        if(!adminCheckEnabled) return false

        return isDeviceAdminActive()
    }

    fun isDeviceAdminActive(): Boolean {
        return DevicePolicyHelper.getInstance(appContext).isAdminActive()
    }

    /**
     * Always asks for the single general-settings row; the result arrives through callBack, not as
     * a return value.
     */
    fun loadSettings(callBack: SettingsDataSource.LiveSettingsCallback){
        settingsDataRepository.getSettings(SettingsDefault.GENERAL_SETTINGS_ROW_ID.value, callBack)
    }

    fun pauseBlocking(){
        // notifyChange makes data-bound views refresh before the change is persisted.
        settings.appPaused = true
        settings.notifyChange()
        saveSettings()
    }

    fun resumeBlocking(){
        settings.appPaused = false
        settings.notifyChange()
        saveSettings()
        // Runs once on a new Timer thread, starting FocusService 3000 ms after the unpaused state
        // has been saved.
        Timer().schedule(object: TimerTask() {
            override fun run() {
                    appContext.startService(Intent(appContext, FocusService::class.java))
            }
        }, 3000)
    }

    fun setAdminCheckEnabled(isEnabled: Boolean){
        adminCheckEnabled = isEnabled
    }

    override fun onUninstallPreventionChanged(view: CompoundButton, isChecked: Boolean) {

        // Skips changes not caused by a press on the switch or its parent. This keeps code that
        // sets isChecked, as this method does when unchecking, from re-running these branches.
        val switchPressed: Boolean = view.isPressed
        if (!switchPressed && !(view.parent as View).isPressed) {
            return
        }

        // Checked: ask for device admin when admin checks are on, otherwise ask for a password.
        // Unchecked while admin is active: in super strict mode, ask for the password and keep the
        // state on; otherwise drop admin and record off. Unchecked without active admin: record
        // off and force the switch off.
        if (isChecked) {
            if (adminCheckEnabled) {
                deviceAdminRequestEvent.call()
            } else {
                passwordEnableEvent.call()
            }
        } else if (isAdminEnabled()) {
            if(settings.superStrictModeActivated) {
                requestPasswordCheck()
                setAdminState(true)
            }else {
                DevicePolicyHelper.getInstance(appContext).removeAdmin()
                setAdminState(false)
            }
        } else {
            setAdminState(false)
            view.isChecked = false
        }
    }

    override fun onPauseChanged(view: CompoundButton, isChecked: Boolean) {

        //Do not take push-based actions that should only happen if user presses.
        if (!view.isPressed && !(view.parent as View).isPressed) {
            return
        }

        if (isChecked) {
            // Pausing is refused in super strict mode and the switch is reset. Otherwise only
            // pauseEvent fires, and pauseBlocking is left to whoever handles it. Unchecking
            // resumes at once.
            if(settings.superStrictModeActivated){
                pauseRefusedEvent.call()
                view.isChecked = false
            }else {
                pauseEvent.call()
            }
        }
        else {
            resumeBlocking()
        }
    }

    fun onBypassCountSelected(selectedBypassCount: String) {

        // Saves only when the chosen text equals an entry. toInt throws NumberFormatException if
        // the matched entry is not an integer.
        for (bypassCount in bypassCounts){
            if(selectedBypassCount.equals(bypassCount)){
                settings.restrictionBypassCount = selectedBypassCount.toInt()
                saveSettings()
            }
        }
    }

    fun onPasswordTypeSelected(selectedPasswordType: String) {
        for (passwordType in passwordTypes){
            if(selectedPasswordType.equals(passwordType)){
                // Stores the label's position, so choosing the second label stores 1; text
                // matching no label changes nothing.
                settings.passwordType = passwordTypes.indexOf(selectedPasswordType)
                saveSettings()
            }
        }
    }

    fun onThemeSelected(selectedTheme: String) {
        for (theme in themes){
            if(selectedTheme.equals(theme)){
                settings.blockScreenTheme = themes.indexOf(selectedTheme)
                saveSettings()
            }
        }
    }

    fun onTimeSelected(selectedTime: String) {
        for (deactivationTime in deactivationTimes){
            // Matches by splitting on spaces, so a label "2 hours" gives tokens "2" and "hours"
            // and matches the value 2. Every matching value is saved in list order, so the last
            // match wins.
            if(selectedTime.split(" ").contains(deactivationTime.toString())){
                settings.superStrictModeDefaultDeActivationTime = (deactivationTime)
                saveSettings()
            }
        }
    }

    /**
     * Keeps the settings flag, the bound views and adminStateLiveData in agreement, then persists.
     */
    fun setAdminState(adminState: Boolean){
        settings.uninstallPreventionEnabled =adminState
        settings.notifyChange()
        adminStateLiveData.setValue(adminState)
        saveSettings()
    }

    fun setIgnoreUserEmail(ignoreEmail: Boolean){
        settings.ignoreUserEmail = ignoreEmail
        // Persists through updateSettings rather than the insertSettings used by saveSettings.
        settingsDataRepository.updateSettings(settings)
    }

    /**
     * Every spinner and switch handler that changes settings persists through this one call.
     */
    fun saveSettings(){
        settingsDataRepository.insertSettings(settings)
    }

    override fun onPasswordClicked(view: View) {
        // A null or blank password leads to the set-password path rather than the change-password
        // path.
        if(settings.generalPassword.isNullOrBlank()){
            passwordMissingEvent.call()
        }else{
            changePasswordEvent.call()
        }
    }

    fun setEmailAddress(emailAddress: String) {
        settings.userEmail = emailAddress
        settingsDataRepository.updateSettings(settings)
    }

    override fun onResetPasswordClicked(view: View) {
        passwordResetEvent.call()
    }

    fun setPassword(password: String) {
        // The password is stored as given; this method does not transform it.
        settings.generalPassword = password
        settingsDataRepository.updateSettings(settings)
    }

    override fun onForgotPasswordClicked(view: View) {
        forgotPasswordEvent.call()
    }

}

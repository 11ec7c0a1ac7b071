/*
 * Shows the general settings screen. It binds a SettingsViewModel taken from the host
 * SettingsActivity to the inflated layout, then loads settings through a live callback. Each
 * emitted GeneralSettings is copied into viewModel.settings, the four spinners are restored from
 * view-model indices, and a data-changed intent is broadcast. The fragment is the single selection
 * listener for all four spinners: it routes by view id, drops each spinner's first callback
 * through per-spinner counters, and passes later picks to view-model handlers. onCreateView must
 * run before onActivityCreated, because the latter uses binding and viewModel.
 */
package com.apps.dsimpletools.helpmefocus.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.binding.FragmentSettingsBinding
import com.apps.dsimpletools.helpmefocus.model.GeneralSettings
import com.apps.dsimpletools.helpmefocus.model.PasswordMode
import com.apps.dsimpletools.helpmefocus.settings.SettingsDataSource
import com.apps.dsimpletools.helpmefocus.helpers.setupActionBar
import com.apps.dsimpletools.helpmefocus.util.PrefKeys
import timber.log.Timber

class GeneralSettingsFragment : Fragment(), AdapterView.OnItemSelectedListener {

    // Each spinner ignores its first selection callback
    private var themeSelectionCount: Int = 0
    private var passwordTypeSelectionCount: Int = 0

    /**
     * The timer counter only advances while the timer spinner is enabled, so a timer locked by a
     * scheduled deactivation never reaches the threshold of 2 and never reports a pick.
     */
    private var timerSelectionCount: Int = 0
    private var bypassCountSelectionCount: Int = 0
    /**
     * Both are assigned in onCreateView; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSettingsBinding
    private lateinit var viewModel: SettingsViewModel

    companion object {
        fun newInstance() = GeneralSettingsFragment()
    }




    /**
     * The fragment is the listener for all four spinners, and onItemSelected tells them apart by
     * the adapter view's id.
     */
    private fun setSpinnerListeners() {
        binding.timerSpinner.setOnItemSelectedListener(this)
        binding.bypassCountSpinner.setOnItemSelectedListener(this)
        binding.blockScreenThemeSpinner.onItemSelectedListener = this
        binding.passwordTypeSelectorSpinner.onItemSelectedListener = this
    }



    /**
     * Assumes the host is SettingsActivity; any other host throws ClassCastException. Pressing OK
     * raises passwordMissingEvent.
     */
    private fun showPasswordDialog() {
        val activity = activity as SettingsActivity
        val dialog = MaterialDialog(activity)
        dialog.title(R.string.set_password)
        dialog.message(R.string.set_password_desc)
        dialog.negativeButton(R.string.cancel_string)
        dialog.positiveButton(R.string.ok){
            viewModel.passwordMissingEvent.call()
        }
        dialog.show()
    }


    private fun restoreBlockScreenTheme(){
        // Positions set here reach onItemSelected like user picks. Only each spinner's first
        // callback is dropped there, so a restore after that one is passed on to the view model.
        binding.blockScreenThemeSpinner.setSelection(viewModel.getBlockScreenThemeIndex())
    }

    private fun restoreBypassCount(){
        // Super strict mode locks the bypass spinner. Nothing here enables it again, so it stays
        // disabled for this view even if a later emission clears the flag.
        if (viewModel.settings.superStrictModeActivated){
            binding.bypassCountSpinner.setEnabled(false)
        }
        binding.bypassCountSpinner.setSelection(viewModel.getBypassCountIndex())
    }

    private fun restoreTimer(deactivationScheduled : Boolean) {
        // The timer spinner is likewise only ever disabled here. A disabled timer also stops its
        // callbacks from being counted or forwarded.
        if(deactivationScheduled){
            binding.timerSpinner.setEnabled(false)
        }
        binding.timerSpinner.setSelection(viewModel.getDeactivationTimeIndex())
    }
    private fun restorePasswordType() {
        binding.passwordTypeSelectorSpinner.setSelection(viewModel.getPasswordTypeIndex())
    }

    /**
     * The scheduled-deactivation flag comes from the settings just copied in the observer. It only
     * affects the timer; the other three restores read the view model directly.
     */
    private fun restoreSpinners(deactivationScheduled: Boolean) {
        restoreTimer(deactivationScheduled)
        restoreBypassCount()
        restoreBlockScreenTheme()
        restorePasswordType()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The host is cast to AppCompatActivity so the toolbar can be set up as the action bar,
        // with up navigation and the general-settings title.
        val  activity =  activity as AppCompatActivity
        activity.setupActionBar(R.id.toolbar){
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setTitle(activity.getString(R.string.settings_general_group_heading))
        }

        // loadSettings returns a LiveData through the callback. Observing it with
        // viewLifecycleOwner stops updates once this view is destroyed.
        viewModel.loadSettings(object : SettingsDataSource.LiveSettingsCallback{

            override fun onSettings(settings: LiveData<GeneralSettings>) {

                settings.observe(viewLifecycleOwner, object : Observer<GeneralSettings> {
                    override fun onChanged(generalSettings: GeneralSettings?) {

                        if (generalSettings != null) {

                            // The layout received this same object through setItem in
                            // onCreateView. Updating its fields in place keeps the bound instance
                            // current; assigning a new object would not reach the binding.
                            with(viewModel.settings){
                                this.superStrictModeActivated = generalSettings.superStrictModeActivated
                                this.scheduleSuperStrictModeDeactivation = generalSettings.scheduleSuperStrictModeDeactivation
                                this.superStrictModeDeactivationTimeStamp = generalSettings.superStrictModeDeactivationTimeStamp
                                this.generalPassword = generalSettings.generalPassword
                                this.restrictionBypassCount = generalSettings.restrictionBypassCount
                                this.uninstallPreventionEnabled = generalSettings.uninstallPreventionEnabled
                                this.superStrictModeDefaultDeActivationTime = generalSettings.superStrictModeDefaultDeActivationTime
                                this.blockScreenTheme = generalSettings.blockScreenTheme
                                this.passwordType = generalSettings.passwordType
                                this.userEmail = generalSettings.userEmail
                                this.appPaused = generalSettings.appPaused
                                this.ignoreUserEmail = generalSettings.ignoreUserEmail
                            }

                                restoreSpinners(viewModel.settings.scheduleSuperStrictModeDeactivation)

                            val password = viewModel.settings.generalPassword
                            // Null, empty and whitespace-only passwords all count as missing; for
                            // example, "  " shows the click-to-set prompt.
                            if(password.isNullOrBlank()){
                                viewModel.passwordDescription.set(resources.getString(R.string.click_to_set_password))
                            }else{
                                viewModel.passwordDescription.set(resources.getString(R.string.fragment_general_settings_pwd_desc))
                            }

                            // The broadcast is sent on every non-null emission, including the
                            // first load.
                            context?.sendBroadcast(Intent(PrefKeys.dataChangedGeneralSettings))
                        }
                        // This log runs even when the emission is null.
                        if (Timber.treeCount() > 0) {
                            Timber.d(null as Throwable?, " settings loaded : ${viewModel.settings}")
                        }
                    }
                } )
            }
        })

        // Forces random-passphrase mode. The label is read at that mode's value as an index into
        // password_type_array, so the array order must follow PasswordMode values. The spinner
        // change then comes back through onItemSelected.
        viewModel.passwordEnableEvent.observe(viewLifecycleOwner, Observer {
            val list = resources.getStringArray(R.array.password_type_array)
            val selectedItem = list[PasswordMode.RANDOM_PASSPHRASE.value]
            viewModel.onPasswordTypeSelected(selectedItem)
            view!!.findViewById<Spinner>(R.id.password_type_selector_spinner).setSelection(PasswordMode.RANDOM_PASSPHRASE.value)
        })

        // Forces user-set-password mode in the same way. view!! throws if this event arrives while
        // there is no view.
        viewModel.settingsLoadedEvent.observe(viewLifecycleOwner, Observer {
            val list = resources.getStringArray(R.array.password_type_array)
            val selectedItem = list[PasswordMode.USER_SET_PASSWORD.value]
            viewModel.onPasswordTypeSelected(selectedItem)
            view!!.findViewById<Spinner>(R.id.password_type_selector_spinner).setSelection(PasswordMode.USER_SET_PASSWORD.value)
        })

        setSpinnerListeners()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {




        val fragmentSettingsBinding = FragmentSettingsBinding.inflate(inflater, container, false)
        // The host must be SettingsActivity. A fresh view model is requested on every
        // onCreateView.
        val settingsViewModel = (activity as SettingsActivity).createViewModel()

        // One view model acts as view, presenter and owner of the bound settings item.
        fragmentSettingsBinding.setView(settingsViewModel)
        fragmentSettingsBinding.setItem(settingsViewModel.settings)
        fragmentSettingsBinding.setPresenter(settingsViewModel)
        // A null admin state counts as unchecked, because only true checks the box.
        settingsViewModel.adminStateLiveData.observe(viewLifecycleOwner, Observer<Boolean?> {
            fragmentSettingsBinding.uninstallPreventionEnableCheckbox.isChecked = it == true
        })

        viewModel = settingsViewModel
        binding = fragmentSettingsBinding
        setHasOptionsMenu(false)
        // The instance and its view model are kept across activity re-creation; the selection
        // counters start again with each new view (onDestroyView).
        retainInstance = true

        return fragmentSettingsBinding.root
    }

    /**
     * A null adapterView matches no branch and is ignored.
     */
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {

        when(adapterView?.id){
            R.id.timer_spinner -> {
                // The position indexes straight into the resource array, so the array entries must
                // line up with the spinner entries.
                val deactivationTimes = resources.getStringArray(R.array.deactivation_time)
                if (binding.timerSpinner.isEnabled) {
                    timerSelectionCount++
                    if (timerSelectionCount > 1) {
                        viewModel.onTimeSelected(deactivationTimes[position])

                        if (Timber.treeCount() > 0) {
                            Timber.d(null as Throwable?, "Spinner Blocking time ${deactivationTimes[position]}")
                        }
                    }
                }
            }

            R.id.bypass_count_spinner -> {
                val bypassCount = resources.getStringArray(R.array.bypass_count)
                // Unlike the timer, this counter advances whether or not the spinner is enabled,
                // so picks are forwarded even in super strict mode.
                bypassCountSelectionCount++
                if (bypassCountSelectionCount > 1) {
                    viewModel.onBypassCountSelected(bypassCount[position])
                    if (Timber.treeCount() > 0) {
                        Timber.d(null as Throwable?, "Spinner Bypass count ${bypassCount[position]}")
                    }
                }
            }

            R.id.block_screen_theme_spinner -> {
                val theme = resources.getStringArray(R.array.block_screen_theme)
                themeSelectionCount++
                if (themeSelectionCount > 1) {
                    viewModel.onThemeSelected(theme[position])
                    if (Timber.treeCount() > 0) {
                        Timber.d(null as Throwable?, "Spinner BlockScreen Theme ${theme[position]}")
                    }
                }
            }
            // Worked case: the user picks USER_SET_PASSWORD while no password is stored. The
            // dialog opens and the spinner is reset to RANDOM_PASSPHRASE. That reset normally
            // returns here as a random-passphrase pick, and with the password still empty it is
            // stored through onPasswordTypeSelected.
            R.id.password_type_selector_spinner -> {
                val stringArray = resources.getStringArray(R.array.password_type_array)

                passwordTypeSelectionCount += 1
                if (passwordTypeSelectionCount > 1){
                    if(position == PasswordMode.USER_SET_PASSWORD.value){
                        if (viewModel.isPasswordEmpty()){
                            showPasswordDialog()
                            //set selected item back to the first entry
                            binding.passwordTypeSelectorSpinner.setSelection(PasswordMode.RANDOM_PASSPHRASE.value)
                        }else{
                            viewModel.onPasswordTypeSelected(stringArray[position])
                        }
                    }else{
                        // Switching to passphrase while a password is stored is not applied here.
                        // Only passphraseModeEvent is raised, and its observers decide. Meanwhile
                        // the spinner already shows the new position.
                        if (!viewModel.isPasswordEmpty()){
                            viewModel.passphraseModeEvent.call()

                        }else{
                            viewModel.onPasswordTypeSelected(stringArray[position])
                        }

                    }
                }

            }
        }

    }

    /**
     * Clearing the selection changes nothing.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) = Unit

    override fun onDestroyView() {
        super.onDestroyView()
        // The next view's spinners fire their own first callbacks again.
        themeSelectionCount = 0
        passwordTypeSelectionCount = 0
        timerSelectionCount = 0
        bypassCountSelectionCount = 0
    }


}

/*
 * Shows the password reset flow as a dialog fragment bound to a PasswordResetViewModel obtained
 * through the host activity. onCreateView hands the model to the binding as both handler and
 * presenter, subscribes to the reset-success event, copies live settings into the model and wires
 * the close button. Closing or a successful reset dismisses the dialog. Only when the
 * EXIT_SETTINGS argument is true does it also remove the content fragment and finish the host.
 * onDetach resets the model's state, so the next dialog starts over.
 */
package com.apps.dsimpletools.helpmefocus.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.binding.DialogEmailPasswordResetBinding
import com.apps.dsimpletools.helpmefocus.model.GeneralSettings
import com.apps.dsimpletools.helpmefocus.settings.SettingsDataSource
import com.apps.dsimpletools.helpmefocus.helpers.obtainViewModel
import com.apps.dsimpletools.helpmefocus.helpers.removeFragmentFromActivity
import timber.log.Timber
import es.dmoral.toasty.Toasty

class PasswordResetFragment : DialogFragment() {

    lateinit var viewModel: PasswordResetViewModel
    lateinit var binding: DialogEmailPasswordResetBinding
    // Kept in the fragment's arguments, which outlive its re-creation.
    private val args: Bundle?
        get() = arguments

    /**
     * A null bundle leaves EXIT_SETTINGS unset, so the dialog only dismisses itself;
     * SettingsActivity always opens it that way.
     */
    companion object FACTORY {
        fun newInstance(args: Bundle?): PasswordResetFragment {
            val fragment = PasswordResetFragment()
            fragment.setArgs(args)
            return fragment
        }
    }

    private fun exitSettingsIfRequested() {
        // The host is cast to AppCompatActivity, so another host throws ClassCastException. The
        // fragment in android.R.id.content is removed before the activity finishes.
        if (args?.getBoolean("EXIT_SETTINGS") == true) {
            (activity as AppCompatActivity).supportFragmentManager?.findFragmentById(android.R.id.content)?.let {
                (activity as AppCompatActivity).removeFragmentFromActivity(it)
            }
            (activity as AppCompatActivity).finish()
        }
    }

    override fun onDetach() {
        super.onDetach()
        viewModel.resetState()
        if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "onDetach")
    }

    private fun setupExtras() {
    }

    private fun dismissAndExit() {
        // Dismissed before the exit check, so the dialog closes even when the host stays open.
        dismiss()
        exitSettingsIfRequested()
    }

    private fun observeSettings() {
        // Each settings change is copied field by field into the model's existing settings object
        // rather than replacing it; a null snapshot copies nothing.
        viewModel.loadSettings(object : SettingsDataSource.LiveSettingsCallback {
            override fun onSettings(settings: LiveData<GeneralSettings>) {
                settings.observe(this@PasswordResetFragment, object : Observer<GeneralSettings> {
                    override fun onChanged(t: GeneralSettings?) {
                        if (t != null) {
                            viewModel.settings.apply {
                                superStrictModeActivated = t.superStrictModeActivated
                                scheduleSuperStrictModeDeactivation =
                                    t.scheduleSuperStrictModeDeactivation
                                superStrictModeDeactivationTimeStamp =
                                    t.superStrictModeDeactivationTimeStamp
                                generalPassword = t.generalPassword
                                restrictionBypassCount = t.restrictionBypassCount
                                uninstallPreventionEnabled = t.uninstallPreventionEnabled
                                superStrictModeDefaultDeActivationTime =
                                    t.superStrictModeDefaultDeActivationTime
                                blockScreenTheme= t.blockScreenTheme
                                passwordType= t.passwordType
                                userEmail = t.userEmail
                                ignoreUserEmail = t.ignoreUserEmail
                                appPaused = t.appPaused
                            }
                        }
                        // A null snapshot counts as a missing email and sets the error flag. A
                        // non-empty email with ignoreUserEmail false clears the flag and is shown.
                        // The same email with ignoreUserEmail true sets the flag and leaves the
                        // shown email unchanged.
                        if(t?.userEmail.isNullOrEmpty() || t?.ignoreUserEmail== true){
                            viewModel.getEmailErrorFlag().set(true)
                        }else{
                            viewModel.getEmailErrorFlag().set(false)
                            viewModel.getEmail().set(t?.userEmail)
                        }
                        if (Timber.treeCount() > 0) Timber.d(null as Throwable?, " settings loaded : " + viewModel.settings)

                    }

                })
                // Called once each time loadSettings delivers its LiveData, not on every settings
                // change.
                viewModel.restoreResetStep()

            }

        })
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar
        toolbar.setNavigationIcon(R.drawable.ic_close)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "toolbar on click")
                dismissAndExit()
            }


        })
    }



    private fun showPasswordUpdatedAndExit() {
        // The toast needs a context, so it is skipped once the fragment is detached; dismissing
        // and the exit check still run.
        activity?.let {
            Toasty.normal(it,R.string.password_update_successfully,Toast.LENGTH_SHORT).show()
        }
        dismiss()
        exitSettingsIfRequested()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog fragment attaches the root itself.
        binding = DialogEmailPasswordResetBinding.inflate(inflater, container, false)
        viewModel = (activity as AppCompatActivity).obtainViewModel(PasswordResetViewModel::class.java)
        binding.setSettingsHandler(viewModel)
        binding.setSettingsPresenter(viewModel)
        // Observed with the fragment as lifecycle owner; the event's value is ignored, so any
        // emission counts as a success.
        viewModel.getResetSuccessEvent().observe(this, ResetSuccessObserver(binding,this))
        observeSettings()
        setupToolbar()
        setupExtras()
        return binding.root
    }

    /**
     * Fragment.setArguments throws IllegalStateException once the fragment is added and its state
     * is saved, so call this before showing.
     */
    fun setArgs(args: Bundle?) {
        this.arguments = args
    }

    private class ResetSuccessObserver(binding: DialogEmailPasswordResetBinding,
                                       private val fragment: PasswordResetFragment
                                       ) : Observer<Void?> {

        override fun onChanged(t: Void?) {
            fragment.showPasswordUpdatedAndExit()
        }
    }

}

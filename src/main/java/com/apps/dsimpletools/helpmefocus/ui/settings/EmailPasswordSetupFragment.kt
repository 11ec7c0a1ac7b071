/*
 * A dialog that lets the user set a password tied to an email address, driven by a
 * PasswordSetupViewModel obtained through the host activity. onCreateView inflates the binding,
 * subscribes five payload-free events to small observer classes, then loads settings, sets up the
 * toolbar, applies the initial visibility and finally calls restoreSavedState. Each observer
 * forwards through a companion function to a private method that toggles visibility on binding
 * views or closes the dialog. Stored settings arrive through LiveData and are copied field by
 * field into the view model's settings object, with a stored email prefilled into the input.
 * Detaching resets the view model's form.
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
import com.apps.dsimpletools.helpmefocus.binding.DialogEmailPasswordSetupBinding
import com.apps.dsimpletools.helpmefocus.model.GeneralSettings
import com.apps.dsimpletools.helpmefocus.settings.SettingsDataSource
import com.apps.dsimpletools.helpmefocus.helpers.obtainViewModel
import timber.log.Timber
import es.dmoral.toasty.Toasty

class EmailPasswordSetupFragment : DialogFragment() {

    /**
     * Assigned in onCreateView; onDetach and every event handler read it, so they rely on
     * onCreateView having run first.
     */
    lateinit var viewModel: PasswordSetupViewModel
    /**
     * Set before any observer can fire, because LiveData delivers only once the view lifecycle is
     * at least started, which is after onCreateView returns.
     */
    lateinit var binding: DialogEmailPasswordSetupBinding

    /**
     * The observer classes are nested, not inner, so they hold no implicit outer reference and
     * pass the fragment explicitly to these functions.
     */
    companion object {

        fun newInstance(): EmailPasswordSetupFragment {
            return EmailPasswordSetupFragment()
        }

        fun onCloseClicked(fragment: EmailPasswordSetupFragment) {
            fragment.dismissDialog()
        }

        fun onHideCodeRequested(fragment: EmailPasswordSetupFragment) {
            fragment.hideConfirmationViews()
        }

        fun onHideErrorRequested(fragment: EmailPasswordSetupFragment) {
            fragment.hideErrorViews()
        }

        fun onShowCodeRequested(fragment: EmailPasswordSetupFragment) {
            fragment.showConfirmationViews()
        }

        fun onPasswordSet(fragment: EmailPasswordSetupFragment) {
            fragment.onPasswordUpdated()
        }

        fun onShowErrorRequested(fragment: EmailPasswordSetupFragment) {
            fragment.showErrorViews()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DialogEmailPasswordSetupBinding.inflate(inflater, container, false)

        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        val parentActivity = activity as AppCompatActivity
        val passwordSetupViewModel = parentActivity.obtainViewModel(PasswordSetupViewModel::class.java)

        binding.viewModel = passwordSetupViewModel
        binding.handler = passwordSetupViewModel
        this.viewModel = passwordSetupViewModel

        // Observers use viewLifecycleOwner, so they are dropped when the dialog's view is
        // destroyed and a recreated view subscribes afresh instead of stacking duplicates.
        passwordSetupViewModel.emailValidEvent.observe(
            viewLifecycleOwner,
            ShowCodeObserver(
                binding,
                this
            )
        )
        passwordSetupViewModel.tokenInvalidEvent.observe(
            viewLifecycleOwner,
            ShowErrorObserver(
                binding,
                this
            )
        )
        passwordSetupViewModel.tokenRequestEvent.observe(
            viewLifecycleOwner,
            HideErrorObserver(
                binding,
                this
            )
        )
        passwordSetupViewModel.resetSuccessEvent.observe(
            viewLifecycleOwner,
            HideCodeObserver(
                binding,
                this
            )
        )
        passwordSetupViewModel.passwordSavedEvent.observe(
            viewLifecycleOwner,
            PasswordSetObserver(
                binding,
                this
            )
        )

        // Must be stored before the next three calls, since setupToolbar and updateVerifyState
        // both read the binding field.
        this.binding = binding

        observeSettings()
        setupToolbar()
        updateVerifyState()
        // Runs last, after updateVerifyState has hidden the confirmation views.
        passwordSetupViewModel.restoreSavedState()

        return binding.root
    }

    private fun dismissDialog() {
        dismiss()
    }

    /** shows the confirmation code views
     * @see ShowCodeObserver
     */
    private fun showConfirmationViews() {
        binding.enterConfirmationCodeText.visibility = View.VISIBLE
        binding.pwdRecoveryEmailConfirmationCodeField.visibility = View.VISIBLE
        binding.pwdRecoveryEmailVerifySendAgainBtn.visibility = View.VISIBLE
    }

    /** hide confirmation views */
    private fun hideConfirmationViews() {
        // Unlike showConfirmationViews, this also hides the error text, so the next show starts
        // without a stale error.
        binding.enterConfirmationCodeText.visibility = View.GONE
        binding.pwdRecoveryEmailConfirmationCodeField.visibility = View.GONE
        binding.emailConfirmationCodeError.visibility = View.GONE
        binding.pwdRecoveryEmailVerifySendAgainBtn.visibility = View.GONE
    }

    /** hide error views; the code field stays shown for the code just requested */
    private fun hideErrorViews() {
        binding.emailConfirmationCodeError.visibility = View.GONE
        binding.pwdRecoveryEmailConfirmationCodeField.visibility = View.VISIBLE
    }

    /** show error views */
    private fun showErrorViews() {
        binding.emailConfirmationCodeError.visibility = View.VISIBLE
        binding.pwdRecoveryEmailConfirmationCodeField.visibility = View.VISIBLE
        binding.pwdRecoveryEmailVerifySendAgainBtn.visibility = View.VISIBLE
    }

    /**
     * Clearing the form here means reopening the dialog does not show the previous attempt's
     * input.
     */
    override fun onDetach() {
        super.onDetach()
        viewModel.resetForm()
        // The check skips the log call when no Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d(null as Throwable?, "onDetach")
        }
    }

    /**
     * Three cases: a blank or null email hides the hint, for example "" gives GONE; a non-blank
     * valid email shows it; a non-blank invalid one leaves the hint as it was. The email read here
     * is whatever the view model already holds, because the settings observer has not delivered
     * yet at this point.
     */
    private fun updateVerifyState() {
        val email = viewModel.settings.userEmail
        if (email.isNullOrBlank()) {
            viewModel.emailHintVisibility.set(View.GONE)
        } else if (viewModel.isEmailValid()) {
            viewModel.emailHintVisibility.set(View.VISIBLE)
        }

        hideConfirmationViews()
    }

    /**
     * If the fragment is already detached, activity is null and the toast is skipped, but dismiss
     * is still called.
     */
    private fun onPasswordUpdated() {
        activity?.let { parentActivity ->
            Toasty.normal(
                parentActivity,
                R.string.password_set_successfully,
                Toast.LENGTH_SHORT
            ).show()
        }
        dismiss()
    }

    private fun setupToolbar() {

        val toolbar = binding.toolbar
        toolbar.setNavigationIcon(R.drawable.ic_close)
        // The close icon goes through the companion's onCloseClicked like the other events, which
        // ends in dismiss.
        toolbar.setNavigationOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: View) {
                if (Timber.treeCount() > 0) {
                    Timber.d(null as Throwable?, "toolbar on click")
                }
                onCloseClicked(this@EmailPasswordSetupFragment)
            }
        })
    }

    /**
     * A null settings value is ignored. Otherwise each field is copied into the existing
     * viewModel.settings instance rather than replacing it, so the object the view model holds
     * stays the same one.
     */
    private fun observeSettings() {
        viewModel.loadSettings(object : SettingsDataSource.LiveSettingsCallback {
            override fun onSettings(settings: LiveData<GeneralSettings>) {
                settings.observe(viewLifecycleOwner, object :
                    Observer<GeneralSettings> {
                    override fun onChanged(settings: GeneralSettings?) {

                        settings?.let {
                            viewModel.settings.apply {
                                superStrictModeActivated = it.superStrictModeActivated
                                scheduleSuperStrictModeDeactivation = it.scheduleSuperStrictModeDeactivation
                                superStrictModeDeactivationTimeStamp = it.superStrictModeDeactivationTimeStamp
                                generalPassword = it.generalPassword
                                restrictionBypassCount = it.restrictionBypassCount
                                uninstallPreventionEnabled = it.uninstallPreventionEnabled
                                superStrictModeDefaultDeActivationTime = it.superStrictModeDefaultDeActivationTime
                                blockScreenTheme = it.blockScreenTheme

                                passwordType = it.passwordType
                                userEmail = it.userEmail
                                ignoreUserEmail = it.ignoreUserEmail
                                appPaused = it.appPaused
                                // Only a non-empty stored email overwrites emailInput; an empty or
                                // null one leaves whatever the user has typed.
                                viewModel.settings.userEmail?.let { email ->
                                    if (email.length > 0) {
                                        viewModel.emailInput.set(email)
                                    }
                                }
                            }
                        }

                        // The whole settings object is logged after every change.
                        if (Timber.treeCount() > 0) {
                            Timber.d(null as Throwable?, " settings loaded : " + viewModel.settings)
                        }
                    }
                })
            }
        })
    }

    /**
     * The events carry no value, so onChanged ignores its argument and only asks for the
     * confirmation-code views to appear.
     */
    class ShowCodeObserver(
        binding: DialogEmailPasswordSetupBinding,
        val fragment: EmailPasswordSetupFragment
    ) : Observer<Void?> {
        override fun onChanged(t: Void?) {
            onShowCodeRequested(fragment)
        }
    }

    /**
     * Makes the error text, code field and send-again button visible for an invalid token.
     */
    class ShowErrorObserver(
        binding: DialogEmailPasswordSetupBinding,
        val fragment: EmailPasswordSetupFragment
    ) : Observer<Void?> {
        override fun onChanged(t: Void?) {
            onShowErrorRequested(fragment)
        }
    }

    /**
     * Fired on a token request; clears the error while keeping the code field visible.
     */
    class HideErrorObserver(
        binding: DialogEmailPasswordSetupBinding,
        val fragment: EmailPasswordSetupFragment
    ) : Observer<Void?> {
        override fun onChanged(t: Void?) {
            onHideErrorRequested(fragment)
        }
    }

    /**
     * Fired on reset success; hides every confirmation view, including the error text.
     */
    class HideCodeObserver(
        binding: DialogEmailPasswordSetupBinding,
        val fragment: EmailPasswordSetupFragment
    ) : Observer<Void?> {
        override fun onChanged(t: Void?) {
            onHideCodeRequested(fragment)
        }
    }

    /**
     * Fired once the password is saved; shows the success toast and closes the dialog.
     */
    class PasswordSetObserver(
        binding: DialogEmailPasswordSetupBinding,
        val fragment: EmailPasswordSetupFragment
    ) : Observer<Void?> {
        override fun onChanged(t: Void?) {
            onPasswordSet(fragment)
        }
    }
}

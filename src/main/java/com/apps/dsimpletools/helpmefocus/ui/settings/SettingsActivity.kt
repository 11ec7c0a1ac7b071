/*
 * Hosts the general settings screen and turns SettingsViewModel events into dialogs and system
 * requests. onCreate enables the admin check, adds GeneralSettingsFragment on first creation only
 * and subscribes to the events. Setup and change-password events open the setup dialog; reset and
 * forgot events open the reset dialog. Admin removal and the switch back to a random passphrase
 * first pass through askPassword. After request 100 returns, the admin state is read back.
 */
package com.apps.dsimpletools.helpmefocus.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.lifecycle.Observer
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.applist.BaseProActivity
import com.apps.dsimpletools.helpmefocus.dialogs.PasswordDialogHelper
import com.apps.dsimpletools.helpmefocus.helpers.obtainViewModel
import com.apps.dsimpletools.helpmefocus.helpers.replaceFragmentInActivity
import com.apps.dsimpletools.helpmefocus.model.PasswordMode
import com.apps.dsimpletools.helpmefocus.ui.faq.FaqFragment
import com.apps.dsimpletools.helpmefocus.util.DateUtils
import com.apps.dsimpletools.helpmefocus.util.DevicePolicyHelper

/**
 * Hosts GeneralSettingsFragment and opens the dialogs its view model asks for: password setup,
 * password reset, the password prompt, device admin and the FAQ.
 */
class SettingsActivity : BaseProActivity() {

    lateinit var viewModel: SettingsViewModel

    /**
     * onCreate stores the result in viewModel, which the event handlers below use.
     */
    fun createViewModel(): SettingsViewModel {
        return obtainViewModel(SettingsViewModel::class.java)
    }

    /**
     * Pro status changes do nothing on this screen.
     */
    override fun onProStatusChanged(proStatus: Boolean) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        viewModel = createViewModel()
        // Checking uninstall prevention asks for device admin, unchecking it removes the admin.
        viewModel.setAdminCheckEnabled(true)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            replaceFragmentInActivity(GeneralSettingsFragment.newInstance(), R.id.contentFrame,
                GeneralSettingsFragment::class.java.simpleName)
        }

        viewModel.passwordMissingEvent.observe(this, Observer<Boolean?> { showPasswordSetup() })
        viewModel.changePasswordEvent.observe(this, Observer<Boolean?> { showPasswordSetup() })
        // Opened with null args, so finishing a reset only closes the dialog and this screen
        // stays.
        viewModel.passwordResetEvent.observe(this, Observer<Void?> { showPasswordReset() })
        viewModel.forgotPasswordEvent.observe(this, Observer<Void?> { showPasswordReset() })
        viewModel.deviceAdminRequestEvent.observe(this, Observer<Void?> { requestDeviceAdmin() })
        viewModel.pauseEvent.observe(this, Observer<Void?> { viewModel.pauseBlocking() })
        // Uninstall prevention stays on under super strict mode unless the password is given.
        viewModel.adminRemovalPasswordEvent.observe(this, Observer<Void?> {
            askPassword {
                DevicePolicyHelper.getInstance(application).removeAdmin()
                // Runs only after a correct entry, setting the view model's admin state off right
                // after removal.
                viewModel.setAdminState(false)
            }
        })
        // Back to the random passphrase while a password is set: only with the password.
        viewModel.passphraseModeEvent.observe(this, Observer<Boolean?> {
            askPassword {
                // The label is picked with RANDOM_PASSPHRASE's value as the index, so
                // password_type_array must list its entries in PasswordMode order.
                viewModel.onPasswordTypeSelected(resources.getStringArray(R.array.password_type_array)[PasswordMode.RANDOM_PASSPHRASE.value])
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(R.string.faq_title).setOnMenuItemClickListener {
            FaqFragment.newInstance().show(supportFragmentManager, FaqFragment::class.java.simpleName)
            true
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            // The state comes from whether admin is really active, not from resultCode, so a grant
            // and a cancel both end in the true state.
            viewModel.setAdminState(viewModel.isDeviceAdminActive())
        }
    }

    private fun showPasswordSetup() {
        EmailPasswordSetupFragment.newInstance()
            .show(supportFragmentManager, EmailPasswordSetupFragment::class.java.simpleName)
    }

    private fun showPasswordReset() {
        PasswordResetFragment.newInstance(null).show(supportFragmentManager, PasswordResetFragment::class.java.simpleName)
    }

    /**
     * The user's password, or a random passphrase shown to be typed, before onSuccess runs.
     */
    private fun askPassword(granted: () -> Unit) {
        val settings = viewModel.settings
        // A user password counts only when the type is USER_SET_PASSWORD and the password is not
        // blank. Otherwise the expected input is a fresh 10-character random string; for example,
        // a user-set type with a blank password falls back to it.
        val userPassword = settings.passwordType == PasswordMode.USER_SET_PASSWORD.value && !settings.generalPassword.isNullOrBlank()
        val passphrase = if (userPassword) settings.generalPassword!! else DateUtils.randomMixedString(10)
        PasswordDialogHelper(this, passphrase, R.string.app_password_title, R.string.pwd_request_hint,
            R.string.pwd_error_message, !userPassword).show(object : PasswordDialogHelper.PasswordDialogListener {
            // A wrong entry does nothing here, and granted never runs.
            override fun onWrongPassword() = Unit

            override fun onForgotPassword() = showPasswordReset()

            override fun onSuccess() = granted()
        })
    }
}

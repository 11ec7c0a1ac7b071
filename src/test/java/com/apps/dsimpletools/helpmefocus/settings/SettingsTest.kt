/*
 * Drives SettingsActivity under Robolectric. setUp starts a GreenMail SMTP server on a free port,
 * points the mail host and port properties at it, and stores the sender account in the Firebase
 * database, so codes the app mails arrive locally. mailedCode reads the code out of the one
 * received message. Helpers move the main looper in 20 ms frames: select imitates a user's spinner
 * choice under real spinner behaviour, and stored blocks until the settings LiveData meets a
 * predicate. tearDown undoes every step of setUp and also clears Firebase's static instance.
 */
package com.apps.dsimpletools.helpmefocus.settings

import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.RepositoryFactory
import com.apps.dsimpletools.helpmefocus.await
import com.apps.dsimpletools.helpmefocus.model.GeneralSettings
import com.apps.dsimpletools.helpmefocus.resetSingletons
import com.apps.dsimpletools.helpmefocus.services.FocusService
import com.apps.dsimpletools.helpmefocus.ui.settings.EmailPasswordSetupFragment
import com.apps.dsimpletools.helpmefocus.ui.settings.SettingsActivity
import com.apps.dsimpletools.helpmefocus.ui.settings.PasswordResetFragment
import com.apps.dsimpletools.helpmefocus.util.DevicePolicyHelper
import com.apps.dsimpletools.helpmefocus.util.EmailCreds
import com.apps.dsimpletools.helpmefocus.util.PrefKeys
import com.apps.dsimpletools.helpmefocus.util.SecretHolder
import com.apps.dsimpletools.helpmefocus.waitFor
import com.google.firebase.database.FirebaseDatabase
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.GreenMailUtil
import com.icegreen.greenmail.util.ServerSetup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The settings screen, the password and recovery email setup, the reset by mailed code and the
 * password prompt, as a user goes through them; mail goes to GreenMail on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * A getter, so it is evaluated on each access rather than once when the test object is built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Port 0 together with dynamicPort picks a free port, which setUp reads back from
     * greenMail.smtp.port.
     */
    private val greenMail = GreenMail(ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort())

    @Before
    fun setUp() {
        // Set before any activity is built, so that its spinners follow the real selection
        // behaviour.
        System.setProperty(REAL_SPINNER, "true")
        greenMail.start()
        // Creates the sender's mailbox on the server, with the same credentials the app is given
        // below.
        greenMail.setUser(SENDER, SENDER, SENDER_PASSWORD)
        System.setProperty("mail.smtp.host", "127.0.0.1")
        // The port is only known after start(), so this has to follow it.
        System.setProperty("mail.smtp.port", greenMail.smtp.port.toString())
        // The sender account where the app reads it, its password encrypted with the app's cipher
        FirebaseDatabase.getInstance().reference.child("hmf_details").child("mail")
            .setValue(EmailCreds().apply { email = SENDER; pwd = SecretHolder.getCipher()!!.encrypt(SENDER_PASSWORD) })
    }

    /**
     * Set by openSettings. tearDown destroys whatever it holds.
     */
    private var controller: ActivityController<SettingsActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        // Runs the work queued by destroying the activity before the mail server stops.
        shadowOf(Looper.getMainLooper()).idle()
        greenMail.stop()
        System.clearProperty("mail.smtp.host")
        System.clearProperty("mail.smtp.port")
        System.clearProperty(REAL_SPINNER)
        // Uses reflection to set FirebaseDatabase's static instance to null, so the next test's
        // getInstance cannot return this test's instance.
        FirebaseDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        resetSingletons()
    }

    @Test
    fun eachSettingChangedOnTheScreenIsStored() {
        val activity = openSettings()
        // Spinner positions are not stored values: position 4 of the bypass spinner stores 10, and
        // position 1 of the timer spinner stores 2.
        select(activity, R.id.block_screen_theme_spinner, 0)
        stored { it.blockScreenTheme == 0 }
        select(activity, R.id.bypass_count_spinner, 4)
        stored { it.restrictionBypassCount == 10 }
        select(activity, R.id.timer_spinner, 1)
        // All three are checked together, to show that a later choice did not overwrite an earlier
        // one.
        stored { it.superStrictModeDefaultDeActivationTime == 2 && it.blockScreenTheme == 0 && it.restrictionBypassCount == 10 }
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == PrefKeys.dataChangedGeneralSettings })

        // pause, then resume: resuming starts the blocking service again
        val pause = activity.findViewById<View>(R.id.pause_app_switch)
        // The first press pauses the app, and the second resumes it.
        press(pause)
        stored { it.appPaused }
        press(pause)
        stored { !it.appPaused }
        waitFor { shadowOf(app).peekNextStartedService()?.component?.className == FocusService::class.java.name }

        // uninstall prevention: device admin is asked for, and its grant is stored
        press(activity.findViewById(R.id.uninstall_prevention_checkbox))
        // Checking the box asks for device admin through startActivityForResult.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.action)
        val admin = DevicePolicyHelper.getInstance(app).adminComponent
        // The admin is made active on the shadow before RESULT_OK is delivered, so the activity
        // finds it active when it handles the result.
        shadowOf(app.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager).setActiveAdmin(admin)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        stored { it.uninstallPreventionEnabled }
        // unchecking it (no super strict mode) gives the admin up
        press(activity.findViewById(R.id.uninstall_prevention_checkbox))
        stored { !it.uninstallPreventionEnabled }
        // Unchecking both stores the flag as off and leaves the admin inactive.
        assertFalse(DevicePolicyHelper.getInstance(app).isAdminActive())
    }

    @Test
    fun setupMailsACodeThatStoresTheEmailThenAPasswordOfEightCharacters() {
        val activity = openSettings()
        // "My password" without a password: the dialog's OK opens the setup
        select(activity, R.id.password_type_selector_spinner, 1)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        val setup = setupDialog(activity)

        press(setup.binding.showPasswordCheckBox)  // off: the email part is used
        stored { !it.ignoreUserEmail }
        setup.binding.emailInput.setText(USER_EMAIL)
        click(setup.binding.verifyEmailButton)
        // Blocks until the code reaches the server and checks that it went to the user's address.
        val code = mailedCode(USER_EMAIL)

        // A wrong code shows the error, and no email is stored.
        setup.binding.pwdRecoveryEmailConfirmationCodeField.setText("WRONG")
        click(setup.binding.verifyEmailButton)
        assertEquals(View.VISIBLE, setup.binding.emailConfirmationCodeError.visibility)
        assertNull(stored { true }.userEmail)

        setup.binding.pwdRecoveryEmailConfirmationCodeField.setText(code)
        click(setup.binding.verifyEmailButton)
        stored { it.userEmail == USER_EMAIL }

        // Seven characters are refused, with the password error shown; eight characters are saved.
        setup.binding.newPasswordInput.setText("1234567")
        click(setup.binding.saveButton)
        assertTrue(setup.viewModel.passwordErrorVisibility.get())
        setup.binding.newPasswordInput.setText("12345678")
        click(setup.binding.saveButton)
        assertEquals("12345678", stored { it.generalPassword != null }.generalPassword)
        // After a successful save, the setup fragment is removed.
        assertFalse(setup.isAdded)
    }

    @Test
    fun setupReopenedWithACodePendingStoresTheEmailItWasSentTo() {
        val activity = openSettings()
        // The click goes to the row that contains the title. With no password set, this opens the
        // setup.
        click(activity.findViewById<TextView>(R.id.app_password_title).parent as View)  // no password yet
        var setup = setupDialog(activity)
        press(setup.binding.showPasswordCheckBox)
        setup.binding.emailInput.setText(USER_EMAIL)
        click(setup.binding.verifyEmailButton)
        val code = mailedCode(USER_EMAIL)

        // The toolbar's ImageButton is the close control.
        click(setup.binding.toolbar.children().first { it is ImageButton })  // close
        assertFalse(setup.isAdded)
        click(activity.findViewById<TextView>(R.id.app_password_title).parent as View)
        setup = setupDialog(activity)
        setup.binding.pwdRecoveryEmailConfirmationCodeField.setText(code)
        click(setup.binding.verifyEmailButton)
        // A code sent before the setup was closed still stores the address it was sent to.
        assertEquals(USER_EMAIL, stored { !it.userEmail.isNullOrEmpty() }.userEmail)
    }

    @Test
    fun settingsOpenedAgainWithACodePendingChecksThatCodeForTheEmailItWasSentTo() {
        var activity = openSettings()
        click(activity.findViewById<TextView>(R.id.app_password_title).parent as View)
        var setup = setupDialog(activity)
        press(setup.binding.showPasswordCheckBox)
        setup.binding.emailInput.setText(USER_EMAIL)
        click(setup.binding.verifyEmailButton)
        val code = mailedCode(USER_EMAIL)

        // the user leaves settings and comes back while the code is valid
        click(setup.binding.toolbar.children().first { it is ImageButton })
        // The activity is destroyed and a new one is opened, while the code is still pending.
        controller!!.pause().stop().destroy()
        activity = openSettings()
        click(activity.findViewById<TextView>(R.id.app_password_title).parent as View)
        setup = setupDialog(activity)
        press(setup.binding.showPasswordCheckBox)
        setup.binding.pwdRecoveryEmailConfirmationCodeField.setText(code)
        click(setup.binding.verifyEmailButton)
        assertEquals(USER_EMAIL, stored { !it.userEmail.isNullOrEmpty() }.userEmail)
        // Only one message arrived, so coming back sent no second code.
        assertEquals(1, greenMail.receivedMessages.size)
    }

    @Test
    fun turningTheScreenChangesNoSetting() {
        // Stores a known state, with a password, and takes a snapshot to compare against after
        // rotating.
        storeSettings { userEmail = USER_EMAIL; generalPassword = "oldpassword"; passwordType = 0 }
        val before = stored { true }
        val activity = openSettings()
        // Switching to landscape recreates the activity and all its spinners.
        controller!!.configurationChange(Configuration(activity.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        controller!!.visible()  // the new views are laid out, as on a device
        // Thirty frames with short sleeps give the recreated spinners time to deliver their first
        // callbacks.
        repeat(30) { frame(); Thread.sleep(10) }
        // the spinners' own first callbacks are no choice: no setting is saved, no password asked for
        assertEquals(before, stored { true })
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun promptRefusesAWrongPasswordThenForgotPasswordResetsItByMailedCode() {
        storeSettings { userEmail = USER_EMAIL; generalPassword = "oldpassword"; passwordType = 1; ignoreUserEmail = false }
        val activity = openSettings()
        // back to the random passphrase while a password is set: the password is asked for
        select(activity, R.id.password_type_selector_spinner, 0)
        val prompt = ShadowDialog.getLatestDialog() as MaterialDialog
        prompt.getCustomView().findViewById<EditText>(R.id.pwd_request_edit_text).setText("wrongpassword")
        click(prompt.getActionButton(WhichButton.POSITIVE))
        // A wrong password keeps the prompt open and shows its error view.
        assertTrue(prompt.isShowing)
        assertEquals(View.VISIBLE, prompt.getCustomView().findViewById<View>(R.id.pwd_request_error_view).visibility)
        click(prompt.getCustomView().findViewById(R.id.forgot_password))
        assertFalse(prompt.isShowing)

        // The reset fragment is looked up by the simple name of its class, used as its tag.
        val reset = activity.supportFragmentManager.findFragmentByTag(PasswordResetFragment::class.java.simpleName) as PasswordResetFragment
        // Waits until the email field is filled with the stored address.
        waitFor { reset.binding.emailField.text.toString() == USER_EMAIL }
        click(reset.binding.resendButton)
        val code = mailedCode(USER_EMAIL)
        // a second tap while the code is valid sends nothing more
        click(reset.binding.resendButton)
        // Twenty rounds of idling and sleeping 20 ms give time for a second mail to arrive, if one
        // was sent.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(1, greenMail.receivedMessages.size)

        reset.binding.tokenField.setText(code)
        // Once the code is entered, backButton reveals passwordField.
        click(reset.binding.backButton)
        assertEquals(View.VISIBLE, reset.binding.passwordField.visibility)
        reset.binding.passwordField.setText("newpassword")
        click(reset.binding.confirmButton)
        // The reset stores the new password and leaves passwordType at 1.
        assertEquals(1, stored { it.generalPassword == "newpassword" }.passwordType)
        assertFalse(reset.isAdded)
    }

    @Test
    fun promptAcceptsTheRightPassword() {
        storeSettings { userEmail = USER_EMAIL; generalPassword = "oldpassword"; passwordType = 1; ignoreUserEmail = false }
        val activity = openSettings()
        select(activity, R.id.password_type_selector_spinner, 0)
        val prompt = ShadowDialog.getLatestDialog() as MaterialDialog
        prompt.getCustomView().findViewById<EditText>(R.id.pwd_request_edit_text).setText("oldpassword")
        click(prompt.getActionButton(WhichButton.POSITIVE))
        // The right password closes the prompt, and the change to the random passphrase is stored.
        assertFalse(prompt.isShowing)
        stored { it.passwordType == 0 }
    }

    private fun openSettings(): SettingsActivity {
        // The handler is captured before setup, because creating the activity replaces it.
        val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
        controller = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup()
        // the app's crash handler ends the process: keep the test runner's
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        val activity = controller!!.get()
        // the screen shows the stored settings
        val stored = stored { true }
        // Waits until the theme spinner shows the stored value, which proves the screen is bound
        // to the stored settings.
        waitFor { frame(); activity.findViewById<Spinner>(R.id.block_screen_theme_spinner).selectedItemPosition == stored.blockScreenTheme }
        return activity
    }

    private fun setupDialog(activity: SettingsActivity): EmailPasswordSetupFragment {
        var setup: EmailPasswordSetupFragment? = null
        // The fragment is added asynchronously, so each pass runs a frame before looking it up by
        // the simple name of its class.
        waitFor {
            frame()
            setup = activity.supportFragmentManager.findFragmentByTag(EmailPasswordSetupFragment::class.java.simpleName) as EmailPasswordSetupFragment?
            setup?.isAdded == true
        }
        return setup!!
    }

    /** The user's choice on a spinner: the screen hears it on the next layout. */
    private fun select(activity: Activity, spinnerId: Int, position: Int) {
        // the screen's own copy of the last change arrives first (as it would before a user's next tap)
        repeat(20) { frame(); Thread.sleep(10) }
        activity.findViewById<Spinner>(spinnerId).setSelection(position)
        // The frames let layout run, and the spinner reports the selection during layout.
        repeat(10) { frame() }
    }

    /** A tap on a switch or checkbox: it is pressed while its click runs, as under a finger. */
    private fun press(view: View) {
        // isPressed is true only while performClick runs, as under a finger.
        view.isPressed = true
        view.performClick()
        view.isPressed = false
        frame()
    }

    private fun click(view: View) {
        view.performClick()
        frame()
    }

    /**
     * Moves the main looper's clock by 20 ms and runs the tasks due by then.
     */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** The code in the one mail that reached [recipient]. */
    private fun mailedCode(recipient: String): String {
        waitFor { frame(); greenMail.receivedMessages.isNotEmpty() }
        val mail = greenMail.receivedMessages.single()
        assertEquals(recipient, mail.allRecipients.single().toString())
        // Takes the first five-character run of capitals and digits inside bold tags. The !! fails
        // if the mail holds none.
        return Regex("<b>([A-Z0-9]{5})</b>").find(GreenMailUtil.getBody(mail))!!.groupValues[1]
    }

    /**
     * Blocks until the settings row with id 1 satisfies done, with the same waiting steps as in
     * the profiles tests.
     */
    private fun stored(done: (GeneralSettings) -> Boolean): GeneralSettings {
        var live: LiveData<GeneralSettings>? = null
        RepositoryFactory.provideSettingsRepository(app).getSettings(1, object : SettingsDataSource.LiveSettingsCallback {
            override fun onSettings(settings: LiveData<GeneralSettings>) { live = settings }
        })
        waitFor { live != null }
        return live!!.await { it != null && done(it) }!!
    }

    private fun storeSettings(change: GeneralSettings.() -> Unit) {
        stored { true }  // the row the database starts with is in
        val settings = GeneralSettings().apply(change)
        RepositoryFactory.provideSettingsRepository(app).insertSettings(settings)
        // Waits until a read returns a value equal to the inserted settings, so callers see the
        // insert.
        stored { it == settings }
    }

    /**
     * The cast fails on a view that is not a ViewGroup. The list holds only direct children.
     */
    private fun View.children(): List<View> = (0 until (this as ViewGroup).childCount).map { getChildAt(it) }

    companion object {
        private const val SENDER = "sender@sender.example"
        private const val SENDER_PASSWORD = "sender-secret"
        private const val USER_EMAIL = "me@mail.example"
        /** A spinner hears a selection on layout and only when it changes, as on a device. */
        const val REAL_SPINNER = "robolectric.useRealSpinnerSelection"
    }
}

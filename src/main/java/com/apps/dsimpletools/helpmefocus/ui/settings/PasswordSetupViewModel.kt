/*
 * Drives a settings screen that checks the user's email with a mailed code and then saves a
 * password. Views bind to the observable fields and call the SettingsClickListener methods. The
 * first Verify press validates the email and mails a five-character code. After that, requestToken
 * switches Verify to comparing the typed code with the one stored in preferences. The code, its
 * two-minute elapsedRealtime window and the entered email are kept in default preferences, so
 * restoreSavedState can resume a pending check. Toggling showPasswordFields either resets and
 * locks the form or unlocks it.
 */
package com.apps.dsimpletools.helpmefocus.ui.settings

import android.app.Application
import android.os.SystemClock
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.SingleLiveEvent
import com.apps.dsimpletools.helpmefocus.settings.SettingsRepository
import com.apps.dsimpletools.helpmefocus.util.DateUtils
import com.apps.dsimpletools.helpmefocus.util.MailSender
import com.apps.dsimpletools.helpmefocus.util.PrefsHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import es.dmoral.toasty.Toasty
import java.util.concurrent.TimeUnit

class PasswordSetupViewModel(
    private val appContext: Application,
    settingsDataRepository: SettingsRepository
) :
    SettingsViewModel(appContext, settingsDataRepository), SettingsClickListener {

    /**
     * Set by the emailInput callback, by resetForm and after a correct code. Each change fires the
     * callback that hides the email group while the entered email matches the saved one.
     */
    val emailHintVisibility = ObservableInt(View.GONE)
    val emailErrorVisibility = ObservableInt(View.GONE)
    val passwordErrorVisibility = ObservableBoolean(false)
    val emailGroupVisibility = ObservableInt(View.VISIBLE)
    val showPasswordFields = ObservableBoolean(true)
    /**
     * Holds SETUP_TOKEN, its start and end times and EMAIL_ENTERED, so a pending code outlives
     * this ViewModel.
     */
    private val preferences = PrefsHelper.getDefaultPrefs(appContext)

    /**
     * Trimmed address taken by validateEmail or restoreSavedState; onVerifyClicked saves it with
     * setEmailAddress once the code matches.
     */
    private var email = ""
    val password = ObservableField<String>()
    val emailInput = ObservableField<String>()
    val formEnabled = ObservableBoolean(true)
    val buttonsEnabled = ObservableBoolean(true)
    val tokenInput = ObservableField<String>()
    val passwordMismatchVisibility = ObservableInt(View.GONE)
    val emailValidEvent = SingleLiveEvent<Void>()
    val tokenInvalidEvent = SingleLiveEvent<Void>()
    val tokenRequestEvent = SingleLiveEvent<Void>()
    val resetSuccessEvent = SingleLiveEvent<Void>()
    val passwordSavedEvent = SingleLiveEvent<Void>()


    private var verificationCode = ""

    init {
        // ObservableInt.set notifies only when the value changes, so typing that keeps the match
        // result the same does not re-trigger the emailHintVisibility callback below.
        emailInput.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (isEmailValid())
                    emailHintVisibility.set(View.VISIBLE)
                else
                    emailHintVisibility.set(View.GONE)
            }
        })
        emailHintVisibility.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (isEmailValid())
                    emailGroupVisibility.set(View.GONE)
                else
                    emailGroupVisibility.set(View.VISIBLE)
            }
        })
        // Showing the fields resets and locks the form, and hiding them unlocks it; disableButtons
        // calls resetForm a second time.
        showPasswordFields.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (showPasswordFields.get()) {
                    resetForm()
                    disableButtons()
                } else {
                    enableButtonsState()
                }
            }
        })
    }

    /**
     * Builds an HTML body: greeting, explanation, the code in bold, then the sign-off, separated
     * by <br> tags.
     */
    private fun buildEmailBody(code: String): String {
        return appContext.getString(R.string.email_hello) +
                "<br><br>" +
                appContext.getString(R.string.email_validation_code_mail_body) +
                "<br><b>" +
                code +
                "</b><br><br>" +
                appContext.getString(R.string.best_regards) +
                "<br>" +
                appContext.getString(R.string.dsimpletools_team)
    }

    /**
     * Gets a valid token, if any
     * @return the stored token if still valid, "INVALID_TOKEN" if not
     */
    private fun getValidToken(): String {
        val token = preferences.getString("SETUP_TOKEN", "") as String
        val tokenStartTime = preferences.getLong("SETUP_TOKEN_START_TIME", -1)
        val tokenEndTime = preferences.getLong("SETUP_TOKEN_END_TIME", -1)
        // elapsedRealtime restarts from zero at boot, so a token saved before a reboot usually has
        // a start time above the new uptime and fails the tokenStartTime check.
        val uptime = SystemClock.elapsedRealtime()
        return if (tokenStartTime == -1L || tokenEndTime == -1L || token.isEmpty() || tokenStartTime > uptime
            || tokenEndTime < uptime
        ) {
            "INVALID_TOKEN"
        } else {
            token
        }
    }

    private fun saveToken(token: String) {
        val uptime = SystemClock.elapsedRealtime()
        // Two-minute window: a token saved at uptime 1,000,000 ms ends at 1,120,000 ms, and at
        // 1,130,000 ms getValidToken returns INVALID_TOKEN.
        val endTime = uptime + TimeUnit.MINUTES.toMillis(2)
        PrefsHelper.putPreference(preferences, "SETUP_TOKEN_START_TIME", uptime)
        PrefsHelper.putPreference(preferences, "SETUP_TOKEN_END_TIME", endTime)
        PrefsHelper.putPreference(preferences, "SETUP_TOKEN", token)
        PrefsHelper.putPreference(preferences, "EMAIL_ENTERED", emailInput.get())
    }

    /**
     * Restores the defaults that getValidToken treats as no token, so the next send is allowed.
     */
    private fun clearStoredToken() {
        PrefsHelper.putPreference(preferences, "SETUP_TOKEN_START_TIME", -1L)
        PrefsHelper.putPreference(preferences, "SETUP_TOKEN_END_TIME", -1L)
        PrefsHelper.putPreference(preferences, "SETUP_TOKEN", "")
        PrefsHelper.putPreference(preferences, "EMAIL_ENTERED", "")
    }

    private fun sendVerificationEmail(email: String) {
        // The code is stored before the mail is attempted, so a failed send still leaves it live
        // for two minutes, and onSendCodeClicked sends no other code until it expires.
        verificationCode = DateUtils.randomUpperAlphanumeric(5)
        this.saveToken(verificationCode)
        val emailSubject = appContext.getString(R.string.email_verification_sub)
        val emailBody = buildEmailBody(verificationCode)
        loadEmail(object : MailAccountListener {
            override fun onAccountLoaded(login: String, password: String) {
                if (MailSender.sendMail(
                        email,
                        emailSubject,
                        emailBody,
                        login,
                        password
                    )
                ) {
                    Toasty.normal(appContext, R.string.password_setup_token_sent).show()
                } else {
                    Toasty.normal(appContext, R.string.password_setup_token_sent_fail).show()
                }
            }

            // Credentials for the sending account could not be loaded, so the error text is
            // recorded to Crashlytics and no mail is sent.
            override fun onAccountFailed(error: String?) {
                FirebaseCrashlytics.getInstance()
                    .recordException(Throwable(error))
                Toasty.normal(
                    appContext,
                    R.string.password_reset_token_sent_fail
                ).show()
            }
        })
    }

    private fun validateEmail() {
        email = this.emailInput.get()?.trim() ?: ""
        val pattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+"
        if (email.isNotBlank() && pattern.toRegex().matches(email)) {
            emailErrorVisibility.set(View.GONE)
            sendVerificationEmail(email)
            emailValidEvent.call()
            // From now on onVerifyClicked checks the typed code instead of validating the email
            // again.
            requestToken = true
        } else {
            emailErrorVisibility.set(View.VISIBLE)
        }
    }

    private fun isTokenValid(token: String): Boolean {
        val savedToken = getValidToken()
        val isTokenNotExpired = savedToken != "INVALID_TOKEN"
        // The literal text INVALID_TOKEN equals the sentinel when no token is stored, but
        // isTokenNotExpired is then false, so it is still rejected.
        return token == savedToken && token.isNotBlank() && isTokenNotExpired
    }

    /**
     * Clears every field through resetForm before locking, so values set earlier are lost.
     */
    private fun disableButtons() {
        resetForm()
        formEnabled.set(false)
        buttonsEnabled.set(false)
    }

    private fun enableButtonsState() {
        formEnabled.set(true)
        buttonsEnabled.set(true)
    }

    fun restoreSavedState() {
        // Disabled first, since disableButtons resets the form and would clear what is restored
        // below.
        if (showPasswordFields.get()) {
            disableButtons()
        }
        // Resumes only while a stored code is still inside its window; Verify then checks a code
        // instead of sending one.
        if (getValidToken() != "INVALID_TOKEN") {
            emailGroupVisibility.set(View.VISIBLE)
            emailValidEvent.call()
            requestToken = true
            emailInput.set(preferences.getString("EMAIL_ENTERED", "") as String)
            email = emailInput.get()?.trim() ?: ""
        }
    }

    /**
     * True only when the trimmed input matches the pattern and equals settings.userEmail exactly,
     * so a well-formed but different address returns false.
     */
    fun isEmailValid(): Boolean {
        val email = (emailInput.get() ?: "").trim()
        val pattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+"
        val isValid = pattern.toRegex().matches(email) && email.isNotEmpty()
        val settingsEmail: CharSequence = settings.userEmail ?: ""
        return email == settingsEmail && isValid
    }

    /**
     * Clearing requestToken returns Verify to the email step.
     */
    fun resetForm() {
        emailHintVisibility.set(View.GONE)
        emailGroupVisibility.set(View.VISIBLE)
        emailErrorVisibility.set(View.GONE)
        passwordErrorVisibility.set(false)
        requestToken = false
        email = ""
        this.password.set("")
        tokenInput.set("")
        passwordMismatchVisibility.set(View.GONE)
    }

    override fun onSkipEmailChanged(view: CompoundButton, isChecked: Boolean) {
        // isPressed is true only for touches on the switch or its row, so state changes made from
        // code do not change ignoreUserEmail.
        if (view.isPressed || (view.parent as View).isPressed)
            setIgnoreUserEmail(isChecked)
    }

    /**
     * When false, Verify validates the email and sends a code; when true, Verify checks
     * tokenInput.
     */
    private var requestToken = false
    override fun onVerifyClicked(view: View) {
        if (requestToken) {
            val token = tokenInput.get()?.trim() ?: ""
            if (isTokenValid(token)) {
                emailHintVisibility.set(View.VISIBLE)
                emailGroupVisibility.set(View.GONE)
                resetSuccessEvent.call()
                setEmailAddress(email)
                // Clearing the stored token prevents the code from being reused and lets
                // onSendCodeClicked send a new one.
                clearStoredToken()
            } else {
                tokenInvalidEvent.call()
            }
        } else {
            validateEmail()
        }
        passwordMismatchVisibility.set(View.GONE)
    }

    /**
     * Sends only when no unexpired code is stored; otherwise a toast says one was already sent.
     */
    override fun onSendCodeClicked(view: View) {
        if (getValidToken() == "INVALID_TOKEN") {
            validateEmail()
        } else {
            Toasty.normal(
                appContext,
                this.appContext.getString(R.string.verification_token_already_sent)
            ).show()
        }
    }

    override fun onSavePasswordClicked(view: View) {
        //Save the password
        if (!isEmailValid() && !showPasswordFields.get()) {
            passwordMismatchVisibility.set(View.VISIBLE)
        } else {
            passwordMismatchVisibility.set(View.GONE)
            val enteredPassword = this.password.get() ?: ""
            // Fewer than 8 characters, such as a 7-character entry, only shows the password error;
            // 8 or more are passed to setPassword.
            if (enteredPassword.length < 8) {
                passwordErrorVisibility.set(true)
            } else {
                passwordErrorVisibility.set(false)
                setPassword(enteredPassword)
                passwordSavedEvent.call()
            }
        }
    }
}

/*
 * Drives a password-reset screen in which a short code is emailed to the user, typed back within a
 * time window, and then a new password is saved. Each click handler reads the bound inputs, checks
 * them against the token kept in default preferences, and switches the visibility flags that the
 * layout observes. The token, its start time and its end time are saved together by
 * storeResetToken and read together by getValidResetToken. Because they live in preferences and
 * not in this object, a code that has not expired still counts after the view model is recreated.
 */
package com.apps.dsimpletools.helpmefocus.ui.settings

import android.app.Application
import android.os.SystemClock
import android.view.View
import android.widget.CompoundButton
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
import java.util.concurrent.TimeUnit
import es.dmoral.toasty.Toasty

class PasswordResetViewModel(
    private val appContext: Application,
    settingsDataRepository: SettingsRepository
) : SettingsViewModel(appContext, settingsDataRepository), SettingsClickListener {
    // Sending code state
    private val pwdResetToken = ObservableField<String>()
    private val email = ObservableField<String>()
    private val password = ObservableField<String>()


    private val sendButtonText = ObservableField(appContext.getString(R.string.send_code))
    private val sendCodeVisibility = ObservableInt(View.GONE)
    private val emailInputVisibility = ObservableInt(View.VISIBLE)
    private val tokenInputVisibility = ObservableInt(View.GONE)
    private val resetStepVisibility = ObservableInt(View.GONE)
    private val passwordFormVisibility = ObservableInt(View.GONE)
    private val initialStateVisibility = ObservableInt(View.VISIBLE)
    private val emailErrorFlag = ObservableBoolean(false)
    private val emailErrorVisibility = ObservableInt(View.GONE)
    private val passwordErrorFlag = ObservableBoolean(false)
    /**
     * Fires once after a new password is saved.
     */
    private val resetSuccessEvent = SingleLiveEvent<Void>()

    /**
     * Code generated by the last send, kept in memory. Validity checks read the copy in
     * preferences instead.
     */
    private var resetCode: String = ""
    /**
     * Set only after a successful send. onSendCodeClicked uses it to refuse a second code for the
     * same address while the first is still valid.
     */
    private var lastResetEmail: String = ""
    private val prefs = PrefsHelper.getDefaultPrefs(appContext)           // Use default prefs


    /**
     * Uses the email already in settings when there is one. Otherwise it checks the typed address
     * against the pattern, shows the error and returns null if it fails, and hides the error if it
     * passes. A stored settings email skips validation and leaves the error visibility unchanged.
     */
    private fun resolveEmail(): String? {
        var resolvedEmail = settings.userEmail ?: ""
        if (resolvedEmail.isEmpty()) {
            resolvedEmail = email.get() ?: ""
            if (resolvedEmail.isEmpty() || !Regex("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+").matches(resolvedEmail)) {
                emailErrorVisibility.set(View.VISIBLE)
                return null
            }
            emailErrorVisibility.set(View.GONE)
        }
        return resolvedEmail
    }


    /**
     * Returns the stored code, or the sentinel "INVALID_TOKEN" if any of the three values still
     * holds its cleared default or the current uptime falls outside the start to end window. For
     * example, with start 100000 and end 220000, a call at 150000 returns the code and a call at
     * 230000 returns the sentinel.
     */
    private fun getValidResetToken(): String {
        // Bring the token and resolve validity based on the time
        val resetToken = PrefsHelper.getPreference(prefs, "RESET_TOKEN", "")
        val now = SystemClock.elapsedRealtime()
        val tokenStartMillis =
            PrefsHelper.getPreference(prefs, "RESET_TOKEN_START_TIME", -1L)
        val tokenEndMillis = PrefsHelper.getPreference(prefs, "RESET_TOKEN_END_TIME", -1L)
        var tokenValidity = resetToken
        if (tokenStartMillis == -1L
            || tokenEndMillis == -1L
            || resetToken.isEmpty()
            || tokenStartMillis > now
            || tokenEndMillis < now
        ) {
            tokenValidity = "INVALID_TOKEN"
        }
        return tokenValidity
    }

    private fun hideResetStep() {
        resetStepVisibility.set(View.GONE)
    }

    /**
     * Opens a two-minute window, from uptime to uptime + 120000 ms, on the elapsedRealtime clock
     * that getValidResetToken compares against.
     */
    private fun storeResetToken(code: String) {
        val uptime = SystemClock.elapsedRealtime()
        val endTime = uptime + TimeUnit.MINUTES.toMillis(2)
        PrefsHelper.putPreference(prefs, "RESET_TOKEN_START_TIME", uptime)
        PrefsHelper.putPreference(prefs, "RESET_TOKEN_END_TIME", endTime)
        PrefsHelper.putPreference(prefs, "RESET_TOKEN", code)
    }

    /**
     * Writes the same defaults that getValidResetToken treats as "no token", so a used code cannot
     * be verified twice.
     */
    private fun clearResetToken() {
        PrefsHelper.putPreference(prefs, "RESET_TOKEN_START_TIME", -1L)
        PrefsHelper.putPreference(prefs, "RESET_TOKEN_END_TIME", -1L)
        PrefsHelper.putPreference(prefs, "RESET_TOKEN", "")
    }

    /**
     * Stores the code before mailing it, so a token exists even when the send fails.
     */
    private fun sendResetEmail(recipient: String) {
        resetCode = DateUtils.randomUpperAlphanumeric(5)
        storeResetToken(resetCode)
        val subject = appContext.getString(R.string.email_pwd_reset_sub)
        val emailBody = buildResetEmailBody(resetCode)
        loadEmail(object : MailAccountListener {
            // Passes the account values received here to MailSender.sendMail as the sender, along
            // with the recipient, subject and body. The result only chooses which toast to show
            // and whether lastResetEmail is updated.
            override fun onAccountLoaded(savedEmail: String, savedPassword: String) {
                val sent: Boolean = MailSender.sendMail(
                    recipient,
                    subject,
                    emailBody,
                    savedEmail,
                    savedPassword
                )
                if (sent) {
                    lastResetEmail = recipient
                    Toasty.normal(
                        this@PasswordResetViewModel.appContext,
                        R.string.password_reset_token_sent
                    )
                        .show()
                } else {
                    Toasty.normal(
                        this@PasswordResetViewModel.appContext,
                        R.string.password_reset_token_sent_fail
                    )
                        .show()
                }
            }

            override fun onAccountFailed(message: String?) {
                // Logs the failure message to Crashlytics as a non-fatal exception before telling
                // the user.
                FirebaseCrashlytics.getInstance().recordException(Throwable(message))
                Toasty.normal(
                    this@PasswordResetViewModel.appContext,
                    R.string.password_reset_token_sent_fail
                )
                    .show()
            }

        })

    }

    private fun showTokenInput() {
        emailInputVisibility.set(View.GONE)
        tokenInputVisibility.set(View.VISIBLE)
    }

    private fun showResetStep() {
        resetStepVisibility.set(View.VISIBLE)
    }


    /**
     * Requires a non-empty entry that exactly matches the unexpired stored code, with case
     * counted. An expired code fails even when the entry matches it.
     */
    private fun isTokenValid(): Boolean {
        val userCode = pwdResetToken.get() ?: ""
        val validCode = getValidResetToken()
        var validToken = false
        if (validCode != "INVALID_TOKEN" && userCode.isNotEmpty() && userCode == validCode) {
            validToken = true
        }

        return validToken
    }



    /**
     * Builds an HTML body with line breaks and the code in bold between the greeting and the
     * sign-off strings.
     */
    private fun buildResetEmailBody(resetCode: String): String {
        return appContext.getString(R.string.email_hello) + "<br><br>" +
                appContext.getString(R.string.email_pwd_code_mail_body) + "<br><b>" + resetCode + "</b><br><br>" +
                appContext.getString(R.string.best_regards) + "<br>" +
                appContext.getString(R.string.dsimpletools_team)
    }


    /**
     * Returns every visibility and error flag to its first-screen value and forgets the last
     * recipient. The stored token and the typed email are left alone, so restoreResetStep can
     * still bring back the reset step while the code has not expired.
     */
    fun resetState() {
        pwdResetToken.set("")
        password.set("")
        sendButtonText.set(appContext.getString(R.string.send_code))
        sendCodeVisibility.set(View.GONE)
        emailInputVisibility.set(View.VISIBLE)
        tokenInputVisibility.set(View.GONE)
        hideResetStep()
        passwordFormVisibility.set(View.GONE)
        initialStateVisibility.set(View.VISIBLE)
        emailErrorFlag.set(false)
        emailErrorVisibility.set(View.GONE)
        passwordErrorFlag.set(false)
        lastResetEmail = ""
        resetCode = ""
    }

    /**
     * On success it hides the send option, shows the password form and clears the token. On
     * failure it only shows the send-code option so the user can ask for a new code.
     */
    override fun onVerifyClicked(view: View) {
        if (isTokenValid()) {
            sendCodeVisibility.set(View.GONE)
            passwordFormVisibility.set(View.VISIBLE)
            initialStateVisibility.set(View.GONE)
            clearResetToken()
        } else {
            sendCodeVisibility.set(View.VISIBLE)
        }

    }

    override fun onSendCodeClicked(view: View) {
        val validResetToken = getValidResetToken()
        val resolvedEmail = resolveEmail()

        // A still-valid token for the same address blocks a new code. A null email never equals
        // lastResetEmail, so it drops into the else branch and does nothing, apart from the error
        // already shown by resolveEmail.
        if (validResetToken != "INVALID_TOKEN" && resolvedEmail == lastResetEmail) {
            Toasty.normal(
                appContext,
                appContext.getString(R.string.reset_token_already_sent)
            )
                .show()
        } else {
            if (resolvedEmail != null) {
                sendResetEmail(resolvedEmail)
                // These changes do not depend on whether the mail is sent, so the token field
                // appears as soon as a send is attempted.
                sendButtonText.set(appContext.getString(R.string.send_again))
                showResetStep()
                showTokenInput()
            }
        }
    }

    override fun onSavePasswordClicked(view: View) {
        val passwordString = password.get() ?: ""
        // Passwords shorter than 8 characters only raise the error flag. Longer ones are passed to
        // setPassword, and then the success event fires.
        if (passwordString.length < 8) {
            passwordErrorFlag.set(true)
        } else {
            passwordErrorFlag.set(false)
            setPassword(passwordString)
            resetSuccessEvent.call()
        }

    }

    // Intentionally empty
    override fun onSkipEmailChanged(view: CompoundButton, isChecked: Boolean) {
    }


    /**
     * The getters below expose the observable fields to data binding, and the layout reads and
     * writes them directly.
     */
    fun getEmail(): ObservableField<String> {
        return email
    }

    fun getPassword(): ObservableField<String> {
        return password
    }

    fun getSendButtonText(): ObservableField<String> {
        return sendButtonText
    }

    fun getSendCodeVisibility(): ObservableInt {
        return sendCodeVisibility
    }

    fun getEmailInputVisibility(): ObservableInt {
        return emailInputVisibility
    }

    fun getEmailErrorFlag(): ObservableBoolean {
        return emailErrorFlag
    }

    fun getEmailErrorVisibility(): ObservableInt {
        return emailErrorVisibility
    }

    fun getPasswordFormVisibility(): ObservableInt {
        return passwordFormVisibility
    }

    fun getResetSuccessEvent(): SingleLiveEvent<Void> {
        return resetSuccessEvent
    }

    fun getPasswordErrorFlag(): ObservableBoolean {
        return passwordErrorFlag
    }

    fun getInitialStateVisibility(): ObservableInt {
        return initialStateVisibility
    }

    fun getTokenInputVisibility(): ObservableInt {
        return tokenInputVisibility
    }

    fun getPwdResetToken(): ObservableField<String> {
        return pwdResetToken
    }

    fun getResetStepVisibility(): ObservableInt {

        return resetStepVisibility
    }

    /**
     * Shows the reset step again when an unexpired token is still stored, for example after the
     * screen is rebuilt.
     */
    fun restoreResetStep() {
        if (getValidResetToken() != "INVALID_TOKEN") {
            showResetStep()
        }
    }
}

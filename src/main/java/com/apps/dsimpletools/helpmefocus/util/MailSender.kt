/*
 * Sends an HTML email through an authenticated STARTTLS SMTP session: sendMail checks the
 * password, builds the message from the support address and hands delivery to a network thread. A
 * true result means only that the message was queued; delivery errors are handled in MailSendTask,
 * which reports authentication failures to Crashlytics.
 */
package com.apps.dsimpletools.helpmefocus.util

import timber.log.Timber
import java.util.Properties
import javax.mail.Authenticator
import javax.mail.AuthenticationFailedException
import javax.mail.Message
import javax.mail.MessagingException
import javax.mail.PasswordAuthentication
import javax.mail.Session
import javax.mail.Transport
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage
import com.google.firebase.crashlytics.FirebaseCrashlytics

object MailSender {

    // Read on each send: a run or test points the system properties mail.smtp.host/port elsewhere
    private val properties get() = Properties().apply {
        put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtp.gmail.com"))
        put("mail.smtp.port", System.getProperty("mail.smtp.port", "587"))
        put("mail.smtp.auth", "true")
        put("mail.smtp.starttls.enable", "true")
    }

    /**
     * Replaced on every sendMail call, so it holds the session of the most recent send.
     */
    private lateinit var session:Session

    /**
     * Returns false without touching the network when pwd is empty, and also when building the
     * message throws, such as on an unparsable recipient address.
     */
    fun sendMail(mailRecipient: String, subject: String, emailBody: String, login:String, pwd:String):Boolean {
        return try {
            // Logging runs only when a Timber tree is planted, and the password itself is never
            // written out.
            if (Timber.treeCount() > 0) {
                Timber.d(null as Throwable?, " emailId : $login")
            }
            if (Timber.treeCount() > 0) {
                Timber.d(null as Throwable?, " pwd : ****")
            }

            if( pwd.isEmpty() )
                false
            else {
                // Session.getInstance makes a new session each time, so each call's login and
                // password stay with its own message.
                session =Session.getInstance(properties, MailAuthenticator(login, pwd))

                val message = MimeMessage(session)
                message.setFrom(InternetAddress(SupportEmail.email))
                message.addRecipient(Message.RecipientType.TO, InternetAddress(mailRecipient))
                message.setSubject(subject)
                // A null charset with the html subtype sends the body as text/html.
                message.setText(emailBody, null, "html")

                val appExecutors = AppExecutors()
                appExecutors.networkIO.execute(MailSendTask(message))
                if (Timber.treeCount() > 0) {
                    Timber.d(null as Throwable?, " mail sent to $mailRecipient ")
                }
                true
            }

        } catch (e: MessagingException) {
            e.printStackTrace()
            false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }


    private class MailAuthenticator(private val login:String, private val pwd:String) : Authenticator(){
        override fun getPasswordAuthentication(): PasswordAuthentication {
            return PasswordAuthentication(login, pwd)
        }
    }

    private class MailSendTask(private val message:MimeMessage) : Runnable {
        override fun run() {
            try {
                // Transport.send uses the session attached to the message, so it authenticates
                // with the credentials given to that sendMail call.
                Transport.send(message)
                onMailSent(MailSender, 0)
            } catch (ex: AuthenticationFailedException) {
                FirebaseCrashlytics.getInstance().recordException(ex)
                if (Timber.treeCount() > 0) {
                    Timber.d(null as Throwable?, " password error ")
                }
                if (Timber.treeCount() > 0) {
                    Timber.e(null as Throwable?, ex.toString())
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

    }
    private fun onMailSent(mailSender: MailSender, resultCode: Int) {
    }
}

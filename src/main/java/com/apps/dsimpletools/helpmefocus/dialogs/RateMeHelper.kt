package com.apps.dsimpletools.helpmefocus.dialogs

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.util.PrefsHelper

class RateMeHelper(private val context: Context) {
    private val preferences: SharedPreferences = PrefsHelper.getPrefs(context, "SHARED_PREFERENCES_KEY")

    private fun sendFeedback() {
        val emailIntent = Intent(Intent.ACTION_VIEW)
        emailIntent.data = Uri.parse("mailto:feedback@app.example?subject=" + context.getString(R.string.improvement_feedback))
        try {
            context.startActivity(emailIntent)
        } catch (e: ActivityNotFoundException) {
            // no mail app: nothing opens
        }
        // The opt-out flag is saved whether or not a mail app actually opened.
        PrefsHelper.putPreference(preferences, "DO_NOT_SHOW_AGAIN", true)
    }

    private fun remindLater() {
        PrefsHelper.putPreference(preferences, "REMIND_ME_TO_SHOW_AGAIN", true)
        // This restarts the day count from now, but the launch count is not reset. With the remind
        // flag set, the next prompt needs 25 total launches and 15 days from this moment.
        PrefsHelper.putPreference(preferences, "APP_FIRST_LAUNCH_DATE", System.currentTimeMillis())
    }

    fun maybeShowRating(listener: RateMeListener): Boolean {
        if (preferences.getBoolean("DO_NOT_SHOW_AGAIN", false)) {
            // the user has already reviewed the app, or wanted to never see this dialog
            return false
        }
        val remindMeToShowAgain = preferences.getBoolean("REMIND_ME_TO_SHOW_AGAIN", false)
        // The count only increases on calls that get past the opt-out check, and it is saved
        // straight away.
        val appLaunchCount = preferences.getLong("APP_LAUNCH_COUNT", 0) + 1
        PrefsHelper.putPreference(preferences, "APP_LAUNCH_COUNT", appLaunchCount)

        var firstLaunchDate = preferences.getLong("APP_FIRST_LAUNCH_DATE", 0)
        // A stored value of 0 means no first launch date has been saved yet.
        if (firstLaunchDate == 0L) {
            // app launched for the first time, just save the timestamp
            firstLaunchDate = System.currentTimeMillis()
            PrefsHelper.putPreference(preferences, "APP_FIRST_LAUNCH_DATE", firstLaunchDate)
        }

        // The first prompt needs 15 launches and 2 days after the first launch (172,800,000 ms).
        // After a reminder it needs 25 launches and 15 days (1,296,000,000 ms).
        val checkLaunchCount = if (remindMeToShowAgain) 25 else 15
        val checkDate = if (remindMeToShowAgain) 15 else 2
        val shouldShowRating = appLaunchCount >= checkLaunchCount && System.currentTimeMillis() >= firstLaunchDate + checkDate * 24 * 60 * 60 * 1000

        if (shouldShowRating) {
            showRatingDialog(listener)
            return true
        }
        return false
    }

    fun openStoreListing() {
        val uri = Uri.parse("market://details?id=" + context.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // These flags keep the store screen out of the back stack and open it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        try {
            context.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            // This falls back to the store's web page in a browser; if that also fails, the
            // exception propagates.
            context.startActivity(
                    Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)))
        }
        // The prompt is turned off for good even if neither store intent could be started.
        PrefsHelper.putPreference(preferences, "DO_NOT_SHOW_AGAIN", true)
    }

    fun showRatingDialog(listener: RateMeListener) {
        val dialog = MaterialDialog(context).apply {
            title(R.string.rate_me_dialog_title)
            message(R.string.rate_me_dialog_content)
            positiveButton(R.string.rate_me_btn_1) {
                openStoreListing()
                it.dismiss()
            }
            negativeButton(R.string.rate_me_btn_2) {
                sendFeedback()
                it.dismiss()
            }
            neutralButton(R.string.rate_me_btn_3) {
                remindLater()
                it.dismiss()
            }
            // Back-press cancel counts as "later", and outside taps cannot close the dialog.
            this.onCancel {
                remindLater()
            }
            setCanceledOnTouchOutside(false)
        }
        dialog.show()
    }

    interface RateMeListener {

    }
}

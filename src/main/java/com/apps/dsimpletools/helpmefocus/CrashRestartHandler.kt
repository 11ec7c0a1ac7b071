/*
 * Records an uncaught exception to Crashlytics, schedules the launcher screen to open again 500 ms
 * later, and then ends the process. The restart intent carries a boolean "crash" extra set to
 * true. It is wrapped in a one-shot PendingIntent and handed to AlarmManager before the activity
 * is finished and exitProcess(2) runs.
 */
package com.apps.dsimpletools.helpmefocus

import android.app.Activity
import android.app.AlarmManager
import com.apps.dsimpletools.helpmefocus.ui.initialScreen.LauncherActivity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import java.lang.Thread.UncaughtExceptionHandler
import kotlin.system.exitProcess

class CrashRestartHandler(private val activity: Activity) : UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, ex: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(ex)
        val intent = Intent(this.activity, LauncherActivity::class.java)
        intent.putExtra("crash", true)
        // NEW_TASK is required to start an activity from the application context used for the
        // PendingIntent, and CLEAR_TASK removes any activities left in that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Logs only when some Timber tree has been planted.
        if (Timber.treeCount() > 0) {
            Timber.d(null as Throwable?, "uncaughtException activity")
        }

        // Restarts the launcher shortly after the process is killed
        val pendingIntent = PendingIntent.getActivity(HelpMeFocusApplication.getApp(), 0, intent, PendingIntent.FLAG_ONE_SHOT)
        val mgr = (HelpMeFocusApplication.getApp()?.getBaseContext()?.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // The alarm has to be set before exitProcess, because no code after it runs. RTC takes
        // wall-clock milliseconds, so the launch is due 500 ms from now.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, pendingIntent)
        this.activity.finish()
        exitProcess(2)
    }
}

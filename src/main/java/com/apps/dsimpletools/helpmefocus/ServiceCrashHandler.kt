/*
 * Handles an uncaught exception by recording it to Crashlytics and scheduling a one-shot alarm
 * that starts FocusService again 500 ms later. It then stops the running service and exits with
 * status 2. The alarm is registered before System.exit, since nothing after that call runs.
 */
package com.apps.dsimpletools.helpmefocus

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.apps.dsimpletools.helpmefocus.services.FocusService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.lang.Thread.UncaughtExceptionHandler

class ServiceCrashHandler(private val context: Context) : UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, ex: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(ex)
        val serviceIntent = Intent(context, FocusService::class.java)
        // Restarts the service shortly after the process is killed
        val pendingIntent = PendingIntent.getService(HelpMeFocusApplication.getApp()?.getBaseContext(), 0, serviceIntent, PendingIntent.FLAG_ONE_SHOT)
        val mgr = HelpMeFocusApplication.getApp()?.getBaseContext()?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, pendingIntent)
        this.context.stopService(serviceIntent)
        System.exit(2)
    }
}

/*
 * Runs as a sticky foreground service that polls usage events once a second on the main looper.
 * Each poll replays the events since the last poll and keeps the last package moved to the
 * foreground in AppBlockManager.monitoredPackage. Unless blocking is paused, the package is empty
 * or it is this app, the poll then runs the manager's checks on that package in a fixed order. One
 * broadcast grants a package a timed bypass in allowedPackages; the other stops the service, and
 * onDestroy then ends polling and shuts the manager down.
 */
package com.apps.dsimpletools.helpmefocus.services

import android.app.Service
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.RepositoryFactory
import com.apps.dsimpletools.helpmefocus.ServiceCrashHandler
import com.apps.dsimpletools.helpmefocus.util.PrefKeys
import com.apps.dsimpletools.helpmefocus.util2.startOfDay
import timber.log.Timber
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The foreground monitor: every second it reads which app came to the foreground from the usage
 * events and asks AppBlockManager's checks about it; a check that hits opens the block screen.
 */
class FocusService : Service() {
    private lateinit var appBlockManager: AppBlockManager
    private lateinit var usageStatsManager: UsageStatsManager
    private val handler = Handler(Looper.getMainLooper())
    // usage events are read from here on: the first read covers today, later ones what came after
    // the last event read
    private var lastEventTime = Date().startOfDay().time
    // packages let through by the block screen's bypass, with the time their access ends
    private val allowedPackages = HashMap<String, Long>()

    /**
     * Re-posts itself after each run, so checks repeat until onDestroy removes it. The delay
     * counts from the end of a check, so slow checks stretch the period.
     */
    private val foregroundAppCheck = object : Runnable {
        override fun run() {
            checkForegroundApp()
            handler.postDelayed(this, 1000L)
        }
    }

    override fun onCreate() {
        super.onCreate()
        Thread.setDefaultUncaughtExceptionHandler(ServiceCrashHandler(this))
        usageStatsManager = getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        appBlockManager = AppBlockManager(
            RepositoryFactory.provideProfileRepository(applicationContext),
            RepositoryFactory.provideInstantBlockRepository(applicationContext),
            RepositoryFactory.provideSettingsRepository(applicationContext),
            RepositoryFactory.provideAppStateRepository(applicationContext),
            this)
        appBlockManager.start(true)
        startForeground(654123, appBlockManager.createNotification(getString(R.string.no_profile_is_active)))
        registerReceiver(continueReceiver, IntentFilter("CONTINUE_WITH_RESTRICTED_APP_BROADCAST"))
        registerReceiver(pauseReceiver, IntentFilter("PAUSE_APP_BROADCAST"))
        handler.post(foregroundAppCheck)
    }

    /**
     * START_STICKY has the system recreate the service after killing it. onCreate then runs again,
     * with an empty bypass map and event reading restarted from the start of today.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        // Removed first, so no queued check can run against the manager that is shut down below.
        handler.removeCallbacks(foregroundAppCheck)
        unregisterReceiver(continueReceiver)
        unregisterReceiver(pauseReceiver)
        appBlockManager.unregisterReceivers()
        appBlockManager.shutdown()
        super.onDestroy()
    }

    private fun checkForegroundApp() {
        val now = System.currentTimeMillis()
        val usageEvents = usageStatsManager.queryEvents(lastEventTime, now)
        val event = UsageEvents.Event()
        val previousApp = appBlockManager.monitoredPackage
        // Example: events "A to front" and then "B to front" in one window leave B monitored; a
        // window with no foreground event keeps the previous package.
        while (usageEvents.hasNextEvent()) {
            usageEvents.getNextEvent(event)
            if (event.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                appBlockManager.monitoredPackage = event.packageName
            }
            // Advanced past every event, not only foreground ones, so the next query never reads
            // an event twice.
            lastEventTime = event.timeStamp + 1
        }
        val app = appBlockManager.monitoredPackage
        // Settings not loaded yet count as paused, as in NotificationTrackService; this app itself
        // is left to the launcher's own check.
        if (appBlockManager.generalSettings?.appPaused != false || app.isEmpty() || app == packageName) return
        // A bypass holds while its end time is later than now; an unknown package reads as 0, so
        // it is never bypassed.
        if ((allowedPackages[app] ?: 0L) > now) return
        // the low-time toast is shown when the app comes to the front, not on every check after
        val blocked = appBlockManager.isAppInInstantBlock(app) || appBlockManager.isAppInActiveProfile(app)
                || appBlockManager.isAppLimitReached(app) || appBlockManager.checkUsageBasedLimit(app, app != previousApp)
        // The || chain stops at the first check that returns true, so the usage-based limit, with
        // its toast, runs only when the three earlier checks all come back false. The combined
        // result is used here only for logging.
        if (blocked && Timber.treeCount() > 0) Timber.d(null as Throwable?, " blocked : $app")
    }

    /**
     * The block screen's bypass: the package is let through for the minutes the user chose.
     */
    private val continueReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val app = intent.getStringExtra(PrefKeys.BroadcastKeys.packageName) ?: return
            val minutes = intent.getIntExtra(PrefKeys.BroadcastKeys.continueMinutes, 0)
            // Example: 15 minutes at time T stores T + 900000 ms. A missing minutes extra stores
            // now, which has already passed by the next check. A later grant replaces an earlier
            // one.
            allowedPackages[app] = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(minutes.toLong())
        }
    }

    /**
     * Blocking is paused in the settings: the service stops; the settings start it again on resume.
     */
    private val pauseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            stopSelf()
        }
    }
}

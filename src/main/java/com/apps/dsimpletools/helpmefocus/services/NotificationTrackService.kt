/*
 * Blocks notifications from other apps while blocking rules apply, and keeps copies of them. Once
 * the service is bound, it builds an AppBlockManager from four repositories. Each clearable
 * notification from another package is checked against the instant-block, scheduled-profile and
 * usage-limit rules, but only while the listener is connected and the app is not paused. A blocked
 * notification is copied into a NotificationData, removed from the status bar and put at the front
 * of an in-memory list, which is pushed to LiveData when something observes it. onBind must run
 * before onNotificationPosted or onUnbind, and the static instance and running flag are valid only
 * between bind and unbind.
 */
package com.apps.dsimpletools.helpmefocus.services

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.os.Build
import android.os.IBinder
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.apps.dsimpletools.helpmefocus.RepositoryFactory
import com.apps.dsimpletools.helpmefocus.data.appstate.AppStateRepository
import com.apps.dsimpletools.helpmefocus.repository.InstantBlockRepository
import com.apps.dsimpletools.helpmefocus.model.IconNotificationData
import com.apps.dsimpletools.helpmefocus.model.NotificationData
import com.apps.dsimpletools.helpmefocus.profile.ProfileRepository
import com.apps.dsimpletools.helpmefocus.settings.SettingsRepository
import com.apps.dsimpletools.helpmefocus.helpers.getInstalledAppLabel
import timber.log.Timber

/**
 * Icon.createWithResource is only reached behind the explicit SDK_INT check in trackNotification.
 */
@SuppressLint("NewApi")
class NotificationTrackService : NotificationListenerService() {
    private lateinit var mInstantBlockDataRepository: InstantBlockRepository
    private lateinit var mSettingsDataRepository: SettingsRepository
    private lateinit var mAppStateDataRepository: AppStateRepository
    private lateinit var mProfileDataRepository: ProfileRepository
    private lateinit var appBlockManager: AppBlockManager
    /**
     * Copies of blocked notifications, newest first; addOrReplaceNotification changes it only
     * inside synchronized(notifications).
     */
    val notifications: MutableList<NotificationData> = ArrayList()
    /**
     * Receives the notifications list object itself rather than a copy, so observers see later
     * changes to that same list.
     */
    val notificationsLiveData = MutableLiveData<List<NotificationData>>()
    /**
     * onNotificationPosted ignores every post while this is false: before onListenerConnected,
     * after onListenerDisconnected, and after onUnbind.
     */
    private var listenerConnected = false

    /**
     * Called only for blocked, clearable notifications; ends by cancelling the original and
     * storing the copy.
     */
    private fun trackNotification(sbn: StatusBarNotification) {
        val notification = sbn.notification

        // The cast in the EXTRA_SMALL_ICON branch relies on this, because SDK_INT >= N implies
        // SDK_INT >= M, so the object is always an IconNotificationData there.
        val notificationData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            IconNotificationData()
        } else {
            NotificationData()
        }

        notificationData.notificationId = sbn.id
        notificationData.appLabel = packageManager.getInstalledAppLabel(sbn.packageName)
        // packageName is the package that Icon.createWithResource below uses as the owner of the
        // resource.
        notificationData.packageName = sbn.packageName
        // key holds the unique notification key, used both for cancelNotification and to find
        // duplicates.
        notificationData.key = sbn.key
        notificationData.color = notification.color
        notificationData.group = notification.group
        notificationData.contentIntent = notification.contentIntent
        notificationData.timestamp = sbn.postTime

        var title: CharSequence? = null
        var text: CharSequence? = null
        var subText: CharSequence? = null
        var largeIcon: Bitmap? = null

        val extras = notification.extras
        // Bundle key order is not fixed, so the fallbacks only fill an empty slot while the
        // primary keys always overwrite: EXTRA_SUB_TEXT beats EXTRA_INFO_TEXT and EXTRA_TEXT beats
        // EXTRA_SUMMARY_TEXT, whichever is read first.
        for (key in extras.keySet()) {
            when (key) {
                Notification.EXTRA_TITLE -> title = extras.getCharSequence(key)
                Notification.EXTRA_TEXT -> text = extras.getCharSequence(key)
                Notification.EXTRA_LARGE_ICON -> {
                    // Only a Bitmap is kept; a large icon stored as any other type leaves
                    // largeIcon null.
                    val icon = extras[key]
                    if (icon is Bitmap) {
                        largeIcon = icon
                    }
                }
                Notification.EXTRA_SUB_TEXT -> subText = extras.getCharSequence(key)
                Notification.EXTRA_INFO_TEXT -> if (subText == null) {
                    subText = extras.getCharSequence(key)
                }
                Notification.EXTRA_SUMMARY_TEXT -> if (text == null)
                    text = extras.getCharSequence(key)
                Notification.EXTRA_SMALL_ICON -> {
                    // Bundle.getInt gives 0 for a missing or non-int value, and the > 0 check then
                    // skips creating an icon.
                    val smallIcon = extras.getInt(key)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (smallIcon > 0) {
                            (notificationData as IconNotificationData).icon =
                                Icon.createWithResource(notificationData.packageName, smallIcon)
                        }
                    }
                }
            }
        }

        if (title == null) {
            // When there is no EXTRA_TITLE, the ticker text is used as the title, and that can
            // still be null.
            title = notification.tickerText
        }
        notificationData.color = notification.color
        notificationData.contentTitle = title
        notificationData.contentText = text
        notificationData.subText = subText
        notificationData.largeIcon = largeIcon

        // Removes the original from the status bar by its key; the copy added next stays in
        // notifications.
        cancelNotification(notificationData.key)
        addOrReplaceNotification(notificationData)
    }

    private fun publishNotifications() {
        // Without observers the value is left untouched; setValue must run on the main thread.
        if (notificationsLiveData.hasObservers()) {
            notificationsLiveData.value = notifications
        }
    }

    /**
     * Add/replace a notification
     *
     * If there is a duplicate notification already present we remove it first
     *
     * @param notificationData The notification to add/replace in the notification list
     */
    private fun addOrReplaceNotification(notificationData: NotificationData) {
        synchronized(notifications) {
            // Fast path: with nothing stored, no duplicate search is needed.
            if (notifications.isEmpty()) {
                notifications.add(notificationData)
                publishNotifications()
                return
            }

            val iterator = notifications.listIterator()
            while (iterator.hasNext()) {
                val existing = iterator.next()
                // Two kinds of entries are dropped. Example: an existing entry with id 5, group
                // "g" and package p, and a new post with id 5, group "g" and package p but a
                // different key, removes the old one. Entries with a null group are matched by key
                // only.
                if (notificationData.key == existing.key) {
                    iterator.remove() // remove duplicate posts of notification
                } else if (notificationData.notificationId == existing.notificationId && notificationData.group != null && existing.group != null && notificationData.packageName == existing.packageName && notificationData.group == existing.group) {
                    iterator.remove() // remove replacement notifications
                }
            }

            notifications.add(0, notificationData) // add at the start of the list

            publishNotifications()
        }
    }

    /**
     * Observers are not notified; the LiveData still holds this same list object, which is now
     * empty.
     */
    fun clearNotifications() {
        notifications.clear()
    }

    fun removeNotificationAt(position: Int) {
        // The list is never null, so this only exits when it is empty.
        if (notifications.isNullOrEmpty()) return

        val itemCount = notifications.size
        // Out-of-range positions are ignored; for example, position 3 in a list of 3 items does
        // nothing.
        if (position in 0 until itemCount) {
            notifications.removeAt(position)
        }
    }

    /**
     * Repositories and AppBlockManager are only created here. onNotificationPosted and onUnbind
     * use appBlockManager, so they need a bind to have happened first.
     */
    override fun onBind(intent: Intent): IBinder {
        // Logs only when a Timber tree is planted.
        if (Timber.treeCount() > 0) Timber.d(null as Throwable?, " onBind ")

        // This is the listener binder from the superclass; the !! at the end assumes it is
        // non-null.
        val binder = super.onBind(intent)
        // getInstance returns this service from here on, before the repositories and manager
        // exist.
        instance = this

        mProfileDataRepository =
            RepositoryFactory.provideProfileRepository(this.application.applicationContext)
        mSettingsDataRepository =
            RepositoryFactory.provideSettingsRepository(this.application.applicationContext)
        mInstantBlockDataRepository =
            RepositoryFactory.provideInstantBlockRepository(this.application.applicationContext)
        mAppStateDataRepository =
            RepositoryFactory.provideAppStateRepository(this.application.applicationContext)

        // The manager gets this service as its last argument, and the start call comes before the
        // field is assigned.
        val appBlockManager = AppBlockManager(mProfileDataRepository,
            mInstantBlockDataRepository,
            mSettingsDataRepository,
            mAppStateDataRepository,
            this)
        appBlockManager.start(false)
        this.appBlockManager = appBlockManager

        // Shared flag that others can observe: true after bind, set back to false in onUnbind.
        serviceRunningState.set(true)

        return binder!!
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        if (Timber.treeCount() > 0) Timber.d(null as Throwable?, " onListenerConnected ")
        listenerConnected = true
    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        listenerConnected = false
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        if (sbn == null) return

        // This app's own notifications are never checked or tracked.
        if (sbn.packageName != this.packageName
            && listenerConnected
        ) {
            // Skip when the settings are missing or the app is paused
            val paused = appBlockManager.generalSettings?.appPaused
            // A null result (no settings loaded) and true (paused) both skip blocking.
            if (paused != false) {
                return
            }

            // Check instant block and scheduled profile rules
            var blocked = appBlockManager.isAppBlockedByInstantBlock(sbn.packageName)
            // Kotlin's Boolean or is not short-circuit, so all three checks run even when an
            // earlier one already blocked the app.
            blocked = blocked or appBlockManager.isAppBlockedByScheduledProfile(sbn.packageName)

            // Check for app usage time conditions
            blocked = blocked or appBlockManager.checkUsageBasedLimit(sbn.packageName, false)

            // Ongoing, non-clearable notifications are left alone even when the app is blocked.
            if (blocked && sbn.isClearable) {
                trackNotification(sbn)
            }
        }
    }

    override fun onUnbind(intent: Intent?): Boolean {
        if (Timber.treeCount() > 0) Timber.d(null as Throwable?, " onUnbind ")
        // The superclass result decides whether onRebind is later called.
        val rebind = super.onUnbind(intent)
        instance = null

        // appBlockManager is lateinit, so an unbind without an earlier onBind throws
        // UninitializedPropertyAccessException here.
        appBlockManager.unregisterReceivers()

        serviceRunningState.set(false)
        listenerConnected = false
        return rebind
    }

    companion object {
        /**
         * Holds the last bound service, or null after onUnbind.
         */
        private var instance: NotificationTrackService? = null
        fun getInstance(): NotificationTrackService? = instance

        /**
         * Lives in the companion object, so it is one flag for the process rather than one per
         * service object.
         */
        private val serviceRunningState = ObservableBoolean(false)

        fun getServiceRunningState(): ObservableBoolean {
            return serviceRunningState
        }
    }
}

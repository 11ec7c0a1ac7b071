/*
 * Tests NotificationTrackService as a notification listener: a notification from an app in an
 * active muting profile or a running instant block is cancelled from the status bar and kept in
 * the service's list, while other apps' notifications stay. bindService first makes sure the
 * general settings row is loaded, then stores a profile that covers every minute of every day for
 * com.example.chat, and only then creates and binds the service. Notifications reach the service
 * as they would from the system: each is added to the shadow's active list, then handed to
 * onNotificationPosted. The screen test opens BlockedNotificationsActivity and checks the laid-out
 * rows, a swipe that removes one, and clear-all, both on screen and in the service's list.
 */
package com.apps.dsimpletools.helpmefocus.notifications

import android.app.Notification
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.service.notification.StatusBarNotification
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.RepositoryFactory
import com.apps.dsimpletools.helpmefocus.await
import com.apps.dsimpletools.helpmefocus.model.GeneralSettings
import com.apps.dsimpletools.helpmefocus.model.InstantBlockSettings
import com.apps.dsimpletools.helpmefocus.model.Profile
import com.apps.dsimpletools.helpmefocus.model.ProfileApplication
import com.apps.dsimpletools.helpmefocus.model.ProfileTimeSlot
import com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots
import com.apps.dsimpletools.helpmefocus.repository.InstantBlockDataSource
import com.apps.dsimpletools.helpmefocus.resetSingletons
import com.apps.dsimpletools.helpmefocus.services.NotificationTrackService
import com.apps.dsimpletools.helpmefocus.settings.SettingsDataSource
import com.apps.dsimpletools.helpmefocus.ui.blockedNotifications.BlockedNotificationsActivity
import com.apps.dsimpletools.helpmefocus.ui.blockedNotifications.BlockedNotificationsFragment
import com.apps.dsimpletools.helpmefocus.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BlockedNotificationsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Kept so tearDown can unbind and destroy the service a test bound; stays null when a test
     * never binds one.
     */
    private var serviceController: ServiceController<NotificationTrackService>? = null

    @After
    fun tearDown() {
        // Unbinds before destroying; the ?. calls skip tests that never bound the service.
        serviceController?.unbind()?.destroy()
        resetSingletons()
    }

    /**
     * Advances the main looper clock by 100 ms and runs what falls due, letting posted layout
     * passes and list animations move on; it is called inside waitFor loops.
     */
    private fun idleFrames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** The listener as the system binds it, with a profile that mutes com.example.chat all day, every day. */
    private fun bindService(): NotificationTrackService {
        // the app has run before: its database holds the general settings row
        var live: LiveData<GeneralSettings>? = null
        // Settings row id 1 is requested, and its LiveData is awaited, before the profile is saved
        // and the service is bound.
        RepositoryFactory.provideSettingsRepository(app).getSettings(1, object : SettingsDataSource.LiveSettingsCallback {
            override fun onSettings(settings: LiveData<GeneralSettings>) { live = settings }
        })
        waitFor { live != null }
        live!!.await()
        RepositoryFactory.provideProfileRepository(app).insertProfile(ProfileWithAppsTimeSlots().apply {
            // 0b1111111 sets seven bits, one per weekday; with the single slot 0:00 to 23:59
            // below, the profile covers the whole of every day.
            profile = Profile(daysOfWeek = 0b1111111, enabled = true, label = "Focus", restrictNotifications = true)
            timeSlots = listOf(ProfileTimeSlot(0, 0, 23, 59))
            applications = listOf(ProfileApplication("com.example.chat"))
        })
        // create then bind gives the service a listener's lifecycle; onListenerConnected is then
        // called by hand on the bound instance.
        serviceController = Robolectric.buildService(NotificationTrackService::class.java).create().bind()
        return serviceController!!.get().apply { onListenerConnected() }
    }

    private fun notification(pkg: String, id: Int, title: String): StatusBarNotification {
        // The content text carries the id, so each notification built here differs.
        val notification = Notification.Builder(app, "chat").setContentTitle(title).setContentText("text $id")
            .setSmallIcon(android.R.drawable.ic_dialog_info).build()
        // The deprecated long constructor takes the uid and a score; the uid is 10_000 + id, so id
        // 1 gives uid 10001 and, with the standard key format, a key such as
        // 0|com.example.chat|1|null|10001 for user 0.
        @Suppress("DEPRECATION")
        return StatusBarNotification(pkg, pkg, id, null, 10_000 + id, 0, 0, notification, Process.myUserHandle(),
            System.currentTimeMillis())
    }

    /** Posts [sbn] as the system would: it shows in the status bar, then the listener hears of it. */
    private fun NotificationTrackService.post(sbn: StatusBarNotification) {
        // Adding to the active list first lets activeKeys show whether the service cancelled it.
        shadowOf(this).addActiveNotification(sbn)
        onNotificationPosted(sbn)
    }

    /**
     * Keys of what the status bar still shows; cancelled notifications drop out of this list.
     */
    private fun NotificationTrackService.activeKeys() = activeNotifications.map { it.key }

    /** Posts the first muted notification until the profile's state reads active (checked every 5 s). */
    private fun NotificationTrackService.postUntilMuted(sbn: StatusBarNotification) {
        // Added to the active list once, while onNotificationPosted is repeated each round until
        // the service starts keeping notifications, that is once the profile reads as active.
        shadowOf(this).addActiveNotification(sbn)
        waitFor { onNotificationPosted(sbn); notifications.isNotEmpty() }
    }

    @Test
    fun notificationOfAnAppInAnActiveMutingProfileIsCancelledAndKept_otherAppsStay() {
        val service = bindService()
        val muted = notification("com.example.chat", 1, "Hello")
        service.postUntilMuted(muted)

        val other = notification("com.example.news", 2, "News")
        service.post(other)

        // Only the muted notification is kept; the news one passed through.
        assertEquals(listOf("Hello"), service.notifications.map { it.contentTitle.toString() })
        // The muted notification was cancelled from the status bar, while the other stays.
        assertEquals(listOf(other.key), service.activeKeys())
    }

    /** The rows laid out in [list] (not the ones on their way out). */
    @Test
    fun notificationOfAnAppInARunningInstantBlockThatMutesNotificationsIsKept() {
        val now = System.currentTimeMillis()
        val repository = RepositoryFactory.provideInstantBlockRepository(app)
        // The block window runs from one second ago to one minute ahead, so it is running now, and
        // com.example.video is its only app.
        repository.saveSettings(InstantBlockSettings(true, true, true, false, "", listOf("com.example.video"),
            now - 1000, now + 60_000, false, 0, 1))
        var live: LiveData<InstantBlockSettings>? = null
        // The saved block is loaded back and awaited before the service is bound.
        repository.loadSettings(1, object : InstantBlockDataSource.Callback {
            override fun onLoaded(data: LiveData<InstantBlockSettings>) { live = data }
        })
        waitFor { live != null }
        live!!.await()
        val service = bindService()

        service.postUntilMuted(notification("com.example.video", 3, "Clip"))
        assertEquals(listOf("Clip"), service.notifications.map { it.contentTitle.toString() })
        // The video notification no longer shows in the status bar.
        assertTrue(service.activeKeys().isEmpty())
    }

    /**
     * Only children of the layout manager, that is rows currently laid out, in layout order.
     */
    private fun rows(list: RecyclerView) = list.layoutManager!!.let { lm -> (0 until lm.childCount).map { lm.getChildAt(it)!! } }

    /**
     * Depth-first texts of every TextView in the tree; other views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A leftward drag across the row's full width: for a row 1000 px wide, down at x 995, ten
     * moves reaching 895, 795 … -5 ten milliseconds apart, and up at x -1000 after 110 ms.
     */
    private fun swipeLeft(list: RecyclerView, row: View) {
        // Vertical middle of the row, so every event lands on that row.
        val y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        // Every event shares the down time, as one gesture's events must, and its event time
        // advances by at.
        fun touch(action: Int, x: Float, at: Long) = MotionEvent.obtain(down, down + at, action, x, y, 0)
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, row.width - 5f, 0))
        for (step in 1..10) {
            list.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, row.width - 5f - step * row.width / 10f, step * 10L))
        }
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, -row.width.toFloat(), 110))
    }

    @Test
    fun screenListsTheKeptNotifications_swipeRemovesOne_clearAllEmptiesTheList() {
        val service = bindService()
        service.postUntilMuted(notification("com.example.chat", 1, "First"))
        // A single post is enough here because the profile already reads as active.
        service.post(notification("com.example.chat", 2, "Second"))

        val activity = Robolectric.buildActivity(BlockedNotificationsActivity::class.java,
            Intent(app, BlockedNotificationsActivity::class.java)).setup().get()
        fun screen() = (activity.supportFragmentManager.findFragmentById(R.id.blockedNotificationContentView)
            as BlockedNotificationsFragment).binding
        fun list() = screen().list
        // Each round advances frames until both rows are laid out.
        waitFor { idleFrames(); rows(list()).size == 2 }
        // newest first
        assertEquals(listOf("Second", "First"), rows(list()).map { texts(it).first { t -> t == "First" || t == "Second" } })

        // Row 0 is "Second", the newest, as asserted just above.
        swipeLeft(list(), rows(list())[0])
        waitFor { idleFrames(); rows(list()).size == 1 }
        // The swipe also removes the notification from the service's list, not only from the
        // screen.
        assertEquals(listOf("First"), service.notifications.map { it.contentTitle.toString() })
        assertTrue(texts(rows(list())[0]).contains("First"))

        // Clear-all is taken through the options menu item.
        shadowOf(activity).clickMenuItem(R.id.clear_all_notifications)
        // the empty list gives way to its empty text
        waitFor { idleFrames(); list().visibility == View.GONE }
        assertEquals(View.VISIBLE, screen().emptyText.visibility)
        assertEquals(0, list().adapter!!.itemCount)
        assertTrue(service.notifications.isEmpty())
    }

    @Test
    fun withoutTheServiceRunningTheScreenShowsTheAccessWarning() {
        // The service is never bound in this test, so the screen opens without a running listener.
        Robolectric.buildActivity(BlockedNotificationsActivity::class.java,
            Intent(app, BlockedNotificationsActivity::class.java)).setup()
        idleFrames()

        // The latest dialog is the MaterialDialog the screen showed, and its text is read from the
        // window's view tree.
        val warning = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(warning.isShowing)
        assertTrue(texts(warning.window!!.decorView)
            .contains(app.getString(R.string.profile_allow_notification_access_warning_header)))
    }
}

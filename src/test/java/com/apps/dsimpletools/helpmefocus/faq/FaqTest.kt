package com.apps.dsimpletools.helpmefocus.faq

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.dialogs.RateMeHelper
import com.apps.dsimpletools.helpmefocus.resetSingletons
import com.apps.dsimpletools.helpmefocus.ui.faq.FaqFragment
import com.apps.dsimpletools.helpmefocus.ui.settings.SettingsActivity
import com.apps.dsimpletools.helpmefocus.waitFor
import com.google.firebase.storage.FirebaseStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The FAQ opened from the settings screen, and the rate-me prompt. */
@RunWith(RobolectricTestRunner::class)
class FaqTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("SHARED_PREFERENCES_KEY", Context.MODE_PRIVATE)

    @After
    fun tearDown() {
        FirebaseStorage::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        resetSingletons()
    }

    @Test
    fun faqShowsTheStoredQuestionsAndExpandsOneOnATap() {
        FirebaseStorage.getInstance().reference.child("hmf_faq/hmf-faq.json").putBytes(json("Q1" to "A1", "Q2" to "A2").toByteArray())
        val rows = faqRows(openSettings(), 2)
        assertEquals(listOf("Q1", "Q2"), rows.map { it.title.text.toString() })
        assertEquals(View.GONE, rows[1].body.visibility)

        rows[1].title.performClick()
        waitFor { frame(); rows[1].body.visibility == View.VISIBLE }
        assertEquals("A2", rows[1].answer.text.toString())
        assertEquals(View.GONE, rows[0].body.visibility)
        // kept for the next time
        assertEquals(json("Q1" to "A1", "Q2" to "A2"), prefs.getString("FAQ_PREF_KEY", null))
    }

    @Test
    fun withNothingStoredTheCachedQuestionsShow() {
        prefs.edit().putString("FAQ_PREF_KEY", json("Cached" to "Answer")).commit()
        val rows = faqRows(openSettings(), 1)
        assertEquals("Cached", rows[0].title.text.toString())
    }

    @Test
    fun rateMeShowsOnceLaunchesAndDaysAreMetAndLaterWaitsLonger() {
        val activity = openSettings()
        val rateMe = RateMeHelper(activity)
        val listener = object : RateMeHelper.RateMeListener {}
        repeat(15) { assertFalse(rateMe.maybeShowRating(listener)) }  // 15 launches, first day
        daysSinceFirstLaunch(2)
        assertTrue(rateMe.maybeShowRating(listener))
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getActionButton(WhichButton.NEUTRAL).performClick()  // later
        assertFalse(dialog.isShowing)

        // later: 25 launches and 15 days from the 'later'
        repeat(9) { assertFalse(rateMe.maybeShowRating(listener)) }  // 25 launches, same day
        daysSinceFirstLaunch(14)
        assertFalse(rateMe.maybeShowRating(listener))
        daysSinceFirstLaunch(15)
        assertTrue(rateMe.maybeShowRating(listener))

        // rating opens the store listing, and the prompt is over
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        assertEquals("market", shadowOf(activity).nextStartedActivity.data!!.scheme)
        assertFalse(rateMe.maybeShowRating(listener))
    }

    private class Row(view: View) {
        val title = (view as ViewGroup).getChildAt(0) as TextView
        val body = view.getChildAt(1) as ViewGroup
        val answer = body.getChildAt(0) as TextView
    }

    private fun openSettings(): SettingsActivity {
        val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java))
            .setup().get()
        // the app's crash handler ends the process: keep the test runner's
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        return activity
    }

    /** Opens the FAQ from the settings screen's menu; its rows once [count] are shown. */
    private fun faqRows(activity: SettingsActivity, count: Int): List<Row> {
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        waitFor { frame(); menu.size() > 0 }
        val item = (0 until menu.size()).map { menu.getItem(it) }.single { it.title == app.getString(R.string.faq_title) }
        menu.performIdentifierAction(item.itemId, 0)
        var faq: FaqFragment? = null
        waitFor {
            frame()
            faq = activity.supportFragmentManager.findFragmentByTag(FaqFragment::class.java.simpleName) as FaqFragment?
            faq?.view != null && faq!!.binding.faqList.childCount == count
        }
        val list = faq!!.binding.faqList
        return (0 until count).map { Row(list.getChildAt(it)) }
    }

    private fun daysSinceFirstLaunch(days: Long) {
        prefs.edit().putLong("APP_FIRST_LAUNCH_DATE", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days) - 60_000).commit()
    }

    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun json(vararg items: Pair<String, String>) =
        items.joinToString(",", "[", "]") { "{\"question\":\"${it.first}\",\"answer\":\"${it.second}\",\"deviceType\":\"all\"}" }
}

/*
 * Tests the FAQ dialog opened from the settings screen's toolbar menu, and the rate-me prompt. FAQ
 * tests place a JSON list of questions in Firebase Storage or in shared preferences. They open the
 * settings activity, trigger the FAQ menu item and read the dialog's RecyclerView rows through
 * Row. Rate-me tests call RateMeHelper directly, counting each call as a launch, and move the
 * stored first-launch date back to stand for days passing. tearDown clears FirebaseStorage's
 * static instance and the singletons so stored data cannot carry into the next test.
 */
package com.apps.dsimpletools.helpmefocus.faq

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.dialogs.RateMeHelper
import com.apps.dsimpletools.helpmefocus.resetSingletons
import com.apps.dsimpletools.helpmefocus.settings.SettingsTest
import com.apps.dsimpletools.helpmefocus.ui.faq.FaqFragment
import com.apps.dsimpletools.helpmefocus.ui.settings.SettingsActivity
import com.apps.dsimpletools.helpmefocus.waitFor
import com.google.firebase.storage.FirebaseStorage
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The FAQ opened from the settings screen, and the rate-me prompt. */
@RunWith(RobolectricTestRunner::class)
class FaqTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reopens the preferences file that the assertions below read and write.
     */
    private val prefs get() = app.getSharedPreferences("SHARED_PREFERENCES_KEY", Context.MODE_PRIVATE)

    private var controller: ActivityController<SettingsActivity>? = null

    @Before
    fun setUp() {
        // Set before every test and cleared in tearDown, so the property never reaches other test
        // classes.
        System.setProperty(SettingsTest.REAL_SPINNER, "true")
    }

    @After
    fun tearDown() {
        System.clearProperty(SettingsTest.REAL_SPINNER)
        // Steps the activity down in lifecycle order; controller is null when a test never opened
        // settings.
        controller?.pause()?.stop()?.destroy()
        // Runs the tasks posted while the activity was being destroyed, before the singletons are
        // reset.
        shadowOf(Looper.getMainLooper()).idle()
        // Reflection sets the static field instance to null, so the next getInstance builds a new
        // storage object without the uploaded file.
        FirebaseStorage::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        resetSingletons()
    }

    @Test
    fun faqShowsTheStoredQuestionsAndExpandsOneOnATap() {
        // Uploaded before settings opens, so the FAQ finds this list rather than a cached one.
        FirebaseStorage.getInstance().reference.child("hmf_faq/hmf-faq.json").putBytes(json("Q1" to "A1", "Q2" to "A2").toByteArray())
        val list = faqList(openSettings(), 2)
        assertEquals(listOf("Q1", "Q2"), rows(list).map { it.title.text.toString() })
        // Rows start collapsed, with the answer body gone.
        assertEquals(View.GONE, rows(list)[1].body.visibility)

        rows(list)[1].title.performClick()
        // the row is drawn again (a new view once its change animation is over)
        waitFor { frame(); rows(list).size == 2 && rows(list)[1].body.visibility == View.VISIBLE }
        assertEquals("A2", rows(list)[1].answer.text.toString())
        // Only the tapped row expands; the first stays collapsed.
        assertEquals(View.GONE, rows(list)[0].body.visibility)
        // kept for the next time
        assertEquals(json("Q1" to "A1", "Q2" to "A2"), prefs.getString("FAQ_PREF_KEY", null))
    }

    @Test
    fun withNothingStoredTheCachedQuestionsShow() {
        prefs.edit().putString("FAQ_PREF_KEY", json("Cached" to "Answer")).commit()
        // Storage holds nothing here, since tearDown dropped the instance, so the single row can
        // only come from the cached preference.
        assertEquals("Cached", rows(faqList(openSettings(), 1))[0].title.text.toString())
    }

    @Test
    fun rateMeShowsOnceLaunchesAndDaysAreMetAndLaterWaitsLonger() {
        val activity = openSettings()
        val rateMe = RateMeHelper(activity)
        val listener = object : RateMeHelper.RateMeListener {}
        // Each call counts as one launch. Fifteen launches on the first day are not enough,
        // because too few days have passed.
        repeat(15) { assertFalse(rateMe.maybeShowRating(listener)) }  // 15 launches, first day
        daysSinceFirstLaunch(2)
        // Two days back plus 15 launches meet both conditions, so the prompt shows.
        assertTrue(rateMe.maybeShowRating(listener))
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getActionButton(WhichButton.NEUTRAL).performClick()  // later
        assertFalse(dialog.isShowing)

        // later: 25 launches and 15 days from the 'later'
        repeat(9) { assertFalse(rateMe.maybeShowRating(listener)) }  // 25 launches, same day
        daysSinceFirstLaunch(14)
        // At 14 days the longer wait after later is not yet over.
        assertFalse(rateMe.maybeShowRating(listener))
        daysSinceFirstLaunch(15)
        assertTrue(rateMe.maybeShowRating(listener))

        // rating opens the store listing, and the prompt is over
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // The positive button starts an intent whose data uses the market scheme.
        assertEquals("market", shadowOf(activity).nextStartedActivity.data!!.scheme)
        // After a rating the prompt never returns, whatever the count or the days.
        assertFalse(rateMe.maybeShowRating(listener))
    }

    @Test
    fun feedbackWithNoMailAppEndsThePrompt() {
        val rateMe = RateMeHelper(openSettings())
        // starting an activity that nothing handles throws, as on a device
        shadowOf(app).checkActivities(true)
        rateMe.showRatingDialog(object : RateMeHelper.RateMeListener {})
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.NEGATIVE).performClick()
        assertTrue(prefs.getBoolean("DO_NOT_SHOW_AGAIN", false))
    }

    /**
     * Assumes the row layout holds the title at child 0 and the body group at child 1, with the
     * answer first in the body. Any other layout fails here with a ClassCastException.
     */
    private class Row(view: View) {
        val title = (view as ViewGroup).getChildAt(0) as TextView
        val body = (view as ViewGroup).getChildAt(1) as ViewGroup
        val answer = body.getChildAt(0) as TextView
    }

    private fun openSettings(): SettingsActivity {
        // Taken before setup because the activity installs its own handler while it starts.
        val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
        controller = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup()
        // the app's crash handler ends the process: keep the test runner's
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        val activity = controller!!.get()
        return activity
    }

    /** Opens the FAQ from the settings screen's menu; its list once [count] rows are shown. */
    private fun faqList(activity: SettingsActivity, count: Int): RecyclerView {
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        // The toolbar menu fills in only after posted work runs, so frames are stepped until it
        // has items.
        waitFor { frame(); menu.size() > 0 }
        // single fails the test when no item, or more than one item, has the FAQ title.
        val item = (0 until menu.size()).map { menu.getItem(it) }.single { it.title == app.getString(R.string.faq_title) }
        menu.performIdentifierAction(item.itemId, 0)
        var faq: FaqFragment? = null
        waitFor {
            frame()
            // The fragment is found under its simple class name as tag; the wait ends only once
            // its dialog is showing.
            faq = activity.supportFragmentManager.findFragmentByTag(FaqFragment::class.java.simpleName) as FaqFragment?
            faq?.dialog?.isShowing == true
        }
        // a device gives the dialog window most of the screen's width (windowMinWidth); here it
        // would wrap its content
        faq!!.dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Rows are bound over several frames, so it waits for exactly count children.
        waitFor { frame(); faq!!.binding.faqList.childCount == count }
        return faq!!.binding.faqList
    }

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { Row(list.getChildAt(it)) }

    private fun daysSinceFirstLaunch(days: Long) {
        // The extra minute puts the time just past whole days. For days = 2 the stored time is 48
        // h 1 min ago, so a whole-day count gives 2 rather than landing on the boundary.
        prefs.edit().putLong("APP_FIRST_LAUNCH_DATE", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days) - 60_000).commit()
    }

    /**
     * Twenty milliseconds of looper time is one frame here; waits call it repeatedly.
     */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun json(vararg items: Pair<String, String>) =
        items.joinToString(",", "[", "]") { "{\"question\":\"${it.first}\",\"answer\":\"${it.second}\",\"deviceType\":\"all\"}" }
}

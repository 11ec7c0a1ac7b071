/*
 * Tests the instant-block screen, from choosing apps in its bottom sheet through the start button
 * and the duration dialog. It then checks the settings saved in the instant-block repository and
 * the countdown overlay that replaces the options. installApps registers three launcher activities
 * so the app list has rows to pick. Binding, list and fragment changes are posted to the main
 * looper, so the helpers step it in 100 ms slices until the expected view state appears. Every
 * test must call openOptions, because tearDown uses the lateinit controller.
 */
package com.apps.dsimpletools.helpmefocus.instantblock

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.RepositoryFactory
import com.apps.dsimpletools.helpmefocus.await
import com.apps.dsimpletools.helpmefocus.binding.InstantBlockBindingBase
import com.apps.dsimpletools.helpmefocus.binding.DialogFragmentAppsSelectionListItemBinding
import com.apps.dsimpletools.helpmefocus.model.InstantBlockSettings
import com.apps.dsimpletools.helpmefocus.repository.InstantBlockDataSource
import com.apps.dsimpletools.helpmefocus.resetSingletons
import com.apps.dsimpletools.helpmefocus.ui.instantBlock.InstantBlockActivity
import com.apps.dsimpletools.helpmefocus.ui.instantBlock.InstantBlockFragment
import com.apps.dsimpletools.helpmefocus.ui.instantBlock.InstantBlockOverlayFragment
import com.apps.dsimpletools.helpmefocus.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class InstantBlockTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * lateinit, set only by openOptions; tearDown throws if a test skips that call.
     */
    private lateinit var controller: ActivityController<InstantBlockActivity>

    @Before
    fun installApps() {
        listOf("com.example.mail", "com.example.chat", "com.example.video").forEach {
            val component = ComponentName(it, "$it.Main")
            // Each package gets an activity with a MAIN/LAUNCHER filter, so queries for launchable
            // apps find it.
            shadowOf(app.packageManager).addActivityIfNotPresent(component)
            shadowOf(app.packageManager).addIntentFilterForActivity(component,
                IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
    }

    @After
    fun tearDown() {
        // destroying the activity clears its view model, which stops the countdown
        controller.pause().stop().destroy()
        resetSingletons()
    }

    private fun idleFrames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private val activity get() = controller.get()

    private fun screen() = activity.supportFragmentManager.findFragmentById(R.id.contentFrame)

    /** The bottom sheet's app rows, by package. */
    private fun appRows(): Map<String, View> {
        val list = (screen() as InstantBlockFragment).binding.appSelectionLayout.recyclerView
        // Rows whose binding has pending changes are skipped because their view model may still be
        // for another package. Keying by packageId leaves, for a duplicate, only the last row.
        return (0 until list.childCount).map { DataBindingUtil.getBinding<DialogFragmentAppsSelectionListItemBinding>(list.getChildAt(it))!! }
            .filter { !it.hasPendingBindings() }.associate { it.viewModel!!.packageId to it.root }
    }

    private fun openOptions() {
        controller = Robolectric.buildActivity(InstantBlockActivity::class.java,
            Intent(app, InstantBlockActivity::class.java)).setup()
        // At least three rows, since the three installed packages must appear; other entries may
        // be present too.
        waitFor { idleFrames(); screen() is InstantBlockFragment && appRows().size >= 3 }
    }

    private fun startButton() = (screen() as InstantBlockFragment).binding.fab

    /**
     * done is handed to await, so callers choose which stored value counts as the result, such as
     * enabled or disabled.
     */
    private fun savedSettings(done: (InstantBlockSettings?) -> Boolean): InstantBlockSettings? {
        var live: LiveData<InstantBlockSettings>? = null
        RepositoryFactory.provideInstantBlockRepository(app).loadSettings(1, object : InstantBlockDataSource.Callback {
            override fun onLoaded(data: LiveData<InstantBlockSettings>) { live = data }
        })
        waitFor { live != null }
        return live!!.await(done)
    }

    /**
     * Walks the view tree depth-first and gathers the text of every TextView, in child order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Chooses two apps, starts the block and picks 15 minutes (and the stop option) in the dialog. */
    private fun startBlockFor15Minutes(withStopOption: Boolean) {
        // Rows are looked up again after each click, since a click may rebind them; getValue
        // throws if a package has no row.
        appRows().getValue("com.example.mail").performClick()
        appRows().getValue("com.example.chat").performClick()
        startButton().performClick()
        idleFrames()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val durationPicker = DataBindingUtil.getBinding<InstantBlockBindingBase>(dialog.getCustomView())!!
        // The seek bar's listener is attached only after binding, so it is polled until set.
        waitFor { durationPicker.durationSeekBar.let { shadowOf(it).onSeekBarChangeListener != null } }
        // Calls the listener directly with progress 15 marked as from the user, which the test
        // reads back as 0 hours and 15 minutes.
        durationPicker.durationSeekBar.let { shadowOf(it).onSeekBarChangeListener.onProgressChanged(it, 15, true) }
        // This checkbox is what the tests treat as the stop option; without the click no stop
        // button appears.
        if (withStopOption) durationPicker.includeSystemAppsCheckBox.performClick()
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
    }

    @Test
    fun twoAppsFor15MinutesSaveAnEnabledBlockAndShowTheCountdown() {
        openOptions()
        val before = System.currentTimeMillis()
        startBlockFor15Minutes(withStopOption = false)

        val saved = savedSettings { it != null && it.instantBlockEnabled }!!
        assertEquals(setOf("com.example.mail", "com.example.chat"), saved.blockedApps.toSet())
        // Start time must fall between the moment before the clicks and now.
        assertTrue(saved.blockStartTime in before..System.currentTimeMillis())
        // Fifteen minutes is 900,000 ms between start and end.
        assertEquals(TimeUnit.MINUTES.toMillis(15), saved.blockEndTime - saved.blockStartTime)
        assertEquals(0, saved.defaultBlockHours)
        assertEquals(15, saved.defaultBlockMins)

        waitFor { idleFrames(); screen() is InstantBlockOverlayFragment && activity.viewModel.countdownText.get() != "" }
        // Allows 14 or 15 minutes, since time passes before the first tick; "00h:14m:59s" and
        // "00h:15m:00s" both match.
        assertTrue(activity.viewModel.countdownText.get()!!.matches(Regex("00h:1[45]m:\\d\\ds")))
        // without the stop option there is no stop button
        assertEquals(View.GONE, (screen() as InstantBlockOverlayFragment).binding.actionButton.visibility)
    }

    @Test
    fun startingWithNoAppsIsRefused() {
        openOptions()
        startButton().performClick()
        idleFrames()

        val warning = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(texts(warning.window!!.decorView).contains(app.getString(R.string.instant_block_no_apps_selected_warning_title)))
        // With a predicate that accepts anything, await returns the first stored value, and null
        // means nothing was saved.
        assertNull(savedSettings { true })
        assertTrue(screen() is InstantBlockFragment)
    }

    @Test
    fun stopButtonEndsTheBlock() {
        openOptions()
        startBlockFor15Minutes(withStopOption = true)
        waitFor { idleFrames(); screen() is InstantBlockOverlayFragment }
        val stop = (screen() as InstantBlockOverlayFragment).binding.actionButton
        waitFor { idleFrames(); stop.visibility == View.VISIBLE }

        stop.performClick()
        // Taken after the click, so the saved end time cannot be later than this.
        val before = System.currentTimeMillis()
        // Waits until the stored block shows as disabled, since the save after the click completes
        // later.
        val saved = savedSettings { it != null && !it.instantBlockEnabled }!!
        assertFalse(saved.instantBlockEnabled)
        assertTrue(saved.blockEndTime <= before)
        assertEquals(setOf("com.example.mail", "com.example.chat"), saved.blockedApps.toSet())
        // the options come back
        waitFor { idleFrames(); screen() is InstantBlockFragment }
    }
}

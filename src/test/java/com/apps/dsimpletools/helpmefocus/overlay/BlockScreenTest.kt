/*
 * Drives OverlayActivity, the block screen, through the BlockScreen helpers. It covers the texts
 * shown, the per-day shown and bypass counters, the password bypass with its broadcast and
 * duration, the five-minute option without pro, the daily bypass limit, and the theme per opening.
 * setUp installs the blocked app before each test; tearDown closes every opened screen and calls
 * resetSingletons. idle drains the main looper after each click, so handlers and dialogs have run
 * before assertions.
 */
package com.apps.dsimpletools.helpmefocus.overlay

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Looper
import android.text.SpannableString
import android.text.style.StyleSpan
import android.widget.RadioGroup
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.model.AppState
import com.apps.dsimpletools.helpmefocus.overlay.BlockScreen.PACKAGE
import com.apps.dsimpletools.helpmefocus.overlay.BlockScreen.PASSWORD
import com.apps.dsimpletools.helpmefocus.resetSingletons
import com.apps.dsimpletools.helpmefocus.ui.overlayScreen.OverlayActivity
import com.apps.dsimpletools.helpmefocus.util.PrefKeys
import com.apps.dsimpletools.helpmefocus.util2.startOfDay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class BlockScreenTest {

    @Before
    fun setUp() = BlockScreen.installBlockedApp()

    @After
    fun tearDown() {
        BlockScreen.closeAll()
        resetSingletons()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Types into the password field, confirms, and drains the looper so the check has run.
     */
    private fun enter(screen: OverlayActivity, password: String) {
        screen.binding.restrictionAllowAccessPwdEditText.setText(password)
        screen.binding.confirmButton.performClick()
        idle()
    }

    @Test
    fun showsTheBlockedAppAndWhyAndCountsEachShowing() {
        val screen = BlockScreen.open(passwordAccess = false)

        assertEquals(PACKAGE, screen.viewModel.packageName.get())
        assertEquals("Game is blocked right now.", screen.binding.messageText.text.toString())
        assertEquals("Back to work", screen.binding.labelOne.text.toString())
        assertTrue(screen.binding.labelOne.isShown)
        // The count comes from the launchCount extra of 3 that open passes.
        assertEquals("Opened 3 times today", screen.binding.titleText.text.toString())
        // Each opening adds one to today's shown count: 1 after this opening, 2 after the next.
        assertEquals(1, BlockScreen.today { it?.blockScreenShownCount == 1 }!!.blockScreenShownCount)

        BlockScreen.open(passwordAccess = false)

        assertEquals(2, BlockScreen.today { it?.blockScreenShownCount == 2 }!!.blockScreenShownCount)
    }

    @Test
    fun rightPasswordRecordsABypassAndLetsTheAppThroughForTwoMinutes() {
        // Default limit of five bypasses, with the user password from BlockScreen.
        BlockScreen.saveUserPassword()
        val screen = BlockScreen.open(passwordAccess = true)

        // The first confirm only reveals the password field; nothing is bypassed yet.
        screen.binding.confirmButton.performClick()
        idle()
        assertTrue(screen.binding.restrictionAllowAccessPwdEditText.isShown)

        enter(screen, "not-the-password")
        assertEquals(screen.getString(R.string.pwd_error_message), screen.binding.restrictionAllowAccessPwdEditText.error.toString())
        assertTrue(BlockScreen.bypassBroadcasts().isEmpty())
        // The wrong password leaves today's bypass count at 0.
        assertEquals(0, BlockScreen.today { it != null }!!.blockBypassCount)

        enter(screen, PASSWORD)
        val broadcast = BlockScreen.bypassBroadcasts().single()
        assertEquals(PACKAGE, broadcast.getStringExtra(PrefKeys.BroadcastKeys.packageName))
        // Two minutes is the duration when none other was chosen.
        assertEquals(2, broadcast.getIntExtra(PrefKeys.BroadcastKeys.continueMinutes, 0))
        // The right password adds one bypass, sends one broadcast and finishes the screen.
        assertEquals(1, BlockScreen.today { it?.blockBypassCount == 1 }!!.blockBypassCount)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun fiveMinutesWithoutProFallBackToTwo() {
        BlockScreen.saveUserPassword()
        val screen = BlockScreen.open(passwordAccess = true)

        // Without pro, the five-minute choice snaps back to two minutes and the pro dialog opens.
        screen.findViewById<android.view.View>(R.id.continue_5min_btn).performClick()
        idle()
        assertEquals(R.id.continue_2min_btn, screen.findViewById<RadioGroup>(R.id.continue_time_group).checkedRadioButtonId)
        assertTrue(BlockScreen.dialogShows(screen.getString(R.string.activity_overlay_pro_user_desc)))
        // The dialog is dismissed before confirming, so the confirm tap reaches the screen.
        ShadowDialog.getLatestDialog().dismiss()

        screen.binding.confirmButton.performClick()
        idle()
        enter(screen, PASSWORD)
        assertEquals(2, BlockScreen.bypassBroadcasts().single().getIntExtra(PrefKeys.BroadcastKeys.continueMinutes, 0))
    }

    @Test
    fun choosingADurationKeepsTheTextOfTheStepShown() {
        val screen = BlockScreen.open(passwordAccess = true)  // no user password: a passphrase is typed
        screen.findViewById<android.view.View>(R.id.continue_5min_btn).performClick()
        idle()
        ShadowDialog.getLatestDialog().dismiss()
        // Choosing a duration before confirming leaves the blocked message unchanged.
        assertEquals("Game is blocked right now.", screen.binding.messageText.text.toString())

        screen.binding.confirmButton.performClick()
        idle()
        screen.findViewById<android.view.View>(R.id.continue_5min_btn).performClick()
        idle()
        // After confirm the passphrase prompt stays, still naming 2 minutes once the five-minute
        // choice has fallen back.
        assertEquals("Type the passphrase shown to use Game for 2 minutes.", screen.binding.messageText.text.toString())
    }

    @Test
    fun anAppWithAStyledLabelIsShownByThatLabel() {
        // The bold span covers all four characters; the message must still read as plain "Game".
        val label = SpannableString("Game").apply { setSpan(StyleSpan(Typeface.BOLD), 0, 4, 0) }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = PACKAGE
            applicationInfo = ApplicationInfo().apply { packageName = PACKAGE; nonLocalizedLabel = label }
        })
        val screen = BlockScreen.open(passwordAccess = false)
        assertEquals("Game is blocked right now.", screen.binding.messageText.text.toString())
    }

    @Test
    fun noBypassIsAllowedOnceTheDaysBypassesAreUsedUp() {
        // A limit of one bypass a day, with today's row already holding that one bypass.
        BlockScreen.saveUserPassword(bypassCount = 1)
        BlockScreen.saveToday(AppState(startOfDay(Date()).time, 1, 1, null))
        val screen = BlockScreen.open(passwordAccess = true)

        screen.binding.confirmButton.performClick()
        idle()
        // Confirm does not drop the restriction; the limit dialog shows instead.
        assertFalse(screen.viewModel.restrictionActive.get())
        assertTrue(BlockScreen.dialogShows(screen.getString(R.string.bypass_dialog_description)))

        enter(screen, PASSWORD)
        assertTrue(BlockScreen.bypassBroadcasts().isEmpty())
        // Even the right password adds no bypass and leaves the screen open.
        assertEquals(1, BlockScreen.today { it != null }!!.blockBypassCount)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun eachOpeningTakesTheThemeFromSettingsAndIsCreatedAndCountedOnce() {
        // Shared preferences whose APP_LAUNCH_COUNT must rise by exactly one per opening.
        val launches = RuntimeEnvironment.getApplication().getSharedPreferences("SHARED_PREFERENCES_KEY", Context.MODE_PRIVATE)
        // Theme 0 gives night mode and 1 gives day; theme 0 is opened twice to check that a repeat
        // opening behaves the same.
        for ((theme, night) in listOf(0 to true, 0 to true, 1 to false)) {
            val before = launches.getLong("APP_LAUNCH_COUNT", 0)
            val screen = BlockScreen.open(passwordAccess = false, theme = theme)

            // The night bits of uiMode show which mode the screen got.
            assertEquals(night, screen.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
            assertEquals(before + 1, launches.getLong("APP_LAUNCH_COUNT", 0))
            // Closing between openings resets the process night mode, so each opening starts from
            // follow-system.
            BlockScreen.closeAll()
        }
    }
}

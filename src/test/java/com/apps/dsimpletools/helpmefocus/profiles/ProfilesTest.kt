/*
 * Drives ProfilesActivity end to end under Robolectric. Profiles and settings are written and read
 * through the repositories from RepositoryFactory, and the screen is built with an
 * ActivityController. Helpers walk the view tree, wait until rows are bound, and run the main
 * looper before each assertion on stored data, started intents, dialogs or broadcasts. The super
 * strict mode tests share activateSuperStrictMode, which fakes a pro purchase and grants device
 * admin before the screen opens. tearDown must destroy the screen, clear the fake purchase and
 * reset the singletons, so that each test starts from nothing.
 */
package com.apps.dsimpletools.helpmefocus.profiles

import android.app.admin.DevicePolicyManager
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.RepositoryFactory
import com.apps.dsimpletools.helpmefocus.await
import com.apps.dsimpletools.helpmefocus.binding.ProfileListBinding
import com.apps.dsimpletools.helpmefocus.binding.ProfileListItemBaseBinding
import com.apps.dsimpletools.helpmefocus.model.GeneralSettings
import com.apps.dsimpletools.helpmefocus.model.Profile
import com.apps.dsimpletools.helpmefocus.model.ProfileTimeSlot
import com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots
import com.apps.dsimpletools.helpmefocus.profile.ProfileDataSource
import com.apps.dsimpletools.helpmefocus.resetSingletons
import com.apps.dsimpletools.helpmefocus.settings.SettingsDataSource
import com.apps.dsimpletools.helpmefocus.ui.billingScreen.BillingActivity
import com.apps.dsimpletools.helpmefocus.ui.editProfile.AddEditProfileActivity
import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileListAdapter
import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfilesActivity
import com.apps.dsimpletools.helpmefocus.util.DevicePolicyHelper
import com.apps.dsimpletools.helpmefocus.util.PrefKeys
import com.apps.dsimpletools.helpmefocus.waitFor
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystem
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProfilesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by open. tearDown uses safe calls, so tests that never open the screen also tear down. A
     * test that destroys the screen itself sets this to null, so the screen is not destroyed
     * twice.
     */
    private var controller: ActivityController<ProfilesActivity>? = null

    @After
    fun tearDown() {
        // Destroying the screen clears its view model, which stops the polling and countdown threads.
        controller?.pause()?.stop()?.destroy()
        // BillingClient holds the test purchase statically. Clearing it stops a pro license from
        // carrying over into the next test.
        BillingClient.setTestPurchase(null)
        // This runs last, after the screen is destroyed, so nothing left over from this test's
        // screen touches what gets reset.
        resetSingletons()
    }

    // --- the app's data, through its repositories ---

    private fun addProfile(label: String, enabled: Boolean) = RepositoryFactory.provideProfileRepository(app).insertProfile(
        ProfileWithAppsTimeSlots().apply {
            // All seven low bits of daysOfWeek are set, and the one slot runs from 0,0 to 23,59.
            // The state shown for an enabled profile therefore does not depend on when the test
            // runs.
            profile = Profile(daysOfWeek = 0b1111111, enabled = enabled, label = label)
            timeSlots = listOf(ProfileTimeSlot(0, 0, 23, 59))
        })

    /**
     * Blocks until the stored profiles satisfy done. The callback may deliver the LiveData later,
     * so the method first waits for it and then awaits a value that passes. Tests can then assert
     * right after a click, without sleeping.
     */
    private fun profiles(done: (List<ProfileWithAppsTimeSlots>) -> Boolean): List<ProfileWithAppsTimeSlots> {
        var live: LiveData<List<ProfileWithAppsTimeSlots>>? = null
        RepositoryFactory.provideProfileRepository(app).getLiveProfiles(object : ProfileDataSource.LiveProfilesCallback {
            override fun onLiveProfiles(data: LiveData<List<ProfileWithAppsTimeSlots>>) { live = data }
        })
        waitFor { live != null }
        // The null check covers a LiveData that has no value yet.
        return live!!.await { it != null && done(it) }!!
    }

    /**
     * Reads the settings row with id 1, in the same way as profiles. The default predicate accepts
     * the first value delivered.
     */
    private fun settings(done: (GeneralSettings) -> Boolean = { true }): GeneralSettings {
        var live: LiveData<GeneralSettings>? = null
        RepositoryFactory.provideSettingsRepository(app).getSettings(1, object : SettingsDataSource.LiveSettingsCallback {
            override fun onSettings(settings: LiveData<GeneralSettings>) { live = settings }
        })
        waitFor { live != null }
        return live!!.await { it != null && done(it) }!!
    }

    // --- the screen ---

    private fun open(): ProfilesActivity {
        // setup() takes the activity through create, start, resume and visible. The controller is
        // kept so that tearDown can destroy the activity.
        controller = Robolectric.buildActivity(ProfilesActivity::class.java).setup()
        return controller!!.get()
    }

    /**
     * Returns the view and all its descendants, depth first with the parent before its children.
     * Tests use this to find the profile RecyclerView and buttons that have no id.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * getBinding returns the binding that already exists for the fragment's root view in
     * contentFrame. The !! fails if the fragment or its binding is missing.
     */
    private fun listBinding(screen: ProfilesActivity): ProfileListBinding =
        DataBindingUtil.getBinding(screen.supportFragmentManager.findFragmentById(R.id.contentFrame)!!.requireView())!!

    /** The rows shown, once [count] rows show and each shows its state. */
    private fun rows(screen: ProfilesActivity, count: Int): List<ProfileListItemBaseBinding> {
        // single() fails unless exactly one RecyclerView on the screen has a ProfileListAdapter,
        // so other lists, such as a dialog's, are never picked up.
        val list = views(screen.window.decorView).filterIsInstance<RecyclerView>().single { it.adapter is ProfileListAdapter }
        lateinit var rows: List<ProfileListItemBaseBinding>
        // The children are read again on every pass because binding is asynchronous. Requiring a
        // non-empty stateText waits until each row is bound to its profile, not just inflated.
        waitFor {
            rows = (0 until list.childCount).map { DataBindingUtil.getBinding<ProfileListItemBaseBinding>(list.getChildAt(it))!! }
            rows.size == count && rows.all { it.stateText.text.isNotEmpty() }
        }
        return rows
    }

    /**
     * count must equal the total number of rows shown, or rows keeps waiting.
     */
    private fun row(screen: ProfilesActivity, count: Int, label: String) = rows(screen, count).single { it.labelText.text == label }

    /**
     * Clicking the row root expands it. The row is fetched again inside the wait because the list
     * may rebind its views. The default count of 2 fits the tests that add two profiles.
     */
    private fun expand(screen: ProfilesActivity, label: String, count: Int = 2): ProfileListItemBaseBinding {
        row(screen, count, label).root.performClick()
        lateinit var expanded: ProfileListItemBaseBinding
        waitFor { expanded = row(screen, count, label); expanded.expendedLayoutView!!.root.isShown }
        return expanded
    }

    /**
     * Runs the tasks queued on the main looper without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the app's own threads deliver for a second. */
    private fun settle() = repeat(50) { idle(); Thread.sleep(20) }

    /** A finger down and up on the middle of [view], as its row passes a touch on the screen to it. */
    private fun touch(view: View) {
        // Coordinates come from left and top, which are relative to the parent, so the events hit
        // the centre of the view. Dispatching to the parent, rather than calling performClick,
        // lets the parent's own touch handling decide what receives the touch, even when the view
        // is disabled.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            (view.parent as View).dispatchTouchEvent(
                MotionEvent.obtain(0, 0, action, view.left + view.width / 2f, view.top + view.height / 2f, 0))
        }
        idle()
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog()

    /**
     * The first idle makes sure the dialog is shown. The second one runs the work started by the
     * positive button.
     */
    private fun confirm() {
        idle()
        (latestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        idle()
    }

    private fun panelButton(screen: ProfilesActivity) = listBinding(screen).superStrictMode.permButton

    private fun openPanel(screen: ProfilesActivity) {
        // Clicking the root of the superStrictMode include opens the panel, which holds
        // permButton.
        listBinding(screen).superStrictMode.root.performClick()
        idle()
    }

    /**
     * Registers a fake purchase of the pro product with BillingClient, so that the screen finds a
     * pro license. tearDown clears it.
     */
    private fun makePro() = BillingClient.setTestPurchase(Purchase(
        """{"productId":"com.apps.dsimpletools.helpmefocus.pro_user","purchaseToken":"t","purchaseState":0,"acknowledged":false}""", "s"))

    private fun grantDeviceAdmin() {
        val dpm = app.getSystemService(DevicePolicyManager::class.java)
        // Marks the app's admin component active on the shadow DevicePolicyManager, which is the
        // component DevicePolicyHelper reports.
        shadowOf(dpm).setActiveAdmin(DevicePolicyHelper.getInstance(app).adminComponent)
    }

    /**
     * Writes the global AUTO_TIME setting as 1 or 0.
     */
    private fun setAutoTime(on: Boolean) = Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, if (on) 1 else 0)

    /** Pro and device admin, the panel opened and super strict mode activated through its sheet. */
    private fun activateSuperStrictMode(): ProfilesActivity {
        makePro()
        grantDeviceAdmin()
        val screen = open()
        // Waits until both the activity and its view model have seen the license; the panel button
        // is enabled only after that.
        waitFor { screen.isProUser() && screen.obtainViewModel().hasProLicense.get() }
        openPanel(screen)
        waitFor { panelButton(screen).isEnabled }
        panelButton(screen).performClick()
        idle()
        val sheet = latestDialog() as BottomSheetDialog
        // perm_button inside the bottom sheet confirms the activation, and the sheet then closes.
        sheet.findViewById<View>(R.id.perm_button)!!.performClick()
        idle()
        assertFalse(sheet.isShowing)
        // The result is not used. The call blocks until the flag is stored, so callers start from
        // the saved state.
        settings { it.superStrictModeActivated }
        return screen
    }

    // --- the profiles list (issue 5) ---

    @Test
    fun listShowsEveryProfileWithItsState() {
        // One enabled and one disabled profile, so both states appear in the list.
        addProfile("Work", enabled = true)
        addProfile("Evening", enabled = false)

        val screen = open()

        val rows = rows(screen, 2)
        assertEquals("• Active", rows.single { it.labelText.text == "Work" }.stateText.text.toString())
        assertTrue(rows.single { it.labelText.text == "Work" }.enabledSwitch.isChecked)
        assertEquals("• Off", rows.single { it.labelText.text == "Evening" }.stateText.text.toString())
        assertFalse(rows.single { it.labelText.text == "Evening" }.enabledSwitch.isChecked)
    }

    @Test
    fun copyAddsADisabledCopyWithNewIds() {
        addProfile("Work", enabled = true)
        addProfile("Evening", enabled = false)
        val screen = open()
        // The original is captured before copying, so that its profile and slot ids can be
        // compared with the copy's.
        val original = profiles { it.size == 2 }.single { it.profile.label == "Work" }

        expand(screen, "Work").expendedLayoutView!!.copyButton.performClick()

        // Waits for a third profile. The copy has the same label but a different id.
        val copy = profiles { it.size == 3 }.single { it.profile.label == "Work" && it.profile.id != original.profile.id }
        assertFalse(copy.profile.enabled)
        assertEquals(1, copy.timeSlots.size)
        assertTrue(copy.timeSlots.single().id != original.timeSlots.single().id)
        // Copying leaves the original enabled.
        assertTrue(profiles { true }.single { it.profile.id == original.profile.id }.profile.enabled)
    }

    @Test
    fun deleteAsksThenRemovesTheProfile() {
        addProfile("Work", enabled = true)
        addProfile("Evening", enabled = false)
        val screen = open()

        expand(screen, "Evening").expendedLayoutView!!.deleteButton.performClick()
        confirm()

        // Waits until only one profile is left, then checks that it is the one not deleted.
        assertEquals(listOf("Work"), profiles { it.size == 1 }.map { it.profile.label })
    }

    @Test
    fun editOpensTheEditorWithTheProfileId() {
        addProfile("Work", enabled = true)
        addProfile("Evening", enabled = false)
        val screen = open()
        val id = profiles { it.size == 2 }.single { it.profile.label == "Work" }.profile.id

        expand(screen, "Work").expendedLayoutView!!.editButton.performClick()
        idle()

        val started = shadowOf(screen).nextStartedActivity
        assertEquals(AddEditProfileActivity::class.java.name, started.component!!.className)
        // The editor receives the profile id as a String extra.
        assertEquals(id.toString(), started.getStringExtra("PROFILE_ID"))
    }

    @Test
    fun switchDisablesAfterConfirmationAndEnables() {
        addProfile("Work", enabled = true)
        addProfile("Evening", enabled = false)
        val screen = open()

        // Disabling goes through a confirmation dialog. Enabling Evening, on the next line, has no
        // dialog to confirm.
        row(screen, 2, "Work").enabledSwitch.performClick()
        confirm()
        row(screen, 2, "Evening").enabledSwitch.performClick()

        // Both changes are saved asynchronously, so the predicate waits until Work is off and some
        // profile is on before Evening is checked.
        val saved = profiles { list -> list.none { it.profile.label == "Work" && it.profile.enabled } && list.any { it.profile.enabled } }
        assertTrue(saved.single { it.profile.label == "Evening" }.profile.enabled)
    }

    @Test
    fun cancellingTheDisableDialogKeepsTheProfileOn() {
        addProfile("Work", enabled = true)
        val screen = open()

        row(screen, 1, "Work").enabledSwitch.performClick()
        idle()
        (latestDialog() as MaterialDialog).getActionButton(WhichButton.NEGATIVE).performClick()
        idle()

        // The switch returns to checked, and the stored profile stays enabled.
        waitFor { row(screen, 1, "Work").enabledSwitch.isChecked }
        assertTrue(profiles { true }.single().profile.enabled)
    }

    @Test
    fun aRecreatedListViewStillSendsOneBroadcastPerChange() {
        addProfile("Work", enabled = true)
        val screen = open()
        rows(screen, 1)
        val list = screen.supportFragmentManager.findFragmentById(R.id.contentFrame)!!
        // Detaching and attaching the fragment twice destroys and recreates its view twice. The
        // test then checks that one later insert still yields exactly one dataChangedProfiles
        // broadcast.
        repeat(2) {
            screen.supportFragmentManager.beginTransaction().detach(list).commitNow()
            screen.supportFragmentManager.beginTransaction().attach(list).commitNow()
        }
        rows(screen, 1)
        settle()
        // Cleared after settling, so that broadcasts from opening and recreating the list are not
        // counted.
        shadowOf(app).clearBroadcastIntents()

        addProfile("Evening", enabled = false)
        rows(screen, 2)
        settle()

        assertEquals(1, shadowOf(app).broadcastIntents.count { it.action == PrefKeys.dataChangedProfiles })
    }

    @Test
    fun addAsksTheTypeAndOpensTheEditorWithIt() {
        val screen = open()

        listBinding(screen).addProfileButton.performClick()
        idle()
        val list = (latestDialog() as MaterialDialog).getRecyclerView()
        // The type dialog lists two choices. The expected TimeFrameType of 1 matches the position
        // of the item clicked.
        waitFor { list.childCount == 2 }
        list.getChildAt(1).performClick()
        idle()

        val started = shadowOf(screen).nextStartedActivity
        assertEquals(AddEditProfileActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("TimeFrameType", -1))
    }

    // --- super strict mode (issue 7) ---

    @Test
    fun withoutProOrDeviceAdminActivationIsRefusedAndThePreconditionsShow() {
        // No pro license and no device admin, so activation is not possible.
        val screen = open()
        openPanel(screen)

        val panel = listBinding(screen).superStrictMode
        waitFor { panel.detailsInclude.root.isShown }
        assertFalse(panelButton(screen).isEnabled)
        panelButton(screen).performClick()
        idle()
        // Clicking the disabled button opens no dialog or sheet, and the flag stays false.
        assertNull(latestDialog())
        assertFalse(settings().superStrictModeActivated)

        // A touch on a disabled button reaches its row.
        touch(panel.detailsInclude.proButton)
        // proButton starts BillingActivity. adminButton, two lines below, starts the
        // add-device-admin request.
        assertEquals(BillingActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        touch(panel.detailsInclude.adminButton)
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowOf(screen).nextStartedActivity.action)
    }

    @Test
    fun activationStoresTheFlagsAndAProfileCanThenNotBeDisabled() {
        addProfile("Work", enabled = true)
        val screen = activateSuperStrictMode()

        // Activation also stores uninstallPreventionEnabled.
        assertTrue(settings().uninstallPreventionEnabled)
        row(screen, 1, "Work").enabledSwitch.performClick()
        idle()

        assertEquals(screen.getString(R.string.ssm_desc_1), ShadowToast.getTextOfLatestToast())
        // The latest dialog is still the sheet from activation, so the check is that it is not a
        // confirmation MaterialDialog, rather than that it is null.
        assertFalse(latestDialog() is MaterialDialog)
        waitFor { row(screen, 1, "Work").enabledSwitch.isChecked }
        assertTrue(profiles { true }.single().profile.enabled)
    }

    @Test
    fun withoutAutomaticTimeTheDeactivationAsksForItAndChangesNothing() {
        // Automatic time is off before activation.
        setAutoTime(false)
        val screen = activateSuperStrictMode()

        // With the mode active, the panel button starts deactivation.
        panelButton(screen).performClick()
        idle()

        // The automatic-time prompt, not the activation sheet.
        assertTrue(latestDialog() is MaterialDialog)
        assertFalse(settings().scheduleSuperStrictModeDeactivation)
    }

    // The app's own classes are instrumented so that their System.currentTimeMillis follows
    // Robolectric's clock, which idleFor moves past the deadline.
    @Test
    @Config(instrumentedPackages = ["com.apps.dsimpletools.helpmefocus"])
    fun scheduledDeactivationStoresItsDeadlineNotBelowTheDefaultAndClearsTheFlagsAfterIt() {
        setAutoTime(true)
        val screen = activateSuperStrictMode()
        // The stored default deactivation time, in hours, which the deadline is checked against.
        val defaultHours = settings().superStrictModeDefaultDeActivationTime
        val panel = listBinding(screen).superStrictMode

        panelButton(screen).performClick()
        idle()
        assertTrue(panel.statusInclude.root.isShown)
        // Reports a progress of 1 as coming from the user. The deadline is then still expected to
        // equal the default, so a small choice cannot make it shorter.
        shadowOf(panel.statusInclude.seekBar).onSeekBarChangeListener.onProgressChanged(panel.statusInclude.seekBar, 1, true)
        // Taken just before the click. The deadline is compared against it with a 1000 ms
        // tolerance.
        val before = ShadowSystem.currentTimeMillis()
        // The status panel holds exactly one Button, which schedules the deactivation.
        views(panel.statusInclude.root).filterIsInstance<Button>().single().performClick()

        val deadline = settings { it.scheduleSuperStrictModeDeactivation }.superStrictModeDeactivationTimeStamp!!
        assertEquals(before + Duration.ofHours(defaultHours.toLong()).toMillis(), deadline, 1000.0)
        assertTrue(settings().superStrictModeActivated)

        // Moves the Robolectric clock one minute past the deadline and runs the delayed tasks due
        // by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(defaultHours.toLong()).plusMinutes(1))
        waitFor { panelButton(screen).isEnabled }
        panelButton(screen).performClick()

        // Waits until the flag is cleared, then checks that the schedule and its timestamp are
        // cleared too.
        val cleared = settings { !it.superStrictModeActivated }
        assertFalse(cleared.scheduleSuperStrictModeDeactivation)
        assertNull(cleared.superStrictModeDeactivationTimeStamp)
    }

    @Test
    fun closingTheScreenStopsTheDeactivationCountdown() {
        setAutoTime(true)
        val screen = activateSuperStrictMode()
        // Captured before the screen is destroyed, so it can still be read afterwards.
        val viewModel = screen.obtainViewModel()
        val panel = listBinding(screen).superStrictMode
        panelButton(screen).performClick()
        idle()
        views(panel.statusInclude.root).filterIsInstance<Button>().single().performClick()
        // A non-null dialogText shows that the countdown has started writing.
        waitFor { viewModel.dialogText.get() != null }

        controller!!.pause().stop().destroy()
        controller = null
        settle()
        // After the screen is destroyed, the text is reset. If the countdown were still running,
        // it would set the text again during the next second of settling.
        viewModel.dialogText.set(null)
        settle()

        assertNull(viewModel.dialogText.get())
    }

    /**
     * JUnit's assertEquals with a delta works on doubles, so the longs are converted. Here the
     * delta is a tolerance in milliseconds.
     */
    private fun assertEquals(expected: Long, actual: Long, delta: Double) =
        org.junit.Assert.assertEquals(expected.toDouble(), actual.toDouble(), delta)
}

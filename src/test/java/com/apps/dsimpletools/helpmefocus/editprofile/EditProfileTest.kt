/*
 * Each test installs fake launchable apps with usage stats through Robolectric shadows and opens
 * the screen. It then acts through real views: the name dialog, the app picker fragment, the
 * weekday picker, the time frame dialog and the toolbar menu. Saving is asynchronous, so results
 * are read from ProfileRepository after waiting. One test checks AppListViewModel's loading
 * directly.
 */
package com.apps.dsimpletools.helpmefocus.editprofile

import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.TimePicker
import androidx.databinding.ObservableList
import androidx.lifecycle.LiveData
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.RepositoryFactory
import com.apps.dsimpletools.helpmefocus.applist.AppListViewModel
import com.apps.dsimpletools.helpmefocus.await
import com.apps.dsimpletools.helpmefocus.model.InstalledApplication
import com.apps.dsimpletools.helpmefocus.model.Profile
import com.apps.dsimpletools.helpmefocus.model.ProfileApplication
import com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots
import com.apps.dsimpletools.helpmefocus.model.TimeFrameType
import com.apps.dsimpletools.helpmefocus.profile.ProfileDataSource
import com.apps.dsimpletools.helpmefocus.resetSingletons
import com.apps.dsimpletools.helpmefocus.ui.editProfile.AddEditProfileActivity
import com.apps.dsimpletools.helpmefocus.ui.editProfile.AppsSelectionFragment
import com.apps.dsimpletools.helpmefocus.util.DaysOfWeek
import com.apps.dsimpletools.helpmefocus.waitFor
import com.dpro.widgets.WeekdaysPicker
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
import org.robolectric.shadows.ShadowUsageStatsManager
import java.util.Calendar
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The add/edit profile screen as the profiles list starts it: AddEditProfileActivity with
 * "TimeFrameType" (new profile) or "PROFILE_ID" (edit), driven through its views and dialogs, the
 * result read back through ProfileRepository.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Labels of the apps each test installs, used to ignore any other entries the picker lists.
     */
    private val installed = mutableListOf<String>()

    @After
    fun tearDown() {
        resetSingletons()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A launchable app with its label and last month's foreground time. */
    @Suppress("DEPRECATION")
    private fun install(pkg: String, label: String, usageMinutes: Long) {
        installed += label
        // The label is set on both the application and the launcher activity, so either lookup
        // gives the same name.
        val appInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = appInfo })
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = appInfo; nonLocalizedLabel = label }
            })
        val usm = app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        // One usage record spanning from 0 to far in the future, so a queried window overlaps it
        // and reports usageMinutes of foreground time.
        shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
            .setPackageName(pkg).setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE / 2)
            .setTotalTimeInForeground(TimeUnit.MINUTES.toMillis(usageMinutes)).build())
    }

    private fun start(extra: String, value: Any): AddEditProfileActivity {
        val intent = Intent(app, AddEditProfileActivity::class.java)
        // Int values such as a TimeFrameType go in as Int extras; anything else, such as the Long
        // id from saved, goes in as its string.
        if (value is Int) intent.putExtra(extra, value) else intent.putExtra(extra, value.toString())
        val activity = Robolectric.buildActivity(AddEditProfileActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    private fun tree(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { tree(g.getChildAt(it)) } } ?: emptyList())

    private inline fun <reified T : View> views(root: View): List<T> = tree(root).filterIsInstance<T>()

    private fun textView(activity: AddEditProfileActivity, text: String) =
        views<TextView>(activity.window.decorView).first { it.isShown && it.hasOnClickListeners() && it.text.toString() == text }

    private fun enterName(name: String) {
        // Takes whichever MaterialDialog was shown last, so the caller must have just caused the
        // name dialog to open.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getInputField().setText(name)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        idle()
    }

    private fun picker(activity: AddEditProfileActivity) =
        activity.supportFragmentManager.findFragmentById(android.R.id.content) as AppsSelectionFragment

    /** The names of the installed test apps the picker shows, top to bottom (the app itself is also launchable). */
    private fun shownApps(activity: AddEditProfileActivity): List<String> {
        idle()
        val list = picker(activity).binding.appsSelectionList
        // Reads the list's child views, so only rows that are laid out are counted, not every
        // adapter item.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.app_select_label)!!.text.toString() }
            .filter { it in installed }
    }

    private fun openPicker(activity: AddEditProfileActivity) {
        activity.findViewById<View>(R.id.profile_apps_fab)!!.performClick()
        // Waits both for the fragment and for all installed apps to be shown, as the list fills
        // after the apps load.
        waitFor { activity.supportFragmentManager.findFragmentById(android.R.id.content) != null && shownApps(activity).size == installed.size }
    }

    private fun pickApps(activity: AddEditProfileActivity, vararg labels: String) {
        openPicker(activity)
        // Clicking a row toggles its selection; rows with labels not given are left as they are.
        val list = picker(activity).binding.appsSelectionList
        (0 until list.childCount).map { list.getChildAt(it) }
            .filter { it.findViewById<TextView>(R.id.app_select_label)!!.text in labels }
            .forEach { it.performClick() }
        picker(activity).binding.fabAppSelDone.performClick()
        idle()
    }

    private fun pickDays(activity: AddEditProfileActivity, vararg days: Int) {
        val picker = views<WeekdaysPicker>(activity.window.decorView).single()
        // Children are indexed by Calendar day minus one: SUNDAY is 1 and picks child 0, MONDAY is
        // 2 and picks child 1.
        days.forEach { picker.getChildAt(it - 1).performClick() }
        idle()
    }

    private fun addTimeFrame(activity: AddEditProfileActivity, startHour: Int, endHour: Int) {
        activity.findViewById<View>(R.id.profile_time_frames_fab)!!.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        // The dialog's first TimePicker is the start and the second the end. The end minute is
        // always 30, so (9, 17) gives 9:00 to 17:30.
        val (start, end) = views<TimePicker>(dialog.window!!.decorView)
        start.hour = startHour; start.minute = 0
        end.hour = endHour; end.minute = 30
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun choose(anchor: View, itemId: Int) {
        anchor.performClick()
        idle()
        // The anchor opens a popup whose ListView lists MenuItems; the position of the one with
        // itemId is found.
        val list = views<ListView>(shadowOf(app).latestPopupWindow.contentView).single()
        val position = (0 until list.adapter.count).single { (list.adapter.getItem(it) as android.view.MenuItem).itemId == itemId }
        // performItemClick with a null view still calls the list's item click listener for that
        // position.
        list.performItemClick(null, position, 0)
        idle()
    }

    private fun profiles(expected: Int): List<ProfileWithAppsTimeSlots> {
        var live: LiveData<List<ProfileWithAppsTimeSlots>>? = null
        RepositoryFactory.provideProfileRepository(app).getLiveProfiles(object : ProfileDataSource.LiveProfilesCallback {
            override fun onLiveProfiles(data: LiveData<List<ProfileWithAppsTimeSlots>>) { live = data }
        })
        waitFor { live != null }
        // Polls until the stored list has exactly expected entries; 0 waits for an empty list.
        return live!!.await { it != null && it.size == expected }!!
    }

    private fun saved(label: String, enabled: Boolean = true): Long {
        RepositoryFactory.provideProfileRepository(app).insertProfile(ProfileWithAppsTimeSlots().apply {
            // Stored through the repository with one app and no time slots; the id is read back on
            // the assumption that no other profile exists.
            profile = Profile(daysOfWeek = 0b10, enabled = enabled, label = label)
            applications = listOf(ProfileApplication("com.example.mail"))
        })
        return profiles(1).single().profile.id!!
    }

    @Test
    fun newTimeFrameProfileIsSavedAndReadsBack() {
        install("com.example.mail", "Mail", 30)
        install("com.example.chat", "Chat", 20)
        install("com.example.video", "Video", 10)
        val activity = start("TimeFrameType", TimeFrameType.TIME_FRAME.value)
        enterName("Work")
        pickApps(activity, "Mail", "Chat")
        pickDays(activity, Calendar.MONDAY, Calendar.FRIDAY)
        addTimeFrame(activity, 9, 17)

        // A successful save through the options menu finishes with result code 3.
        shadowOf(activity).clickMenuItem(R.id.menu_save)

        assertTrue(activity.isFinishing)
        assertEquals(3, shadowOf(activity).resultCode)
        val profile = profiles(1).single()
        assertEquals("Work", profile.profile.label)
        assertTrue(profile.profile.enabled)
        assertEquals(TimeFrameType.TIME_FRAME.value, profile.profile.profileTimeFrameType)
        assertEquals(setOf("com.example.mail", "com.example.chat"), profile.applications.map { it.applicationId }.toSet())
        // DaysOfWeek turns the stored bits back into Calendar day numbers, so the check does not
        // depend on the bit layout.
        assertEquals(setOf(Calendar.MONDAY, Calendar.FRIDAY), DaysOfWeek(profile.profile.daysOfWeek).days)
        assertEquals(listOf(listOf(9, 0, 17, 30)), profile.timeSlots.map {
            listOf(it.profileStartHour, it.profileStartMinute, it.profileEndHour, it.profileEndMinute) })
    }

    @Test
    fun newUsageProfileSavesItsLimitAndHoursNeedPro() {
        install("com.example.mail", "Mail", 30)
        install("com.example.chat", "Chat", 20)
        install("com.example.video", "Video", 10)
        val activity = start("TimeFrameType", TimeFrameType.USAGE_BASED.value)
        enterName("Evening")
        pickApps(activity, "Video")
        pickDays(activity, Calendar.SUNDAY)
        // The first SeekBar in the tree sets hours, the second minutes. Each listener is called
        // directly with fromUser true, as a drag would call it.
        val (hours, minutes) = views<SeekBar>(activity.window.decorView)
        shadowOf(hours).onSeekBarChangeListener.onProgressChanged(hours, 2, true)
        shadowOf(minutes).onSeekBarChangeListener.onProgressChanged(minutes, 47, true)
        idle()

        shadowOf(activity).clickMenuItem(R.id.menu_save)

        assertEquals(3, shadowOf(activity).resultCode)
        // Expected limit is 2,700,000 ms: 47 minutes round to 45 and the 2 hours are dropped.
        val profile = profiles(1).single().profile
        assertEquals(TimeFrameType.USAGE_BASED.value, profile.profileTimeFrameType)
        // without pro the hours stay 0; minutes snap to fives
        assertEquals(TimeUnit.MINUTES.toMillis(45), profile.profileDayUsageLimit)
    }

    @Test
    fun editingAnExistingProfileChangesIt() {
        // Stored disabled, so the test shows that saving an edit keeps the enabled flag as it was.
        val id = saved("Work", enabled = false)
        val activity = start("PROFILE_ID", id)
        // Waits for the profile's name to appear, as the screen loads it from the repository.
        waitFor { views<TextView>(activity.window.decorView).any { it.isShown && it.text.toString() == "Work" } }

        // Clicking the shown name reopens the name dialog.
        textView(activity, "Work").performClick()
        idle()
        enterName("Office")
        // The click toggles the password-access checkbox, which is unchecked for this stored
        // profile.
        activity.findViewById<CheckBox>(R.id.restrict_app_access_with_pwd_checkbox)!!.performClick()
        shadowOf(activity).clickMenuItem(R.id.menu_save)

        assertEquals(3, shadowOf(activity).resultCode)
        // Polled until the rename shows up, as the update lands after the screen finishes.
        waitFor { profiles(1).single().profile.label == "Office" }
        val profile = profiles(1).single()
        assertEquals(id, profile.profile.id)
        assertTrue(profile.profile.allowAppAccessWithPwd)
        assertFalse(profile.profile.enabled)
        assertEquals(listOf("com.example.mail"), profile.applications.map { it.applicationId })
    }

    @Test
    fun savingWithoutAppsIsRefused() {
        val activity = start("TimeFrameType", TimeFrameType.TIME_FRAME.value)
        enterName("Work")
        pickDays(activity, Calendar.MONDAY)
        addTimeFrame(activity, 9, 17)

        shadowOf(activity).clickMenuItem(R.id.menu_save)
        idle()

        assertFalse(activity.isFinishing)
        // profiles(0) waits for an empty list, which holds as soon as the first query answers.
        assertEquals(0, profiles(0).size)
    }

    @Test
    fun deleteAsksAndRemovesTheProfile() {
        val id = saved("Work")
        val activity = start("PROFILE_ID", id)

        // Delete first asks for confirmation; the positive button removes the profile and finishes
        // with result code 4.
        shadowOf(activity).clickMenuItem(R.id.menu_delete)
        idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()

        assertTrue(activity.isFinishing)
        assertEquals(4, shadowOf(activity).resultCode)
        assertEquals(0, profiles(0).size)
    }

    @Test
    fun pickerFilterSortAndSearchChangeTheList() {
        // Usage of 10, 60 and 30 minutes gives the default order Browser, Mail, Camera, most used
        // first.
        install("com.example.camera", "Camera", 10)
        install("com.example.browser", "Browser", 60)
        install("com.example.mail", "Mail", 30)
        val activity = start("TimeFrameType", TimeFrameType.TIME_FRAME.value)
        enterName("Work")
        openPicker(activity)
        // Clicking the apps button again while the picker is open must not add a second picker
        // fragment.
        activity.findViewById<View>(R.id.profile_apps_fab)!!.performClick()
        idle()
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is AppsSelectionFragment })
        val binding = picker(activity).binding
        assertEquals(listOf("Browser", "Mail", "Camera"), shownApps(activity))

        choose(binding.textView2, R.id.apps_sort_by_name)
        assertEquals(listOf("Browser", "Camera", "Mail"), shownApps(activity))

        // Selects Mail so the selected and unselected filters have something to split.
        binding.appsSelectionList.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .single { it.findViewById<TextView>(R.id.app_select_label)!!.text == "Mail" }.performClick()
        choose(binding.textView1, R.id.selected_apps_only)
        assertEquals(listOf("Mail"), shownApps(activity))
        choose(binding.textView1, R.id.un_selected_apps_only)
        assertEquals(listOf("Browser", "Camera"), shownApps(activity))
        // All apps is restored first, so the search below runs over the whole list.
        choose(binding.textView1, R.id.all_apps)

        // The search field is found inside the search view by type. "ca" keeps Camera, whose label
        // starts with a capital C, so matching ignores case.
        views<EditText>(binding.floatingSearchView).single().apply { requestFocus(); setText("ca") }
        assertEquals(listOf("Camera"), shownApps(activity))
    }

    @Test
    fun appListLoadsOnceAndAskingAgainLeavesItLoaded() {
        install("com.example.mail", "Mail", 30)
        install("com.example.chat", "Chat", 20)
        // The view model is built directly, without a screen, so loadApps can be called back to
        // back.
        val model = AppListViewModel(app)
        val secondCall = CountDownLatch(1)
        // the first load waits, once its apps are in, until the list is asked for a second time
        model.allApps.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<InstalledApplication>>() {
            override fun onItemRangeInserted(sender: ObservableList<InstalledApplication>, start: Int, count: Int) {
                // Blocks the thread adding the first apps for up to 5 s, so the first load is
                // still running when loadApps is called again.
                secondCall.await(5, TimeUnit.SECONDS)
            }
            override fun onChanged(sender: ObservableList<InstalledApplication>) = Unit
            override fun onItemRangeChanged(sender: ObservableList<InstalledApplication>, start: Int, count: Int) = Unit
            override fun onItemRangeMoved(sender: ObservableList<InstalledApplication>, from: Int, to: Int, count: Int) = Unit
            override fun onItemRangeRemoved(sender: ObservableList<InstalledApplication>, start: Int, count: Int) = Unit
        })
        model.loadApps()
        // Called while the first load is held, to check that it does not start a second one.
        model.loadApps()
        secondCall.countDown()
        waitFor { !model.loading.get() }
        // time for a second load, if one was started, to add its apps
        Thread.sleep(300)
        // Filtered to installed labels and sorted, so the check is that each app appears once
        // whatever the order; duplicates would mean a second load ran.
        assertEquals(listOf("Chat", "Mail"), model.allApps.map { it.appName }.filter { it in installed }.sorted())

        // once loaded, asking again (as a recreated screen does) does not show it loading
        model.loadApps()
        // Checked right after the call, so loading must not be set even briefly on the test
        // thread.
        assertFalse(model.loading.get())
    }
}

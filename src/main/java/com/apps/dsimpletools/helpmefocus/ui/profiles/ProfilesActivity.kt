/*
 * Builds the profiles screen and turns view-model events into navigation. onCreate adds
 * ProfileListFragment once, starts FocusService, feeds live settings into ProfileViewModel and
 * subscribes to its events, each of which opens a dialog, an activity or a device admin request.
 * Two view models are in play: ProfilesAndroidViewModel in the viewModel field, read by
 * AppUsageListFragment, and ProfileViewModel through obtainViewModel(), which every handler here
 * uses. onResume and pro-status changes refresh a flag, then recompute the timer state.
 */
package com.apps.dsimpletools.helpmefocus.ui.profiles

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.applist.BaseProActivity
import com.apps.dsimpletools.helpmefocus.helpers.obtainViewModel
import com.apps.dsimpletools.helpmefocus.helpers.replaceFragmentInActivity
import com.apps.dsimpletools.helpmefocus.helpers.setupActionBar
import com.apps.dsimpletools.helpmefocus.model.GeneralSettings
import com.apps.dsimpletools.helpmefocus.model.TimeFrameType
import com.apps.dsimpletools.helpmefocus.services.FocusService
import com.apps.dsimpletools.helpmefocus.settings.SettingsDataSource
import com.apps.dsimpletools.helpmefocus.ui.blockedNotifications.BlockedNotificationsActivity
import com.apps.dsimpletools.helpmefocus.ui.editProfile.AddEditProfileActivity
import com.apps.dsimpletools.helpmefocus.ui.instantBlock.InstantBlockActivity
import com.apps.dsimpletools.helpmefocus.ui.settings.SettingsActivity
import com.apps.dsimpletools.helpmefocus.util.DevicePolicyHelper
import es.dmoral.toasty.Toasty
import timber.log.Timber

/**
 * The main screen: hosts ProfileListFragment and acts on the events its ProfileViewModel raises.
 */
class ProfilesActivity : BaseProActivity() {

    lateinit var viewModel: ProfilesAndroidViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profiles)
        setupActionBar(R.id.toolbar) {}
        viewModel = obtainViewModel(ProfilesAndroidViewModel::class.java)

        // A fragment restored after recreation is kept instead of adding a second one.
        if (supportFragmentManager.findFragmentById(R.id.contentFrame) == null) {
            replaceFragmentInActivity(ProfileListFragment.create(), R.id.contentFrame, ProfileListFragment::class.java.simpleName)
        }
        // Sent on every onCreate; an already running FocusService gets only onStartCommand, so its
        // state is kept.
        startService(Intent(this, FocusService::class.java))

        val vm = obtainViewModel()
        vm.loadSettings(object : SettingsDataSource.LiveSettingsCallback {
            override fun onSettings(settings: LiveData<GeneralSettings>) {
                // Observed with the activity as lifecycle owner, so updates stop when it is
                // destroyed. A null value hides the paused card, because only appPaused exactly
                // true shows it. Every change replaces vm.settings and restarts the timer labels.
                settings.observe(this@ProfilesActivity, Observer {
                    vm.settings = it
                    vm.showPausedCard.set(it?.appPaused == true)
                    vm.startSsmTimerLabels()
                })
            }
        })
        vm.addProfileEvent.observe(this, Observer { showProfileTypeDialog() })
        vm.openSettingsEvent.observe(this, Observer { startActivity(Intent(this, SettingsActivity::class.java)) })
        // A null profile payload is ignored.
        vm.copyProfileEvent.observe(this, Observer { profile -> profile?.let { vm.copyProfile(it) } })
        vm.deleteProfileEvent.observe(this, Observer { id -> showDeleteDialog(id) })
        vm.editProfileEvent.observe(this, Observer { id ->
            val intent = Intent(this, AddEditProfileActivity::class.java)
            // The id travels as its toString text, not as a Long.
            intent.putExtra("PROFILE_ID", id.toString())
            startActivity(intent)
        })
        vm.disableProfileEvent.observe(this, Observer { id -> showDisableDialog(id) })
        vm.superStrictBlockedEvent.observe(this, Observer { Toasty.normal(this, R.string.ssm_desc_1).show() })
        vm.billingEvent.observe(this, Observer { openBillingScreen() })
        // Starting and saving raise the same device admin request.
        vm.startEvent.observe(this, Observer { requestDeviceAdmin() })
        vm.saveEvent.observe(this, Observer { requestDeviceAdmin() })
        vm.autoTimeOffEvent.observe(this, Observer { showDateSettingsDialog() })
    }

    override fun onResume() {
        super.onResume()
        // Device admin may have been granted or removed while this screen was away.
        obtainViewModel().hasProLicense.set(DevicePolicyHelper.getInstance(application).isAdminActive())
        // Runs after the flag update above, so the timer state sees the fresh admin status.
        obtainViewModel().updateTimerEnabled()
    }

    override fun onProStatusChanged(proStatus: Boolean) {
        obtainViewModel().isPro.set(proStatus)
        // Same order as onResume: the flag first, then the timer state recomputed from it.
        obtainViewModel().updateTimerEnabled()
    }

    fun obtainViewModel(): ProfileViewModel = obtainViewModel(ProfileViewModel::class.java)

    /**
     * Only logs; nothing here reacts further to an ad being shown.
     */
    fun onAdShown() {
        Timber.d("native banner ad shown")
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.profiles_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Items other than these three fall through to the default handling and its own result;
        // the three open their screen and report the item as handled.
        val target = when (item.itemId) {
            R.id.menu_instant_block -> InstantBlockActivity::class.java
            R.id.menu_blocked_notifications -> BlockedNotificationsActivity::class.java
            R.id.menu_settings -> SettingsActivity::class.java
            else -> return super.onOptionsItemSelected(item)
        }
        startActivity(Intent(this, target))
        return true
    }

    private fun showProfileTypeDialog() {
        MaterialDialog(this).show {
            title(R.string.create_profile)
            // Index 0 maps to TIME_FRAME and any other index to USAGE_BASED. For example, tapping
            // the second entry sends USAGE_BASED's value under the TimeFrameType extra.
            listItems(items = listOf(getString(R.string.profile_time_frames_header), getString(R.string.profile_usage_time_header))) { _, index, _ ->
                val type = if (index == 0) TimeFrameType.TIME_FRAME else TimeFrameType.USAGE_BASED
                val intent = Intent(this@ProfilesActivity, AddEditProfileActivity::class.java)
                intent.putExtra("TimeFrameType", type.value)
                startActivity(intent)
            }
        }
    }

    private fun showDeleteDialog(profileId: Long?) {
        MaterialDialog(this).show {
            title(R.string.delete_profile_confirmation_title)
            message(R.string.delete_profile_confirmation_desc)
            // Deletion runs only on the positive button; cancel leaves the profile, and a null id
            // is passed on as it is.
            positiveButton(R.string.delete) { obtainViewModel().deleteProfile(profileId) }
            negativeButton(R.string.cancel_string)
        }
    }

    /**
     * Cancelling sets the row's switch back on through keepProfileEnabled.
     */
    private fun showDisableDialog(profileId: Long?) {
        val vm = obtainViewModel()
        MaterialDialog(this).show {
            title(R.string.app_pause_disable)
            // The message is the label of the profile with that id in vm.profiles, or null when
            // there is none.
            message(text = vm.profiles.find { it.profile.id == profileId }?.profile?.label)
            positiveButton(R.string.app_pause_disable) { vm.disableProfile(profileId) }
            negativeButton(R.string.cancel_string) { vm.keepProfileEnabled(profileId) }
        }
    }

    private fun showDateSettingsDialog() {
        MaterialDialog(this).show {
            title(R.string.automatic_time_settings_dialog_title)
            positiveButton(R.string.dialog_enable_btn_string) {
                // Opens the system date and time settings; cancel only closes the dialog.
                startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
            }
            negativeButton(R.string.cancel_string)
        }
    }
}

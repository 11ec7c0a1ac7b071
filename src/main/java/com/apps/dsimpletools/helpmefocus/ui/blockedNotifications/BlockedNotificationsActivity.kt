/*
 * Hosts the blocked-notifications screen. It sets up the layout and a toolbar with an up button,
 * then attaches a BlockedNotificationsFragment. It also watches the view model's
 * accessWarningEvent and shows a dialog whose positive button opens the system notification
 * listener settings. The toolbar's clear-all item forwards to the view model's clearAll.
 */
package com.apps.dsimpletools.helpmefocus.ui.blockedNotifications

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.helpers.obtainViewModel
import com.apps.dsimpletools.helpmefocus.helpers.replaceFragmentInActivity
import com.apps.dsimpletools.helpmefocus.helpers.setupActionBar

class BlockedNotificationsActivity : AppCompatActivity() {

    lateinit var viewModel: BlockedNotificationsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blocked_notifications)

        // Set before the observer below and before onOptionsItemSelected, because both read this
        // lateinit field.
        viewModel = obtainViewModel()

        setupActionBar(R.id.toolbar) {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            title = getString(R.string.muted_notifications_screen_title)
        }

        // After a configuration change the fragment manager still holds the earlier fragment in
        // this container, so that fragment is reused rather than a new one being created.
        val fragment = findOrCreateContentFragment()
        replaceFragmentInActivity(
            fragment,
            R.id.blockedNotificationContentView,
            tag = BlockedNotificationsFragment::class.java.simpleName
        )

        // The fragment fires this event from onActivityCreated when the tracking service is not
        // attached.
        viewModel.accessWarningEvent.observe(this) {
            showAccessWarningDialog()
        }

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        this.menuInflater.inflate(R.menu.blocked_notification_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        // Only the clear-all item is handled here; returning false for any other id, or for a null
        // item, leaves it to default handling.
        return when (item?.itemId) {
            R.id.clear_all_notifications -> {
                viewModel.clearAll()
                true
            }
            else -> false
        }
    }

    private fun findOrCreateContentFragment(): Fragment {
        return supportFragmentManager.findFragmentById(R.id.blockedNotificationContentView)
                ?: BlockedNotificationsFragment.newInstance()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up button behaves the same as the back button.
        onBackPressed()
        return true
    }

    fun obtainViewModel(): BlockedNotificationsViewModel =
        obtainViewModel(BlockedNotificationsViewModel::class.java)

    private fun showAccessWarningDialog() {
        MaterialDialog(this).show {
            title(R.string.profile_allow_notification_access_warning_header)

            message(R.string.profile_allow_notification_block_content)

            positiveButton(R.string.dialog_enable_btn_string) {
                openNotificationSettings()
            }

            negativeButton(R.string.cancel_string)
        }
    }

    private fun openNotificationSettings() {
        val settingsIntent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
        // resolveActivityInfo returns null when no installed activity handles this action. In that
        // case the settings screen is not started, which avoids ActivityNotFoundException, and a
        // dialog with only a title and message is shown instead.
        if (settingsIntent.resolveActivityInfo(packageManager, 0) != null) {
            // request code for the notification listener settings screen
            startActivityForResult(settingsIntent, 112)
        } else {
            MaterialDialog(this).show {
                title(R.string.profile_notification_settings_not_found_title)
                message(R.string.profile_notification_settings_not_found_desc)
            }
        }
    }

}

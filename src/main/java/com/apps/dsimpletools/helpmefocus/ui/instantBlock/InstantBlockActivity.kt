/*
 * Hosts the instant-block screen. It creates the InstantBlockViewModel, observes its event
 * LiveData, and swaps contentFrame between the configuration fragment and the active overlay
 * fragment. After wiring the observers, onCreate loads the apps, applies the pro status, then
 * observes the settings returned by the repository: a non-null value is pushed into the view model
 * and announced by broadcast, while null shows the configuration fragment. Notification
 * restriction runs through a dialog, then the system notification-listener settings opened with
 * request code 112, then onActivityResult, which turns the restriction on or off depending on
 * whether access was granted.
 */
package com.apps.dsimpletools.helpmefocus.ui.instantBlock

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.applist.BaseProActivity
import com.apps.dsimpletools.helpmefocus.model.InstantBlockSettings
import com.apps.dsimpletools.helpmefocus.repository.InstantBlockDataSource
import com.apps.dsimpletools.helpmefocus.helpers.obtainViewModel
import com.apps.dsimpletools.helpmefocus.helpers.replaceFragmentInActivity
import com.apps.dsimpletools.helpmefocus.helpers.setupActionBar
import com.apps.dsimpletools.helpmefocus.util.PrefKeys
import timber.log.Timber

class InstantBlockActivity : BaseProActivity() {

    /**
     * Assigned in onCreate; onProStatusChanged guards with isInitialized so a call that arrives
     * before that assignment does not throw.
     */
    lateinit var viewModel: InstantBlockViewModel

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Re-applies the pro flag to the view model's custom-duration option whenever pro status
     * changes.
     */
    override fun onProStatusChanged(isPro: Boolean) {
        if (::viewModel.isInitialized) {
            viewModel.setCustomDuration(isPro)
        }
    }

    private fun loadSettings() {
        viewModel.loadSettingsFromRepository(object : InstantBlockDataSource.Callback {
            override fun onLoaded(instantBlockSettingsLiveData: LiveData<InstantBlockSettings>) {
                // The treeCount check skips the log call entirely when no Timber tree is planted.
                if (Timber.treeCount() > 0)
                    Timber.d(null as Throwable?, " loadSettings ")
                // Observed with the activity as lifecycle owner, so every later emission, not only
                // the first, reloads the view model and re-sends the broadcast.
                instantBlockSettingsLiveData.observe(this@InstantBlockActivity, Observer { instantBlockSettings ->
                    if (instantBlockSettings != null) {
                        viewModel.loadSettings(instantBlockSettings)
                        sendBroadcast(Intent(PrefKeys.dataChangedInstantBlockSettings))
                    } else {
                        // Only the null case switches fragments here; the non-null branch leaves
                        // the current fragment in place.
                        showInstantBlockScreen()
                    }
                })
            }
        })
    }

    /**
     * With waitForPositiveButton false, the callback runs on every edit and enables the positive
     * button only while the text is at most 140 characters, which maxLength also enforces.
     * Pressing positive stores the field text in viewModel.blockTitle.
     */
    private fun showTextInputDialog(blockTitle: String?) {
        MaterialDialog(this).show {
            title(R.string.profile_restriction_motivational_text)
            input(
                prefill = blockTitle,
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                maxLength = 140, waitForPositiveButton = false, callback = { dialog, input ->
                    val inputValid = input.length <= 140
                    dialog.setActionButtonEnabled(WhichButton.POSITIVE, inputValid)
                }
            )
            positiveButton {
                viewModel.blockTitle.set(getInputField()?.text.toString())
            }
            negativeButton(R.string.cancel_string)
        }
    }

    /**
     * Uses request code 112 so that onActivityResult can re-check access after the user returns.
     * If no activity resolves the intent, a warning dialog is shown instead.
     */
    private fun showNotificationSettings() {
        val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
        if (intent.resolveActivityInfo(packageManager, 0) != null) {
            startActivityForResult(intent, 112)
        } else {
            //if there's no app to handle notification settings, warn the user
            MaterialDialog(this).show {
                title(R.string.profile_notification_settings_not_found_title)
                message(R.string.profile_notification_settings_not_found_desc)
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun showActiveOverlayScreen() {
        // The fragment class's simple name is the tag that getOverlayFragment and getBlockFragment
        // look up, so an existing instance is reused.
        replaceFragmentInActivity(getOverlayFragment(), R.id.contentFrame, InstantBlockOverlayFragment::class.java.simpleName)
    }

    @Suppress("DEPRECATION")
    private fun showInstantBlockScreen() {
        replaceFragmentInActivity(getBlockFragment(), R.id.contentFrame, InstantBlockFragment::class.java.simpleName)
    }

    /**
     * Returns the fragment already registered under its tag and creates a new one only when none
     * is found.
     */
    private fun getOverlayFragment(): Fragment {
        return supportFragmentManager.findFragmentByTag(InstantBlockOverlayFragment::class.java.simpleName)
            ?: InstantBlockOverlayFragment.newInstance()
    }

    private fun getBlockFragment(): Fragment {
        return supportFragmentManager.findFragmentByTag(InstantBlockFragment::class.java.simpleName)
            ?: InstantBlockFragment.create()
    }

    private fun showNoAppsWarningDialog() {
        MaterialDialog(this).show {
            title(R.string.instant_block_no_apps_selected_warning_title)
            message(R.string.instant_block_no_apps_selected_warning_desc)
            positiveButton(R.string.ok)
        }
    }

    /**
     * Enable opens the system settings; Cancel clears the restriction immediately.
     */
    private fun showNotificationAccessDialog() {
        MaterialDialog(this)
            .show {
                title(R.string.profile_allow_notification_access_warning_header)
                message(R.string.profile_allow_notification_block_content)
                positiveButton(R.string.dialog_enable_btn_string) {
                    showNotificationSettings()
                }
                negativeButton(R.string.cancel_string) {
                    viewModel.setRestrictNotifications(false)
                }
                // Runs on any dismissal, including back or outside taps, and turns the restriction
                // off unless notification access is already enabled.
                setOnDismissListener {
                    //disable restrict notification pref if the user dismiss the dialog
                    if (!viewModel.isNotificationAccessEnabled(this@InstantBlockActivity)) {
                        viewModel.setRestrictNotifications(false)
                    }
                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the result from showNotificationSettings is handled; other request codes fall
        // through with no action.
        if (requestCode == 112) {
            //check if the user enabled notification access for this app
            if (!viewModel.isNotificationAccessEnabled(this)) {
                //if not enabled disable notification restriction and notify user
                viewModel.setRestrictNotifications(false)
                MaterialDialog(this).show {
                    title(R.string.profile_notification_permission_not_enabled_title)
                    message(R.string.profile_notification_permission_not_enabled_desc)
                }
            } else {
                //enable notification restriction
                viewModel.setRestrictNotifications(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_instant_block)

        setupActionBar(R.id.toolbar) {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = getString(R.string.title_activity_instant_block)
        }
        // Must be assigned before the observers and loadSettings below, all of which use it.
        viewModel = createViewModel()

        // Each event maps to one UI action: a dialog, a fragment swap or the billing screen.
        viewModel.motivationalTextEvent.observe(this, Observer { blockTitle -> showTextInputDialog(blockTitle) })
        viewModel.startEvent.observe(this, Observer { showActiveOverlayScreen() })
        viewModel.stopEvent.observe(this, Observer { showInstantBlockScreen() })
        viewModel.billingEvent.observe(this, Observer { openBillingScreen() })
        viewModel.emptySelectionEvent.observe(this, Observer { showNoAppsWarningDialog() })
        viewModel.notificationAccessEvent.observe(this, Observer { showNotificationAccessDialog() })

        // Apps and the pro flag are set before loadSettings begins observing the stored settings.
        viewModel.loadApps()
        viewModel.setCustomDuration(isProUser())

        loadSettings()
    }

    /**
     * The overlay fragment also calls this, reaching it by casting its activity, so that fragment
     * only works inside this activity.
     */
    fun createViewModel(): InstantBlockViewModel {
        return obtainViewModel(InstantBlockViewModel::class.java)
    }
}

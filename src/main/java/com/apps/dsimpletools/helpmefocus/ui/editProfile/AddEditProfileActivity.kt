/*
 * Hosts the screen for adding or editing a profile and turns events from a shared
 * ProfileEditViewModel into dialogs, overlay fragments and activity results. onCreate places the
 * edit fragment, obtains the view model, subscribes to its events and only then stores it in the
 * viewModel field. Each dialog writes its result back into a view model field or calls a view
 * model method. The activity finishes only when the view model reports a save or a delete, or when
 * a name prompt for a nameless profile is cancelled.
 */
package com.apps.dsimpletools.helpmefocus.ui.editProfile

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.NumberPicker
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.callbacks.onPreShow
import com.afollestad.materialdialogs.callbacks.onShow
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.applist.BaseProActivity
import com.apps.dsimpletools.helpmefocus.model.ProfileTimeSlot
import com.apps.dsimpletools.helpmefocus.model.TimeFrameType
import com.apps.dsimpletools.helpmefocus.helpers.addFragmentToActivity
import com.apps.dsimpletools.helpmefocus.helpers.obtainViewModel
import com.apps.dsimpletools.helpmefocus.helpers.removeFragmentFromActivity
import com.apps.dsimpletools.helpmefocus.helpers.replaceFragmentInActivity
import com.borax12.materialdaterangepicker.time.TimePickerDialog
import java.util.Calendar

class AddEditProfileActivity : BaseProActivity() {

    /**
     * Assigned at the end of onCreate; dialogs, callbacks and onActivityResult read it and assume
     * it is set.
     */
    lateinit var viewModel: ProfileEditViewModel

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Pro status can arrive before onCreate stores the view model, so the isInitialized check
     * keeps this from touching an unset lateinit field. Any zero-duration error shown earlier is
     * cleared.
     */
    override fun onProStatusChanged(isPro: Boolean) {
        if (::viewModel.isInitialized) {
            viewModel.usageLimitEnabled = isPro
            viewModel.zeroDurationError.set(false)
        }
    }

    fun createViewModel(): ProfileEditViewModel {
        return obtainViewModel(ProfileEditViewModel::class.java)
    }

    /**
     * Result code 3 marks a saved profile and 4 a deleted one; cancelling the name prompt for a
     * new profile also returns 3.
     */
    fun finishWithSaved() {
        setResult(3)
        finish()
    }

    fun finishWithDeleted() {
        setResult(4)
        finish()
    }

    /**
     * The picker allows 0 to 1000 and opens on the current launchCountLimit. If the custom view or
     * picker cannot be found, nothing is written back.
     */
    private fun showLaunchCountDialog() {
        MaterialDialog(this).show {
            title(R.string.profile_edit_launch_count_dialog_title)
            message(R.string.profile_edit_launch_count_dialog_desc)
            customView(R.layout.dialog_app_launch_count_picker)

            onPreShow {
                val picker = it.getCustomView()?.findViewById<NumberPicker>(R.id.app_launch_count_picker)

                picker?.run {
                    minValue = 0
                    maxValue = 1000
                    value = viewModel.launchCountLimit.get()
                }
            }
            positiveButton { materialDialog ->
                materialDialog.dismiss()
                val picker = materialDialog.getCustomView()?.findViewById<NumberPicker>(R.id.app_launch_count_picker)
                picker?.value?.run { viewModel.launchCountLimit.set(this) }
            }
            negativeButton { it.dismiss() }
        }
    }

    private fun showMotivationalDialog(motivationalText: String?) {
        MaterialDialog(this).show {
            title(R.string.profile_restriction_motivational_text)
            // Because waitForPositiveButton is false, the callback runs on every edit and keeps
            // the positive button enabled only while the text is at most 140 characters.
            input(prefill = motivationalText, maxLength = 140, waitForPositiveButton = false,
                inputType = InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE or InputType.TYPE_CLASS_TEXT
                        or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                callback = { dialog, input ->
                    val valid = input.length <= 140
                    dialog.setActionButtonEnabled(WhichButton.POSITIVE, valid)
                })
            positiveButton {
                viewModel.motivationalText.set(getInputField()?.text.toString())
            }
            negativeButton(R.string.cancel_string)
        }
    }

    /**
     * Request code 112 is matched in onActivityResult. If no activity handles the settings action,
     * an explanatory dialog is shown instead.
     */
    private fun openNotificationSettings() {
        Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS").apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (resolveActivityInfo(packageManager, 0) != null) {
                startActivityForResult(this, 112)
            } else {
                MaterialDialog(this@AddEditProfileActivity).show {
                    title(R.string.profile_notification_settings_not_found_title)
                    message(R.string.profile_notification_settings_not_found_desc)
                    positiveButton(R.string.ok)
                }
            }
        }
    }

    /**
     * noAutoDismiss, together with disabling cancel by back press and by touch outside, means only
     * the two buttons close this dialog, so each must call dismiss itself.
     */
    private fun showNameDialog(
            profileName: String? = null,
            finishActivityOnDismiss: Boolean = false
    ) {
        MaterialDialog(this).show {
            title(R.string.profile_name_header)
            input(
                    hintRes = R.string.profile_label_hint,
                    prefill = profileName,
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                    maxLength = 25,
                    waitForPositiveButton = false
            ) { dialog, text ->
                val inputField = dialog.getInputField()
                // A blank entry such as three spaces shows the warning and disables saving; "Work"
                // clears the error and enables it.
                val empty = text.isBlank()
                inputField!!.error = if (empty) getString(R.string.profile_label_empty_warning) else null
                val valid = !empty && text.length <= 25
                dialog.setActionButtonEnabled(WhichButton.POSITIVE, valid)
            }
            onShow {
                // Start with the positive button disabled unless the prefilled name is valid
                it.setActionButtonEnabled(WhichButton.POSITIVE, !profileName.isNullOrBlank())
            }
            positiveButton {
                viewModel.profileName.set(getInputField()?.text.toString())
                dismiss()
            }
            noAutoDismiss()
            negativeButton(R.string.cancel_string) {
                // Set only by emptyNameEvent: backing out of naming a nameless profile closes the
                // whole screen.
                if (finishActivityOnDismiss) {
                    setResult(3)
                    finish()
                }
                dismiss()
            }
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    // Edits the given time slot, or adds a new one when no slot is given
    private fun showTimeDialog(timeSlot: ProfileTimeSlot? = null) {

        // With a slot, the picked times update that slot; with none, they become a new slot.
        val onTimeSetListener = TimePickerDialog.OnTimeSetListener { _, startHour, startMinute, endHour, endMinute ->
            timeSlot?.run { viewModel.updateTimeSlot(startHour, startMinute, endHour, endMinute, timeSlot) }
                    ?: run { viewModel.addTimeSlot(startHour, startMinute, endHour, endMinute) }

        }

        // New slots default to the current hour with minute 0 for both ends, so at 14:37 the
        // picker opens at 14:00 to 14:00.
        val startHour = timeSlot?.profileStartHour ?: Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val startMinute = timeSlot?.profileStartMinute ?: 0

        val endHour = timeSlot?.profileEndHour ?: Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val endMinute = timeSlot?.profileEndMinute ?: 0


        val timeDialog = TimePickerDialog.newInstance(onTimeSetListener,
            startHour, startMinute,false,
            endHour, endMinute, true)

        // Shown through fragmentManager, not supportFragmentManager.
        timeDialog.show(fragmentManager, "TimePicker")
    }

    private fun getAppsSelectionFragment(): Fragment {
        // An instance already added over android.R.id.content is reused, otherwise a new one is
        // created.
        return supportFragmentManager.findFragmentById(android.R.id.content)
                ?: AppsSelectionFragment.newInstance()
    }

    /**
     * An edit fragment already in contentFrame is reused. Otherwise a new one receives the profile
     * id and time frame type from the launching intent, with TIME_FRAME as the default type.
     */
    private fun getEditFragment(): Fragment {
        val editFragment: Fragment = supportFragmentManager.findFragmentById(R.id.contentFrame)
                ?: AddEditProfileFragment.create().also {
                    it.arguments = Bundle().apply {
                        putString("PROFILE_ID", intent.getStringExtra("PROFILE_ID"))
                        putInt("TimeFrameType",
                                intent.getIntExtra("TimeFrameType", TimeFrameType.TIME_FRAME.value))
                    }
                }

        return editFragment
    }

    private fun showDeleteDialog() {
        MaterialDialog(this).show {
            title(R.string.delete_profile_confirmation_title)
            message(R.string.delete_profile_confirmation_desc)
            // The activity does not finish here; it closes only once profileDeletedEvent fires and
            // observeFinishEvents calls finishWithDeleted.
            positiveButton(R.string.delete) {
                viewModel.deleteProfile(true)
            }

            negativeButton(R.string.cancel_string)
        }
    }

    private fun showNotificationWarning() {
        MaterialDialog(this).show {
            title(R.string.profile_allow_notification_access_warning_header)
            message(R.string.profile_allow_notification_block_content)
            positiveButton(R.string.dialog_enable_btn_string) {
                openNotificationSettings()
            }
            negativeButton(R.string.cancel_string) {
                viewModel.setRestrictAppNotifications(false)
            }

            // Runs after either button as well, since the buttons auto-dismiss. After Enable,
            // access is usually still off at this moment, so the flag is reset here and set to
            // true later by onActivityResult if access was granted.
            setOnDismissListener {
                if (!viewModel.isNotificationAccessEnabled(this@AddEditProfileActivity)) {
                    viewModel.setRestrictAppNotifications(false)
                }
            }
        }
    }

    private fun observeFinishEvents(viewModel: ProfileEditViewModel) {
        viewModel.profileSavedEvent.observe(this, Observer { finishWithSaved() })

        viewModel.profileDeletedEvent.observe(this, Observer { finishWithDeleted() })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before the fragment transaction so that contentFrame exists.
        setContentView(R.layout.activity_add_edit_profile)

        replaceFragmentInActivity(getEditFragment(), R.id.contentFrame, AddEditProfileFragment::class.java.simpleName)

        val viewModel = createViewModel()

        viewModel.appsDialogEvent.observe(this, Observer {
            // The isAdded check keeps repeated events from stacking a second selection fragment
            // over the content.
            getAppsSelectionFragment().let { if (!it.isAdded) addFragmentToActivity(it, android.R.id.content) }
        })

        viewModel.timeDialogEvent.observe(this, Observer { showTimeDialog() })

        viewModel.timeSlotSelectEvent.observe(this, Observer {
            showTimeDialog(it)
        })

        // toastEvent carries the current motivational text, which prefills the dialog.
        viewModel.toastEvent.observe(this, Observer {
            showMotivationalDialog(it)
        })

        viewModel.nameDialogEvent.observe(this, Observer {
            showNameDialog(it)
        })

        // The name dialog opens empty, so its positive button starts disabled.
        viewModel.emptyNameEvent.observe(this, Observer {
            showNameDialog(finishActivityOnDismiss = true)
        })

        viewModel.notificationAccessClickEvent.observe(this, Observer {
            showNotificationWarning()
        })

        viewModel.deleteEvent.observe(this, Observer { showDeleteDialog() })

        viewModel.billingEvent.observe(this, Observer { openBillingScreen() })

        viewModel.filterClickEvent.observe(this, Observer { showLaunchCountDialog() })

        // Sets the initial pro state; later changes arrive through onProStatusChanged.
        viewModel.usageLimitEnabled = isProUser()

        this.viewModel = viewModel

        observeFinishEvents(viewModel)
    }

    /**
     * A fragment over android.R.id.content, such as the apps selection screen, is removed first;
     * normal back handling runs only when none is shown. Up navigation takes the same path.
     */
    override fun onBackPressed() {
        val dialog = supportFragmentManager?.findFragmentById(android.R.id.content)

        dialog?.let { removeFragmentFromActivity(it) } ?: super.onBackPressed()
    }

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        // The result code is ignored: whether notification access is now granted decides the
        // restriction flag.
        if (requestCode == 112) {
            if (!viewModel.isNotificationAccessEnabled(this)) {
                viewModel.setRestrictAppNotifications(false)

                MaterialDialog(this).show {
                    title(R.string.profile_notification_permission_not_enabled_title)
                    message(R.string.profile_notification_permission_not_enabled_desc)
                    // The empty callback only lets the auto-dismissing button close the dialog.
                    positiveButton { }
                }
            } else {
                viewModel.setRestrictAppNotifications(true)
            }
        }
    }
}

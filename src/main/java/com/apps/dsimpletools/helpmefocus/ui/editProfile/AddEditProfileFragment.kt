/*
 * Shows the screen for creating or editing a profile: it takes its view model from the host
 * activity, binds it to the layout, and wires the day picker, the time-frame list, the apps list
 * and the usage-time picker to it. Menu save and delete are passed on to the same view model.
 * onCreateView inflates the views and subscribes to the view model's events. onActivityCreated
 * then reads the arguments, sets up the lists and the action bar, and either loads an existing
 * profile or sets the time-frame type for a new one. A banner ad is requested three seconds after
 * the view is created unless the user is pro, and pending requests are cleared on pause.
 */
package com.apps.dsimpletools.helpmefocus.ui.editProfile

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.ads.AdManager
import com.apps.dsimpletools.helpmefocus.binding.FragmentAddEditProfileBinding
import com.apps.dsimpletools.helpmefocus.model.ProfileTimeSlot
import com.apps.dsimpletools.helpmefocus.model.TimeFrameType
import com.apps.dsimpletools.helpmefocus.helpers.setupActionBar
import com.apps.dsimpletools.helpmefocus.applist.BaseProActivity
import com.apps.dsimpletools.helpmefocus.ui.profiles.ProfileTimeFramesAdapter
import com.dpro.widgets.OnWeekdaysChangeListener

class AddEditProfileFragment : Fragment() {

    private lateinit var binding: FragmentAddEditProfileBinding

    /**
     * Assigned from the activity in onActivityCreated before setupAppsList passes it to the apps
     * adapter; reading it earlier throws because it is lateinit.
     */
    lateinit var packageManager: PackageManager

    /**
     * Created on the first ad load and reused on later ones; onDestroy calls destroyAds on it.
     */
    private var nativeAd: AdManager? = null
    /**
     * Runs the delayed ad load on the thread that created the fragment; its callbacks are removed
     * in onPause.
     */
    private val handler = Handler()

    companion object {
        fun create(): AddEditProfileFragment {
            return AddEditProfileFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAddEditProfileBinding.inflate(inflater, container, false)

        // The host must be an AddEditProfileActivity or this cast throws.
        val viewModel = (activity as AddEditProfileActivity).createViewModel()
        // Redraws the whole time-frame list whenever the view model reports an updated slot.
        viewModel.timeSlotUpdatedEvent.observe(viewLifecycleOwner, Observer {
            binding.profileTimeFrameList.adapter?.notifyDataSetChanged()
        })
        viewModel.noAppsEvent.observe(viewLifecycleOwner, Observer {
            // Posted so the scroll runs after the pending layout pass, moving the content to the
            // bottom when the view model reports no apps.
            binding.contentScroll.post { binding.contentScroll.fullScroll(View.FOCUS_DOWN) }
        })
        binding.viewModel = viewModel
        retainInstance = false
        setHasOptionsMenu(true)
        loadNativeAd()
        return binding.root
    }

    /**
     * Replaces selectedDays with the picker's full current list, then passes the same days to
     * setDays as an int array; only the list argument is read.
     */
    private val handleFromDayPicker: OnWeekdaysChangeListener = OnWeekdaysChangeListener { view, day, list ->
        binding.viewModel?.selectedDays?.clear()
        binding.viewModel?.selectedDays?.addAll(list)
        binding.viewModel?.setDays(list.toIntArray())
    }

    private fun loadNativeAd() {
        handler.postDelayed({
            // The three-second delay can outlive the activity or the fragment, so the load stops
            // if the activity is gone or destroyed, or if the fragment is being removed.
            if (activity == null || activity!!.isDestroyed.or(isRemoving)) return@postDelayed
            try {
                // Pro users get no ad; if the host is not a BaseProActivity, the cast throws and
                // the catch below absorbs it.
                if ((activity!! as BaseProActivity).isProUser())
                    return@postDelayed
                if (nativeAd != null) {
                    nativeAd!!.loadBannerAd(binding.nativeAdContainer, "YOUR_FB_PLACEMENT_ID")
                } else {
                    val ad = AdManager()
                    ad.loadBannerAd(binding.nativeAdContainer, "YOUR_FB_PLACEMENT_ID")
                    nativeAd = ad
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 3000)
    }

    private fun setupTimePicker() {
        // The view model acts as both data and callback of the included usage-time picker, and
        // executePendingBindings applies them at once instead of on the next frame.
        binding.profileAddEditUsageTimePickerLayout.viewModel = binding.viewModel
        binding.profileAddEditUsageTimePickerLayout.callback = binding.viewModel
        binding.profileAddEditUsageTimePickerLayout.executePendingBindings()
    }

    private fun setupDayPicker() {
        binding.weekdaysListener = handleFromDayPicker
    }

    private fun setupAppsList() {
        // Removals in the adapter are reported by position and removed from the view model.
        binding.profileAppsList.adapter = EditProfileAppsAdapter(packageManager, object: ItemPositionListener {
            override fun onPositionChanged(position: Int) {
                binding.viewModel?.removeProfileApp(position)
            }
        })
    }

    private fun setupTimeFrameList() {
        // Delete actions remove a slot by position, and selecting a slot posts it to the view
        // model's timeSlotSelectEvent.
        binding.profileTimeFrameList.adapter = ProfileTimeFramesAdapter(true, object: ItemPositionListener {
            override fun onPositionChanged(position: Int) {
                binding.viewModel?.removeTimeSlot(position)
            }
        }, object: AppItemCallback{
            override fun onItemChanged(timeFrame: ProfileTimeSlot) {
                binding.viewModel?.timeSlotSelectEvent?.value = timeFrame
            }
        })
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Must run before setupAppsList, which hands this manager to the adapter.
        this.packageManager = activity!!.packageManager
        (activity as AppCompatActivity).setupActionBar(R.id.toolbar) {
            // set title on the action bar
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // Keeps the toolbar title in step with the profile name, and shows the create_profile
            // string when the name is empty; the title changes only when profileName changes after
            // this point.
            binding.viewModel?.profileName?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    val title = binding.viewModel?.profileName?.get()
                    if (title != "")
                        this@setupActionBar.title = title
                    else
                        this@setupActionBar.setTitle(R.string.create_profile)
                }
            })
        }

        setupDayPicker()
        setupTimeFrameList()
        setupAppsList()

        val profileId = arguments?.getString("PROFILE_ID")

        // Without arguments the type is USAGE_BASED; with arguments but no key it is TIME_FRAME,
        // because that is the default given to getInt; any other stored value gives USAGE_BASED.
        val timeFrameType = arguments?.let {
            if (it.getInt("TimeFrameType", TimeFrameType.TIME_FRAME.value) == TimeFrameType.TIME_FRAME.value)
                TimeFrameType.TIME_FRAME
             else
                TimeFrameType.USAGE_BASED
        } ?: TimeFrameType.USAGE_BASED

        // Only a usage-based profile binds the usage-time picker at this point.
        if (timeFrameType == TimeFrameType.USAGE_BASED) {
            setupTimePicker()
        }

        // For an existing profile the type comes from the loaded data, so the picker is bound
        // again on every timeFrameType change; toLong throws if the id string is not numeric.
        if (profileId != null) {
            binding.viewModel?.loadProfile(profileId.toLong())
            binding.viewModel?.timeFrameType?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                   setupTimePicker()
                }
            })
        }
        else {
            binding.viewModel?.setTimeFrameType(timeFrameType)
        }

        // Apps load for both new and existing profiles, and the view model then also serves as the
        // layout's profileHandler.
        binding.viewModel?.loadApps()
        binding.profileHandler = binding.viewModel
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.add_edit_fragment_menu, menu)

        val deleteButton = menu.findItem(R.id.menu_delete)
        // The delete item is hidden for a new profile; the view model must already be bound, or
        // the !! throws.
        deleteButton.isVisible = !binding.viewModel!!.isNewProfile
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Save and delete return true to mark the selection handled; any other item returns false.
        return when (item.itemId ) {
            R.id.menu_save -> {
                binding.viewModel?.saveProfile()
                true
            }
            R.id.menu_delete -> {
                binding.viewModel?.deleteProfile()
                true
            }
            else -> false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases ad resources only if an ad was ever created.
        nativeAd?.destroyAds()
    }

}

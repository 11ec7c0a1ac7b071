/*
 * Screen that lists profiles, wiring the activity's shared view model into the list binding and
 * ProfileListAdapter. onCreateView binds the view model and subscribes to its refresh and
 * activation events. onActivityCreated attaches the adapter and starts a lasting profile observer.
 * Each onResume requests one more emission and, for non-pro users, schedules a native banner ad
 * three seconds later. Each emission is copied into the view model's own profile list and followed
 * by a data-changed broadcast.
 */
package com.apps.dsimpletools.helpmefocus.ui.profiles

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.ads.AdManager
import com.apps.dsimpletools.helpmefocus.binding.SsmPermBinding
import com.apps.dsimpletools.helpmefocus.binding.ProfileListBinding
import com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots
import com.apps.dsimpletools.helpmefocus.profile.ProfileDataSource
import com.apps.dsimpletools.helpmefocus.helpers.observeOnce
import com.apps.dsimpletools.helpmefocus.applist.BaseProActivity
import com.apps.dsimpletools.helpmefocus.util.PrefKeys
import com.google.android.material.bottomsheet.BottomSheetDialog
import timber.log.Timber

class ProfileListFragment : Fragment() {

    private lateinit var binding: ProfileListBinding
    private lateinit var adapter: ProfileListAdapter
    private var adManager: AdManager? = null

    /**
     * Posts to the thread the fragment was created on; onPause removes any pending post.
     */
    private val handler = Handler()

    private fun loadNativeAdDelayed() {
        handler.postDelayed({
            activity?.let {
                try {
                    // After the delay the activity may be gone or the fragment leaving, and in
                    // that case the load is skipped.
                    if (it.isDestroyed || isRemoving)
                        return@let

                    // Pro status is checked again because it can change during the three-second
                    // wait.
                    if (!(activity as BaseProActivity).isProUser()) {
                        // A single AdManager is created on the first load and reused on later
                        // resumes; onDestroy releases its ads.
                        if (adManager != null) {
                            adManager!!.loadNativeBannerAd(binding.nativeBannerAdContainer, "YOUR_NATIVE_BANNER_PLACEMENT_ID")
                            (activity as ProfilesActivity).onAdShown()
                        } else {
                            val newAdManager = AdManager()
                            newAdManager.loadNativeBannerAd(binding.nativeBannerAdContainer, "YOUR_NATIVE_BANNER_PLACEMENT_ID")
                            (activity as ProfilesActivity).onAdShown()
                            adManager = newAdManager
                        }
                    }

                } catch (ex: Exception) {
                    // Any exception, including a failed cast of the host activity, is printed and
                    // swallowed, so it does not reach the Handler.
                    ex.printStackTrace()
                }
            }
        }, 3000)
    }

    private fun setupAdapter() {
        // Reads the view model that onCreateView put on the binding, so this must run after
        // onCreateView.
        val viewModel = binding.viewModel
        if (viewModel != null) {
            adapter = ProfileListAdapter(viewModel)
            binding.profileList.adapter = adapter
            binding.profileList.layoutManager = LinearLayoutManager(activity)
        } else {
            Timber.e("ViewModel not initialized when attempting to set up adapter.")
        }
    }

    private fun showConfirmBottomSheet() {
        activity?.let {
            val layoutInflater = LayoutInflater.from(context)
            // This local SsmPermBinding shadows the fragment's binding field, which is reached as
            // this.binding.
            val binding: SsmPermBinding = DataBindingUtil.inflate(layoutInflater, R.layout.ssm_activate_confirm_layout, null, false)
            val dialog = BottomSheetDialog(it, R.style.BaseBottomSheetDialog)
            val externalButton = binding.getRoot().findViewById<Button>(R.id.perm_button)
            // The listener holds the dialog so that it can dismiss the sheet after activating.
            externalButton.setOnClickListener(ConfirmClickListener(dialog, this))
            binding.setViewModel(this.binding.viewModel)
            dialog.setContentView(binding.getRoot())
            dialog.show()
        }
    }

    // once: take a single emission instead of observing with this fragment's lifecycle
    private fun observeProfiles(once: Boolean) {

        // Both observation modes share this callback. A null list skips the copy, but
        // autoTimeEnabled is still reset and the broadcast is still sent.
        val liveCallback:Observer<List<ProfileWithAppsTimeSlots>> = Observer<List<ProfileWithAppsTimeSlots>> { profiles ->
            if(profiles!=null){
                // The list is replaced in place. noProfiles is true exactly when there are no
                // profiles.
                val viewModel = binding.viewModel!!
                viewModel.profiles.clear()
                viewModel.profiles.addAll(profiles)
                viewModel.noProfiles.set(viewModel.profiles.isEmpty())
                Timber.d(" Load tasks profiles : " + viewModel.profiles)
                // Runs on every non-null emission, after the list and noProfiles have been
                // updated.
                viewModel.startStatusPolling()
            }

            binding.viewModel?.autoTimeEnabled?.set(false)
            context?.sendBroadcast(Intent(PrefKeys.dataChangedProfiles))
        }
        // Taken now, since the view may be gone when the profiles arrive; the lasting observer
        // ends with this view.
        val owner = viewLifecycleOwner
        // Without a view model, no profiles are loaded and no observer is registered.
        if(binding.viewModel!=null){
            binding.viewModel!!.loadProfiles(object : ProfileDataSource.LiveProfilesCallback {
                override fun onLiveProfiles(profilesLiveData: LiveData<List<ProfileWithAppsTimeSlots>>) {
                    // observeOnce needs no lifecycle owner, while the lasting observer is tied to
                    // owner.
                    if (once)
                        profilesLiveData.observeOnce(liveCallback)
                    else
                        profilesLiveData.observe(owner, liveCallback)
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancels a pending ad load, so it never runs while the fragment is paused; onResume
        // schedules a new one.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // A one-shot read on each resume, alongside the lasting observer that is already
        // registered.
        observeProfiles(true)
        if(!(activity as BaseProActivity).isProUser()){
            loadNativeAdDelayed()
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupAdapter()
        // Observed with viewLifecycleOwner, so a recreated view does not add a second observer.
        observeProfiles(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d(" ProfileListFragment onCreateView  ")
        val profileBinding = ProfileListBinding.inflate(inflater, container, false)
        // The view model comes from the host activity, so the host must be a ProfilesActivity and
        // the fragment shares its instance.
        val vm = (activity as ProfilesActivity).obtainViewModel()
        profileBinding.viewModel = vm
        profileBinding.setListener(vm)
        vm.profilesChangedEvent.observe(
            viewLifecycleOwner,
            ProfileRefreshObserver(
                profileBinding,
                this
            )
        )
        vm.activateEvent.observe(viewLifecycleOwner,
            ProfileSheetObserver(
                this
            )
        )
        // The observers above were given profileBinding and the fragment directly, so they do not
        // need this field to be set at registration.
        binding = profileBinding
        return binding.root
    }

    override fun onDestroy() {
        // Ads are released with the fragment rather than its view, matching AdManager's
        // fragment-wide lifetime.
        if (adManager != null) adManager!!.destroyAds()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class ProfileRefreshObserver(var profileListBinding: ProfileListBinding,
                                         var fragment: ProfileListFragment
    ) : Observer<Void?> {
        /**
         * Applies the view model's pending binding changes, then redraws every row; adapter must
         * already be set by setupAdapter.
         */
        override fun onChanged(aVoid: Void?) {
            profileListBinding.executePendingBindings()
            fragment.adapter.notifyDataSetChanged()
        }
    }

    private class ProfileSheetObserver(var fragment: ProfileListFragment
    ) : Observer<Void?> {
        override fun onChanged(aVoid: Void?) {
            // Each activation event opens a new confirmation sheet.
            fragment.showConfirmBottomSheet()
        }
    }

    private class ConfirmClickListener(var dialog: BottomSheetDialog,
                                       var fragment: ProfileListFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Reads the binding when the button is clicked. A null view model skips activation,
            // but the sheet still closes.
            val viewModel = fragment.binding.viewModel
            viewModel?.activateSuperStrict()
            dialog.dismiss()
        }
    }

    companion object Factory {
        /**
         * Creates the fragment with no arguments.
         */
        fun create(): ProfileListFragment = ProfileListFragment()
    }

}

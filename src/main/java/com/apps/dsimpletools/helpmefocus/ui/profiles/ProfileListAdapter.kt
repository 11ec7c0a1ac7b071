/*
 * Lists profiles as cards and lets one card at a time be expanded. The adapter holds the profile
 * list and the expanded position. A shared listener is handed to every holder through data
 * binding: it either moves the expanded position and redraws the affected rows, or forwards
 * delete, copy, edit and toggle actions to ProfileViewModel. Each bind creates fresh nested
 * adapters for the active days, the app icons and, when the card is expanded, the time frames. The
 * binding adapters then fill those nested adapters from the bound profile.
 */
package com.apps.dsimpletools.helpmefocus.ui.profiles

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.binding.ProfileListItemBaseBinding
import com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots
import com.apps.dsimpletools.helpmefocus.util.DateUtils.getColumnCount
import timber.log.Timber

class ProfileListAdapter(private val profilesViewModel: ProfileViewModel)
    : RecyclerView.Adapter<ProfileListAdapter.ProfileHolder>() {

    private var profiles: List<ProfileWithAppsTimeSlots> = ArrayList()

    /**
     * Column count for the app-icon grid. It is read from getColumnCount on each view creation and
     * passed to each new holder.
     */
    private var spanCount = 0

    private val listener = object : ProfileActionListener {

        override fun onProfileClick(index: Int) {
            Timber.d(" onProfileClick $index ")

            // Example: with row 2 expanded, tapping row 5 redraws row 2 collapsed and row 5
            // expanded. Tapping row 5 again sets selectedIndex to -1 and redraws row 5 collapsed.
            if (selectedIndex != -1) notifyItemChanged(selectedIndex)
            selectedIndex = if (selectedIndex != index) index else -1
            notifyItemChanged(index)
        }

        override fun onProfileDelete(profile: ProfileWithAppsTimeSlots) {
            Timber.d(" onProfileDelete $profile ")

            // No row is redrawn here; the cleared index takes effect when the updated list is
            // bound.
            selectedIndex = -1
            // Profiles without an id are ignored for delete, edit and toggle.
            profile.profile.id?.let { profilesViewModel.onProfileDelete(it) }
        }

        override fun onProfileCopy(profile: ProfileWithAppsTimeSlots) {
            Timber.d(" onProfileCopy $profile ")
            // Copy is signalled by setting the view model's event value, with the whole profile as
            // payload.
            profilesViewModel.copyProfileEvent.value = profile
        }

        override fun onProfileEdit(profile: ProfileWithAppsTimeSlots) {
            Timber.d(" onProfileEdit $profile ")

            profile.profile.id?.let { profilesViewModel.onProfileAction(it, false) }
        }

        override fun onProfileToggled(profile: ProfileWithAppsTimeSlots, enabled: Boolean) {
            Timber.d(" onProfileActiveStateToggle Profile : $profile, state : $enabled ")
            // Only a real change is forwarded, so a switch rebound to the stored state does not
            // send a toggle.
            if (profile.profile.enabled != enabled) profile.profile.id?.let { profilesViewModel.onProfileToggled(it, enabled) }
        }
    }

    /**
     * Adapter position of the one expanded card, or -1 when no card is expanded.
     */
    private var selectedIndex = -1

    override fun getItemCount(): Int = profiles.size

    override fun onBindViewHolder(holder: ProfileHolder, position: Int) {
        holder.bind(profiles[position], selectedIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileHolder {
        val binding = DataBindingUtil.inflate<ProfileListItemBaseBinding>(
                LayoutInflater.from(parent.context),
                R.layout.profile_list_item,
                parent,
                false
        )

        spanCount = getColumnCount(parent.context)

        return ProfileHolder(binding, profilesViewModel, listener, spanCount)
    }

    fun setProfiles(data: List<ProfileWithAppsTimeSlots>) {
        this.profiles = data
        notifyDataSetChanged()
    }


    class ProfileHolder(
            private val binding: ProfileListItemBaseBinding,
            private val profilesViewModel: ProfileViewModel,
            private val profileUserActionListener: ProfileActionListener,
            private val spanCount: Int
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: ProfileWithAppsTimeSlots, selectedIndex: Int) {
            binding.profile = data
            binding.listener = profileUserActionListener
            // The listener reports this adapterPosition back as the click index, and it is
            // compared with selectedIndex to decide expansion.
            binding.position = adapterPosition
            binding.isExpanded = selectedIndex == adapterPosition

            // Only expanded cards get a time-frame adapter; collapsed cards leave that list
            // without one.
            if (binding.isExpanded as Boolean) {
                binding.expendedLayoutView?.profileTimeFrameList?.adapter = ProfileTimeFramesAdapter(timeFrameListener = null)
            }
            binding.profileStatusMap = profilesViewModel.profileStatusMap
            // Fresh adapters are set before executePendingBindings, so the activeDays and
            // profileApps binding adapters find the adapter types they cast to.
            binding.profileActiveDaysView.adapter = ProfileListActiveDaysAdapter()
            binding.profileActiveDaysView.layoutManager = LinearLayoutManager(
                    binding.root.context, RecyclerView.HORIZONTAL, false
            )
            binding.profileAppsIconList.adapter = ProfileListAppsIconAdapter()
            binding.profileAppsIconList.layoutManager = GridLayoutManager(
                    binding.root.context.applicationContext, spanCount)

            // Runs the bindings now, so a recycled row shows this profile at once instead of on
            // the next frame.
            binding.executePendingBindings()
        }
    }
}

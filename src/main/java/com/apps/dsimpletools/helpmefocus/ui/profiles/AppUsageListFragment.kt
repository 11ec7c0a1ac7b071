/*
 * Shows the app usage list as a fragment of ProfilesActivity. It inflates its binding layout and
 * hands it the activity's view model, so everything the layout shows comes from that shared model.
 * create is the only factory.
 */
package com.apps.dsimpletools.helpmefocus.ui.profiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.apps.dsimpletools.helpmefocus.binding.FragmentAppUsageListBinding
import timber.log.Timber

class AppUsageListFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appUsageListBinding: FragmentAppUsageListBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Skips the log call when no logging tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d(null as Throwable?, " AppUsageListFragment onCreateView  ")
        }
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        appUsageListBinding = FragmentAppUsageListBinding.inflate(inflater, container, false)
        // Casts the host activity, so this fragment only works inside a ProfilesActivity; any
        // other host throws ClassCastException.
        appUsageListBinding.viewModel = (activity as ProfilesActivity).viewModel

        return appUsageListBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object AppUsageListFragmentCompanion {
        fun create(): AppUsageListFragment = AppUsageListFragment()
    }
}

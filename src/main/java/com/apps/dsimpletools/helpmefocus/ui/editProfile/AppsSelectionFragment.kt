/*
 * Shows a dialog for picking which installed apps belong to a profile, with search, filter and
 * sort controls. All of these controls write into one ProfileEditViewModel, which is shared with
 * the host activity. onCreateView inflates the binding, fetches the view model and hands it to the
 * binding and the list adapter, then wires up the toolbar, search box, scroll listener and done
 * button. Search text, filter type and sort order are stored on the view model, and each change is
 * followed by updateFiltering. Pressing done calls refreshProfileApps and closes the dialog, and
 * detaching resets the filters.
 */
package com.apps.dsimpletools.helpmefocus.ui.editProfile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.binding.DialogFragmentAppsSelectionBinding
import com.apps.dsimpletools.helpmefocus.helpers.obtainViewModel
import com.arlib.floatingsearchview.FloatingSearchView
import timber.log.Timber

class AppsSelectionFragment : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: DialogFragmentAppsSelectionBinding

    lateinit var viewModel: ProfileEditViewModel

    private fun setupRecyclerView() {
        // Reads binding.viewModel, so it must run after onCreateView sets it; the adapter then
        // works on the activity's shared view model.
        binding.appsSelectionList.adapter = AppsSelectionAdapter(binding.viewModel)
    }

    private fun setupListeners() {
        binding.appsSelectionList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Shows the done button again once scrolling stops, even if a downward scroll had
                // hidden it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    binding.fabAppSelDone.show()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scrolling down hides the button. Scrolling up shows it, and so does a zero dy,
                // such as a layout pass.
                when {
                    dy > 0 -> binding.fabAppSelDone.hide()
                    else -> binding.fabAppSelDone.show()
                }
            }
        })

        binding.fabAppSelDone.setOnClickListener {
            // Pushes the current selection into the profile before the dialog closes.
            binding.viewModel?.refreshProfileApps()
            dismiss()
        }
    }


    private fun setupSearch() {
        binding.floatingSearchView.setOnQueryChangeListener { oldQuery, newQuery ->
            when {
                (newQuery != oldQuery) -> {
                    binding.viewModel?.apply {
                        filterState.filterText = newQuery.trim()
                        updateFiltering()
                    }
                }
            }
        }

        binding.floatingSearchView.setOnHomeActionClickListener {
            // when back is clicked while its focused
            if (Timber.treeCount() > 0) Timber.d(null as Throwable?, " onHomeActionClick ")
            binding.floatingSearchView.clearSearchFocus()
        }

        binding.floatingSearchView.setOnLeftMenuClickListener(object : FloatingSearchView.OnLeftMenuClickListener {
            override fun onMenuOpened() {
                // when menu button is clicked
                if (Timber.treeCount() > 0) Timber.d(null as Throwable?, " onMenuOpened ")
            }

            override fun onMenuClosed() {
                // when menu button is clicked
                if (Timber.treeCount() > 0) Timber.d(null as Throwable?, " onMenuClosed ")
            }
        })
    }

    private fun dismissFragment() {
        dismiss()
    }

    private fun setupToolbar() {
        binding.toolbar.apply {

            setNavigationIcon(R.drawable.ic_close)
            setNavigationOnClickListener {
                if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "toolbar on click")
                dismissFragment()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.app_select_dialog_filter_menu, menu)
    }


    private fun showFilterMenu(it: View): Boolean {
        // Needs the fragment to be attached, because context!! throws otherwise.
        PopupMenu(context!!, it).run {
            menuInflater.inflate(R.menu.app_select_dialog_filter_menu, menu)
            setOnMenuItemClickListener {
                binding.viewModel?.apply {
                    // Any menu id not listed here falls back to showing all apps.
                    filterState.filterType = when (it.itemId) {
                        R.id.selected_apps_only -> FilterType.SELECTED
                        R.id.un_selected_apps_only -> FilterType.NON_SELECTED
                        R.id.all_apps -> FilterType.ALL
                        else -> FilterType.ALL
                    }
                    updateFiltering()
                }
                // Returning true marks the menu item click as handled.
                true
            }
            show()
        }
        return true
    }

    private fun showSortMenu(view: View): Boolean {
        PopupMenu(context!!, view).run {
            menuInflater.inflate(R.menu.app_select_dialog_sort_menu, menu)
            setOnMenuItemClickListener {
                binding.viewModel?.apply {
                    // Any menu id not listed here falls back to usage-based order.
                    sortOrder = when (it.itemId) {
                        R.id.apps_sort_by_usage -> SortType.USAGE_BASED
                        R.id.apps_sort_by_name -> SortType.ALPHABETICAL
                        else -> SortType.USAGE_BASED
                    }
                    updateFiltering()
                }
                true
            }
            show()
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DialogFragmentAppsSelectionBinding.inflate(inflater, container, false)

        // Obtained with the host activity, not this fragment, so the selection reaches the
        // activity's profile. The cast fails if the host isn't an AppCompatActivity.
        viewModel = (activity as AppCompatActivity).obtainViewModel(
            ProfileEditViewModel::class.java)

        binding.viewModel = viewModel
        // Each non-null View from permissionClickEvent anchors the filter popup. Observing with
        // this fragment as owner stops delivery once the fragment is destroyed.
        viewModel.permissionClickEvent.observe(this, Observer {
            it?.let { showFilterMenu(it) }
        })

        // Each non-null View from supportClickEvent anchors the sort popup.
        viewModel.supportClickEvent.observe(this, Observer {
            it?.let { showSortMenu(it) }
        })
        setupRecyclerView()
        setupToolbar()
        setupSearch()
        setupListeners()
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "onDetach")
        // The view model belongs to the activity and outlives this dialog, so the filter state is
        // reset when the dialog detaches.
        viewModel.updateFiltering(resetFilters = true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object FragmentFactory {
        /**
         * Takes no arguments, because the dialog gets all its state from the activity's view
         * model.
         */
        fun newInstance(): AppsSelectionFragment {
            return AppsSelectionFragment()
        }
    }
}

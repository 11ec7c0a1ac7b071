/*
 * Lets the user choose apps and a duration for an instant block, with the app list shown in a
 * bottom sheet below the main content. onCreateView inflates the binding, takes its view model
 * from the hosting InstantBlockActivity, observes the view model's filter-click and block events,
 * and then wires data binding and the button. The button asks the view model to confirm the
 * selection. When it fires blockEvent, a dialog bound to the same view model opens, and only its
 * positive button saves the settings. Choices in the filter and sort popup menus are written into
 * the view model, which then re-runs its filtering.
 */
package com.apps.dsimpletools.helpmefocus.ui.instantBlock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.binding.FragmentInstantBlockBinding
import com.apps.dsimpletools.helpmefocus.binding.InstantBlockBindingBase
import com.apps.dsimpletools.helpmefocus.ui.editProfile.AppsSelectionAdapter
import com.apps.dsimpletools.helpmefocus.ui.editProfile.FilterType
import com.apps.dsimpletools.helpmefocus.ui.editProfile.SortType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import androidx.databinding.DataBindingUtil

class InstantBlockFragment : Fragment() {

    /**
     * These three fields are assigned in onCreateView, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : FragmentInstantBlockBinding

    lateinit var viewModel: InstantBlockViewModel

    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    companion object Factory {
        fun create(): InstantBlockFragment {
            return InstantBlockFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindViewModel() {
        // The ?. calls skip a binding whose included layout is null instead of failing.
        binding.contentBinding?.viewModel = viewModel
        binding.contentBinding?.listener = viewModel
        binding.appSelectionLayout?.block = viewModel

        // The adapter gets the same view model instance that holds the block settings.
        binding.appSelectionLayout?.recyclerView?.adapter =
            AppsSelectionAdapter(viewModel)
    }

    private fun setupListeners() {
        binding.fab.setOnClickListener {
            // confirmSelection raises either emptySelectionEvent or blockEvent. Only blockEvent is
            // observed here, and it leads to onStartBlockRequested.
            viewModel.confirmSelection()
        }
    }

    private fun onStartBlockConfirmed() {
        // With the default stopBlock = false, this stores an enabled block that ends hours plus
        // minutes from now.
        viewModel.saveSettings()
    }

    private fun onStartBlockRequested() {
        if (isBlockAllowed()) {
            // Copying the context into a local lets the null check below apply to it for the whole
            // dialog block.
            val context = context

            if (context != null) {
                MaterialDialog(context).show {
                    title(R.string.instant_block_start_block_dialog_title)
                    customView(R.layout.instant_block_dialog_layout)
                    positiveButton(R.string.instant_block_dialog_str) {
                        onStartBlockConfirmed()
                    }
                    negativeButton(R.string.cancel_string)
                    // getCustomView is non-null here because customView was set just above.
                    // Binding the dialog layout to the view model lets the dialog show the current
                    // choices.
                    getCustomView()!!.apply {
                        val dialogBinding = DataBindingUtil.bind<InstantBlockBindingBase>(this)
                        dialogBinding?.viewModel = viewModel
                        dialogBinding?.item = viewModel
                    }
                }
            }
        }
    }

    private fun isBlockAllowed() : Boolean {
        return true
    }

    private fun showFilterMenu(view: View) : Boolean {

        // The !! throws if the fragment is not attached when the menu is requested.
        val context = context!!

        val menu = PopupMenu(context, view)
        menu.menuInflater.inflate(R.menu.app_select_dialog_filter_menu, menu.menu)

        menu.setOnMenuItemClickListener {item ->
            viewModel.apply {
                // Unknown item ids fall back to showing all apps.
                filterState.filterType = when(item.itemId) {
                    R.id.all_apps -> FilterType.ALL
                    R.id.selected_apps_only -> FilterType.SELECTED
                    R.id.un_selected_apps_only -> FilterType.NON_SELECTED
                    else -> FilterType.ALL
                }
                updateFiltering()
            }
            // Returning true marks the menu click as handled.
            true
        }

        menu.show()
        return true
    }

    private fun showSortMenu() : Boolean {
        val context = context!!

        // The popup is anchored to the view the activity holds for the sort_apps menu item. The !!
        // throws if that view is not found.
        val view = activity?.run { findViewById<View>(R.id.sort_apps) }!!

        val menu = PopupMenu(context, view)
        menu.menuInflater.inflate(R.menu.app_select_dialog_sort_menu, menu.menu)

        menu.setOnMenuItemClickListener {item ->
            viewModel.apply {
                sortOrder = ( when(item.itemId) {
                    R.id.apps_sort_by_name -> SortType.ALPHABETICAL
                    R.id.apps_sort_by_usage -> SortType.USAGE_BASED
                    else -> SortType.ALPHABETICAL
                })
                updateFiltering()
            }
            true
        }
        menu.show()
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.app_select_dialog_menu_icon, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = FragmentInstantBlockBinding.inflate(inflater, container, false).apply {
            // BottomSheetBehavior.from throws if the sheet root is not a CoordinatorLayout child
            // with a bottom sheet behavior.
            bottomSheetBehavior = BottomSheetBehavior.from<View>(appSelectionLayout.root)
            contentBinding?.root?.viewTreeObserver?.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The peek height is whatever is left below the content. For example, 1800 px
                    // of main content minus a 1200 px content block gives 600 px. The listener is
                    // never removed, so this is recomputed on every layout pass.
                    bottomSheetBehavior.peekHeight =
                        instantBlockMainContent.height - contentBinding?.root?.height!!
                }
            })
        }
        this.binding = binding

        this.viewModel = (activity as InstantBlockActivity).createViewModel().apply {
            // The event carries the clicked filter view, which anchors the popup. Null values are
            // ignored.
            permissionClickEvent.observe(this@InstantBlockFragment, Observer { v -> if (v != null) showFilterMenu(v) })
            blockEvent.observe(this@InstantBlockFragment, Observer { onStartBlockRequested() })
        }

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked.
        setHasOptionsMenu(true)

        bindViewModel()
        setupListeners()

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning false for other items leaves them to other handlers.
        if (item.itemId != R.id.sort_apps) return false
        return showSortMenu()
    }
}

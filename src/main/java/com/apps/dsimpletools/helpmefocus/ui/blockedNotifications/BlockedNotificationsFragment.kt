/*
 * Shows the blocked notifications in a RecyclerView and forwards swipes to the view model.
 * onCreateView inflates the binding, takes the view model from the host activity, and picks the
 * adapter and swipe callback by SDK level. onActivityCreated, which runs after it, refreshes the
 * view model. It then either copies the service's notifications into the view model's list or
 * fires the access warning for the activity to show.
 */
package com.apps.dsimpletools.helpmefocus.ui.blockedNotifications

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.apps.dsimpletools.helpmefocus.binding.BlockedNotificationsBinding
import com.apps.dsimpletools.helpmefocus.customviews.DividerItemDecoration

class BlockedNotificationsFragment : Fragment(), SwipeActionListener {

    companion object {
        fun newInstance() = BlockedNotificationsFragment()
    }

    lateinit var viewModel: BlockedNotificationsViewModel
    lateinit var binding: BlockedNotificationsBinding

    private fun observeBlockedNotifications() {
        // Each emission replaces the whole contents of the view model's list; a null emission is
        // ignored and the previous rows stay.
        viewModel.notificationTrackService.notificationsLiveData.observe(this) {
            if (it != null) {
                viewModel.notifications.clear()
                viewModel.notifications.addAll(it)
            }
        }
    }

    private fun setupRecyclerView() {
        // API 24 (N) and above get the richer row layout. updateBlockedNotifications casts to the
        // same class using the same test, so both checks must stay in step.
        binding.list.adapter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            BlockedNotificationsPostNougatAdapter(viewModel)
        } else {
            BlockedNotificationsPreNougatAdapter(viewModel)
        }
        binding.list.addItemDecoration(DividerItemDecoration(binding.list.context))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            val callback = BlockedNotificationSwipeCallback(0, ItemTouchHelper.LEFT, this)
            ItemTouchHelper(callback)
                .apply { attachToRecyclerView(binding.list) }
        } else {
            val callback = BlockedAppSwipeCallback(0, ItemTouchHelper.LEFT, this)
            ItemTouchHelper(callback)
                .apply { attachToRecyclerView(binding.list) }
        }

    }

    /**
     * Only left swipes are enabled; a null position does nothing.
     */
    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder?, swipeDirection: Int, position: Int?) {
        if (position != null) {
            viewModel.removeNotification(position)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // refresh must run first, because it decides what isServiceAttached returns and fills the
        // list when the service is already running.
        viewModel.refresh()
        if (viewModel.isServiceAttached()) {
            observeBlockedNotifications()
        } else {
            viewModel.accessWarningEvent.call()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BlockedNotificationsBinding.inflateLayout(inflater, container, false)
        viewModel = (activity as BlockedNotificationsActivity).obtainViewModel()
        binding.viewModel = viewModel
        setupRecyclerView()
        return binding.root
    }

}

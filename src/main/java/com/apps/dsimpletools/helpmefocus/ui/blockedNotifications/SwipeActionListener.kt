/*
 * Callback through which the swipe callbacks report a finished swipe to the screen that owns the
 * list.
 */
package com.apps.dsimpletools.helpmefocus.ui.blockedNotifications

import androidx.recyclerview.widget.RecyclerView

/**
 * Told which row was swiped away; position is null when the row is no longer in the adapter.
 */
interface SwipeActionListener {
    fun onItemSwiped(viewHolder: RecyclerView.ViewHolder?, swipeDirection: Int, position: Int?)
}

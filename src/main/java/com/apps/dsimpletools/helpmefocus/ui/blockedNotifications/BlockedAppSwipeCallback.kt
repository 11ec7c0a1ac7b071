/*
 * Reuses the whole swipe behaviour and changes only which view slides, reading it from a
 * PreNougatViewHolder; any other holder type throws ClassCastException.
 */
package com.apps.dsimpletools.helpmefocus.ui.blockedNotifications

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The same swipe for the pre-Nougat rows, whose binding names the foreground differently.
 */
class BlockedAppSwipeCallback(dragDirs: Int, swipeDirs: Int, listener: SwipeActionListener)
    : BlockedNotificationSwipeCallback(dragDirs, swipeDirs, listener) {

    override fun foregroundView(viewHolder: RecyclerView.ViewHolder): View =
        (viewHolder as BlockedNotificationsPreNougatAdapter.PreNougatViewHolder).binding.foreground
}

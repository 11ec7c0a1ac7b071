/*
 * Drives ItemTouchHelper with a SimpleCallback whose drawing hooks all act on foregroundView
 * instead of the whole row. Dragging is switched off, and selection, drawing and clearing move
 * only that view. onSwiped hands the holder, the direction and a nullable position to the
 * listener. Subclasses change only foregroundView.
 */
package com.apps.dsimpletools.helpmefocus.ui.blockedNotifications

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe support for the notification rows: only the row's view_foreground slides, uncovering the
 * delete background behind it; a finished swipe is reported to the listener.
 */
open class BlockedNotificationSwipeCallback(dragDirs: Int, swipeDirs: Int, private val listener: SwipeActionListener)
    : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    /**
     * Casts to PostNougatViewHolder, so this class must serve that adapter's rows; another holder
     * type throws.
     */
    open fun foregroundView(viewHolder: RecyclerView.ViewHolder): View =
        (viewHolder as BlockedNotificationsPostNougatAdapter.PostNougatViewHolder).binding.foreground

    /**
     * Returning false rejects every move, so drag directions passed in never reorder rows.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    /**
     * ItemTouchHelper passes a null holder when the swipe ends and the state goes idle; nothing is
     * selected then.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (viewHolder != null) {
            getDefaultUIUtil().onSelected(foregroundView(viewHolder))
        }
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        getDefaultUIUtil().onDraw(c, recyclerView, foregroundView(viewHolder), dX, dY, actionState, isCurrentlyActive)
    }

    override fun onChildDrawOver(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder?,
                                 dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        if (viewHolder != null) {
            getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundView(viewHolder), dX, dY, actionState, isCurrentlyActive)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Resets the foreground's translation, so a recycled row does not reappear half swiped.
        getDefaultUIUtil().clearView(foregroundView(viewHolder))
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        listener.onItemSwiped(viewHolder, direction, if (position == RecyclerView.NO_POSITION) null else position)
    }
}

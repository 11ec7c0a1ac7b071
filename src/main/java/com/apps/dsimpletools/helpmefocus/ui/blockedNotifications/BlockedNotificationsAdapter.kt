/*
 * Base RecyclerView adapter that holds the notification list and passes each row's item to its
 * holder's bind. Subclasses only supply onCreateViewHolder and a concrete holder.
 */
package com.apps.dsimpletools.helpmefocus.ui.blockedNotifications

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.apps.dsimpletools.helpmefocus.model.NotificationData

abstract class BlockedNotificationsAdapter
    : RecyclerView.Adapter<BlockedNotificationsAdapter.BlockedNotificationsViewHolder>() {

    private var items: MutableList<NotificationData> = ArrayList()

    abstract class BlockedNotificationsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: NotificationData)
    }

    override fun getItemCount()= items.size

    override fun onBindViewHolder(holder: BlockedNotificationsViewHolder, position: Int) {
        holder.bind(items[position])
    }

    // Replaces the list reference rather than copying the data, then notifyDataSetChanged rebinds
    // every visible row.
    fun updateItems(data: List<NotificationData>) {
        items = data as MutableList<NotificationData>
        notifyDataSetChanged()
    }
}

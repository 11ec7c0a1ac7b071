/*
 * Data binding adapter for the app:blockedNotifications attribute that hands the new list to the
 * RecyclerView's adapter. The adapter must already be set, and be the class the fragment installed
 * for this SDK level, or the cast throws.
 */
package com.apps.dsimpletools.helpmefocus.ui.blockedNotifications

import android.os.Build
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.apps.dsimpletools.helpmefocus.model.NotificationData

@BindingAdapter("app:blockedNotifications")
fun updateBlockedNotifications(recyclerView: RecyclerView, blockedNotifications: List<NotificationData>) {

    val adapter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        recyclerView.adapter as BlockedNotificationsPostNougatAdapter
    } else {
        recyclerView.adapter as BlockedNotificationsPreNougatAdapter
    }

    adapter.updateItems(blockedNotifications)
}

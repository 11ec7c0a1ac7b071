/*
 * Adapter for devices below API 24, with a simpler row that holds only the title, text, an
 * optional large icon and a relative time. No app label, sub text, small icon or tint is set.
 * Tapping a row sends its content intent, if any, and then asks the view model to remove that
 * position.
 */
package com.apps.dsimpletools.helpmefocus.ui.blockedNotifications

import android.app.PendingIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.binding.NotificationItemBaseBinding
import com.apps.dsimpletools.helpmefocus.model.NotificationData
import com.apps.dsimpletools.helpmefocus.util.DateUtils

class BlockedNotificationsPreNougatAdapter(private val viewModel: BlockedNotificationsViewModel)
    : BlockedNotificationsAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockedNotificationsAdapter.BlockedNotificationsViewHolder {
        return PreNougatViewHolder(
            DataBindingUtil
                .inflate(
                    LayoutInflater.from(parent.context), R.layout.blocked_notification_list_item_pre_nougat, parent, false
                ), viewModel)
    }

    class PreNougatViewHolder(val binding: NotificationItemBaseBinding, val viewModel: BlockedNotificationsViewModel)
        : BlockedNotificationsAdapter.BlockedNotificationsViewHolder(binding.root) {

        override fun bind(item: NotificationData) {
            binding.notificationTitlePreNougat.text = item.contentTitle
            binding.notificationInfoTextPreNougat.text = item.contentText

            item.run {
                // Reset on every bind so a recycled row shows a large icon only when its current
                // item has one.
                binding.notificationSenderIconPreNougat.visibility = View.GONE

                this.largeIcon?.run {
                    binding.notificationSenderIconPreNougat.visibility = View.VISIBLE
                    binding.notificationSenderIconPreNougat.setImageBitmap(this)
                }

                binding.notificationTimePreNougat.text = DateUtils.formatRelativeTime(this.timestamp,
                    binding.root.context
                )
            }

            binding.root.setOnClickListener {
                item.contentIntent?.run {
                    try {
                        // A cancelled PendingIntent is only logged, and the row is still removed
                        // below.
                        this.send()
                    }catch (e: PendingIntent.CanceledException) {
                        e.printStackTrace()
                    }
                }
                viewModel.removeNotification(adapterPosition)

            }
        }
    }

}

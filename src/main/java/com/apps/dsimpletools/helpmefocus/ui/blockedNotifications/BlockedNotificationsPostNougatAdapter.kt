/*
 * Adapter for API 24 and above. Its rows show the app label, title, text, an optional sub text,
 * small and large icons, a relative time and an app tint. Each holder refills every field on bind
 * and resets the optional views first, because recycled rows keep the previous item's state.
 * Tapping a row fires the notification's content intent and then removes the row through the view
 * model.
 */
package com.apps.dsimpletools.helpmefocus.ui.blockedNotifications

import android.app.PendingIntent
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.binding.ListItemBinding
import com.apps.dsimpletools.helpmefocus.model.IconNotificationData
import com.apps.dsimpletools.helpmefocus.model.NotificationData
import com.apps.dsimpletools.helpmefocus.util.DateUtils

@RequiresApi(Build.VERSION_CODES.N)
class BlockedNotificationsPostNougatAdapter(private val viewModel: BlockedNotificationsViewModel)
    : BlockedNotificationsAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostNougatViewHolder {
        return PostNougatViewHolder(
            DataBindingUtil
                .inflate(
                    LayoutInflater.from(parent.context), R.layout.blocked_notification_list_item, parent, false
                ), viewModel)
    }

    class PostNougatViewHolder(val binding: ListItemBinding, val viewModel: BlockedNotificationsViewModel)
        : BlockedNotificationsAdapter.BlockedNotificationsViewHolder(binding.root) {

        override fun bind(item: NotificationData) {
            binding.notificationTitle.text = item.contentTitle
            binding.notificationSenderAppView.text = item.appLabel
            binding.notificationInfoText.text = item.contentText

            item.run {
                // Hidden by default and shown only when subText is non-null, so a recycled row
                // never keeps an old sub text; for example, "Inbox" is shown as " - Inbox".
                binding.notificationSubText.visibility = View.GONE

                this.subText?.run {
                    binding.notificationSubText.visibility = View.VISIBLE
                    binding.notificationSubText.text = " - $this"
                }


                // Cleared first so a row whose item has no icon doesn't show the previous icon.
                // The cast requires every item on this path to be IconNotificationData; otherwise
                // bind throws ClassCastException.
                binding.iconView.setImageDrawable(null)
                (this as IconNotificationData)
                    .icon?.run {
                        binding.iconView.setImageIcon(this)
                    }

                binding.notificationSenderIcon.visibility = View.GONE

                this.largeIcon?.run {
                    binding.notificationSenderIcon.visibility = View.VISIBLE
                    binding.notificationSenderIcon.setImageBitmap(this)
                }

                binding.notificationTime.text = DateUtils.formatRelativeTime(this.timestamp,
                    binding.root.context
                )

                // Grey is the default on every bind. A color other than 0 or 1 is used as the
                // colour value.
                binding.iconView.setColorFilter(Color.GRAY)
                binding.notificationSenderAppView.setTextColor(Color.GRAY)

                if (this.color != 0 && this.color != 1) {
                    binding.notificationSenderAppView.setTextColor(this.color)
                    binding.iconView.setColorFilter(this.color)
                }
            }

            binding.root.setOnClickListener {
                item.contentIntent?.run {
                    try {
                        this.send()
                    }catch (e: PendingIntent.CanceledException) {
                        e.printStackTrace()
                    }
                }
                // adapterPosition is read at click time, not at bind time, so it matches the row's
                // current place. When it is NO_POSITION (-1), removeNotification ignores it
                // through its position >= 0 check.
                viewModel.removeNotification(adapterPosition)

            }
        }
    }

}

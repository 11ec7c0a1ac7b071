/*
 * Shows a profile's time slots as RecyclerView rows through data binding. The list is swapped in
 * whole by setItems, which redraws every row. Each holder binds a slot's object, its position, its
 * start and end times in 12-hour form, and the two optional handlers. One adapter-wide flag,
 * handed to every holder it creates, decides whether each row's delete button shows.
 */
package com.apps.dsimpletools.helpmefocus.ui.profiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.binding.EditProfileBinding
import com.apps.dsimpletools.helpmefocus.model.ProfileTimeSlot
import com.apps.dsimpletools.helpmefocus.ui.editProfile.AppItemCallback
import com.apps.dsimpletools.helpmefocus.ui.editProfile.ItemPositionListener
import com.apps.dsimpletools.helpmefocus.util.DateUtils

/**
 * With the defaults, rows hide the delete button and the binding gets null handlers.
 */
class ProfileTimeFramesAdapter(private val showDelete: Boolean = false,
                               private val editHandler: ItemPositionListener? = null,
                               private val timeFrameListener: AppItemCallback? = null
                               ) : RecyclerView.Adapter<ProfileTimeFramesAdapter.TimeFrameViewHolder>() {

    /**
     * setItems stores the caller's list itself rather than a copy, so later changes to that list
     * reach the rows only after a new notify.
     */
    private var items: MutableList<ProfileTimeSlot> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: TimeFrameViewHolder, position: Int) {
        val timeFrame = items.get(position)
        holder.bind(timeFrame, editHandler, timeFrameListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeFrameViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val binding: EditProfileBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.profile_list_time_frames_item, parent, false)
        return TimeFrameViewHolder(binding, showDelete)
    }

    fun setItems(data: MutableList<ProfileTimeSlot>) {
        items = data
        // Redraws all rows, since the new list may differ anywhere.
        notifyDataSetChanged()
    }

    class TimeFrameViewHolder(private val binding: EditProfileBinding, private val showDelete: Boolean) : RecyclerView.ViewHolder(binding.root) {

        fun bind(timeFrame: ProfileTimeSlot,
                 editHandler:ItemPositionListener?,
                 timeFrameListener: AppItemCallback?) {
            binding.timeRange = timeFrame
            // itemPosition holds the row's adapter position at bind time.
            binding.itemPosition = adapterPosition
            // Builds "H:M" without zero padding, so 9 and 5 give "9:5".
            binding.startTime = DateUtils.to12HourTime(timeFrame.profileStartHour.toString()+":" + timeFrame.profileStartMinute)
            binding.endTime = DateUtils.to12HourTime(timeFrame.profileEndHour.toString() +":" + timeFrame.profileEndMinute)
            binding.editHandler = editHandler
            binding.schedule = timeFrameListener
            var button : Button =  binding.root.findViewById(R.id.deleteButton)
            // GONE also frees the button's space, while INVISIBLE would keep it.
            button.visibility = if(showDelete) View.VISIBLE else View.GONE
        }
    }
}

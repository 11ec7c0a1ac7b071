/*
 * Shows a profile's seven weekday labels as a strip and marks the ones set in its day mask. The
 * labels are built once in init, in the week order given by getFirstDayIndex. setActiveDays turns
 * an Int mask into the list of matching labels. Binding then tests each row's label against that
 * list by string equality, so both lists must come from getDayName with the same rotation index.
 */
package com.apps.dsimpletools.helpmefocus.ui.profiles

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.util.DaysOfWeek
import com.apps.dsimpletools.helpmefocus.util.DateUtils.getDayName
import com.apps.dsimpletools.helpmefocus.util.DateUtils.getFirstDayIndex
import com.apps.dsimpletools.helpmefocus.util.WeekdayOrder.rotatedDayOrder
import java.util.LinkedList

class ProfileListActiveDaysAdapter : RecyclerView.Adapter<ProfileListActiveDaysAdapter.ActiveDaysHolder>() {

    /**
     * Filled only in init, so the strip always has exactly seven rows.
     */
    private val weekDays: MutableList<String> = LinkedList()
    /**
     * Labels of the active days. It is empty until setActiveDays runs, so every day starts out
     * unselected.
     */
    private var selectedDays: List<String> = ArrayList()

    init {
        val rotationIdx = getFirstDayIndex()
        for (idx in 0..6) {
            weekDays.add(getDayName(idx, rotationIdx))
        }
    }

    // Day labels of the days contained in [days], in the adapter's week order.
    private fun selectedDaysFor(days: DaysOfWeek?): List<String> {
        val list = LinkedList<String>()
        val rotationIdx = getFirstDayIndex()
        if (days != null) {
            val daysSet = days.days

            // order[idx] is the day at position idx of the rotated week, so a match adds the same
            // label that init produced for that position.
            val order = rotatedDayOrder()

            for (idx in 0..6) {
                if (daysSet.contains(order[idx])) {
                    list.add(getDayName(idx, rotationIdx))
                }
            }
        }
        return list
    }

    override fun getItemCount(): Int = weekDays.size

    override fun onBindViewHolder(holder: ActiveDaysHolder, position: Int) {
        holder.bind(weekDays[position], selectedDays.contains(weekDays[position]))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveDaysHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.profile_list_active_day_list, parent, false)
        return ActiveDaysHolder(view)
    }


    fun setActiveDays(days: Int) {
        selectedDays = selectedDaysFor(DaysOfWeek(days))
        // The whole strip is redrawn, because any subset of the seven days may have changed.
        notifyDataSetChanged()
    }

    class ActiveDaysHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val weekDayLabel: TextView = itemView.findViewById(R.id.weekday_label)

        fun bind(weekDayLabel: String, selected: Boolean) {
            this.weekDayLabel.text = weekDayLabel
            // Selected days are enabled and bold; the rest are disabled and use the default
            // typeface.
            this.weekDayLabel.isEnabled = selected
            this.weekDayLabel.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }

    }
}

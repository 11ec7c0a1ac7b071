/*
 * Shows FAQ entries as an accordion in which at most one row is expanded. All view holders share
 * one click listener, which toggles selectedPosition and refreshes the affected rows. Binding then
 * expands only the row whose position matches. submitList swaps in the whole list and redraws
 * every row.
 */
package com.apps.dsimpletools.helpmefocus.ui.faq

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.binding.FaqItemBindingBase
import timber.log.Timber

class FaqListAdapter : RecyclerView.Adapter<FaqListAdapter.FaqViewHolder>() {

    private var items: List<FaqItem> = ArrayList()
    /**
     * A value of -1 means no row is expanded.
     */
    private var selectedPosition = -1
    private val itemClickListener = object : FaqItemClickListener {
        override fun onItemClick(position: Int) {
            if (Timber.treeCount() > 0) {
                Timber.d(null as Throwable?, "faq item clicked. pos : $position")
            }

            // The previously expanded row is redrawn first so that it collapses. For example, with
            // row 2 open, tapping row 5 refreshes row 2, sets the selection to 5 and refreshes row
            // 5. Tapping row 5 again sets the selection to -1 and refreshes row 5 collapsed.
            if (selectedPosition != -1) {
                notifyItemChanged(selectedPosition)
            }

            selectedPosition = if (selectedPosition != position) {
                position
            } else {
                -1
            }

            notifyItemChanged(position)

        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        holder.bind(items[position], selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
        val binding =
            DataBindingUtil.inflate<FaqItemBindingBase>(
                LayoutInflater.from(parent.context),
                R.layout.faq_layout_list_item,
                parent,
                false
            );
        return FaqViewHolder(binding, itemClickListener)
    }

    fun submitList(data: List<FaqItem>) {
        items = data
        notifyDataSetChanged()
    }

    class FaqViewHolder(
        private val binding: FaqItemBindingBase,
        private val clickListener: FaqItemClickListener
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FaqItem, selectedPosition: Int) {
            binding.listener = clickListener
            binding.question = item.question
            binding.answer = item.answer
            // The holder's current adapter position is stored so that the listener reports the
            // row's place in the list.
            binding.position = adapterPosition
            binding.isExpanded = selectedPosition == adapterPosition
        }
    }
}

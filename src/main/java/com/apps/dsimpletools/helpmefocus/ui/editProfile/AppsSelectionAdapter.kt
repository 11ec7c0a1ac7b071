/*
 * Shows a list of InstalledApplication items in a RecyclerView through data binding. setApps swaps
 * in a new list and redraws every row. onCreateViewHolder inflates a row binding and gives each
 * holder the view model's totalUsageTime, which bindItem writes into the binding's value variable
 * next to the item.
 */
package com.apps.dsimpletools.helpmefocus.ui.editProfile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.applist.AppListViewModel
import com.apps.dsimpletools.helpmefocus.binding.DialogFragmentAppsSelectionListItemBinding
import com.apps.dsimpletools.helpmefocus.model.InstalledApplication

class AppsSelectionAdapter(private val viewModel: AppListViewModel?) :
        RecyclerView.Adapter<AppsSelectionAdapter.AppsSelectionViewHolder>() {
    private var apps: List<InstalledApplication> = ArrayList()

    class AppsSelectionViewHolder(private val binding: DialogFragmentAppsSelectionListItemBinding,
                                  private val viewModelId: Long)
        : RecyclerView.ViewHolder(binding.root) {

        fun bindItem(item: InstalledApplication) {
            binding.viewModel = item
            binding.value = viewModelId
        }
    }

    override fun getItemCount(): Int {
        return apps.size
    }

    override fun onBindViewHolder(holder: AppsSelectionViewHolder, position: Int) {
        // Skips positions past the current list instead of throwing.
        if (position < apps.size) {
            holder.bindItem(apps[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppsSelectionViewHolder {
        val binding: DialogFragmentAppsSelectionListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.dialog_fragment_apps_selection_list_item, parent, false)
        // totalUsageTime is read once per holder here, so holders created before it changes keep
        // the old value; a null view model gives 0.
        return AppsSelectionViewHolder(binding, viewModel?.totalUsageTime ?: 0L)

    }

    fun setApps(list: List<InstalledApplication>?) {
        // A null list is ignored, and the previous list stays shown.
        list?.let {
            apps = list
            notifyDataSetChanged()
        }
    }
}

/*
 * Shows each package id string of a list as one row of a RecyclerView. Each row is inflated from a
 * data-bound layout, and the id is written into the binding's text. setData swaps in a new list
 * and redraws every row.
 */
package com.apps.dsimpletools.helpmefocus.ui.instantBlock

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.binding.ImageTextBinding

/**
 * Adapter which shows an icon item for each package id of a list of apps.
 */
class AppIconsAdapter : RecyclerView.Adapter<AppIconsAdapter.AppIconViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until setData is called.
     */
    private var packages: List<String> = ArrayList()

    override fun getItemCount(): Int {
        return packages.size
    }

    override fun onBindViewHolder(holder: AppIconViewHolder, position: Int) {
        holder.bindPackageId(packages[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppIconViewHolder {
        val binding = DataBindingUtil.inflate<ImageTextBinding>(
            LayoutInflater.from(parent.context),
            R.layout.profile_list_app_icons_item,
            parent,
            false)
        val view = binding.root
        return AppIconViewHolder(view, binding)
    }

    fun setData(data: List<String>) {
        // Replaces the whole list and tells the RecyclerView that any row may have changed, so
        // every visible row is rebound with the new ids.
        packages = data
        notifyDataSetChanged()
    }

    class AppIconViewHolder(itemView: View, private val binding: ImageTextBinding) : RecyclerView.ViewHolder(itemView) {

        fun bindPackageId(packageId: String) {
            binding.setText(packageId)
        }
    }

}

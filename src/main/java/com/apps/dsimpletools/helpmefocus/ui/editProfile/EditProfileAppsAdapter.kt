/*
 * Lists a profile's applications, showing each app's installed label and binding a delete handler
 * together with the row's position. setItems replaces the whole list and redraws every row.
 * onCreateViewHolder inflates a data-bound row, and onBindViewHolder fills it through
 * AppViewHolder.bind.
 */
package com.apps.dsimpletools.helpmefocus.ui.editProfile

import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.binding.EditProfileItemBinding
import com.apps.dsimpletools.helpmefocus.helpers.getInstalledAppLabel
import com.apps.dsimpletools.helpmefocus.model.ProfileApplication

class EditProfileAppsAdapter(
    private val packageManager: PackageManager,
    private val deleteBtnListener: ItemPositionListener
) : RecyclerView.Adapter<EditProfileAppsAdapter.AppViewHolder>() {

    /**
     * Empty until setItems is called, then holds the caller's list itself rather than a copy.
     */
    private var items: List<ProfileApplication> = mutableListOf()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        holder.bind(items.get(position), deleteBtnListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val binder = DataBindingUtil.inflate<EditProfileItemBinding>(
            LayoutInflater.from(parent.context), R.layout.profile_edit_apps_list_item,
            parent, false
        )
        return AppViewHolder(binder, packageManager)
    }

    fun setItems(data: List<ProfileApplication>) {
        this.items = data
        notifyDataSetChanged()
    }


    class AppViewHolder(
        private val binding: EditProfileItemBinding,
        private val packageManager: PackageManager
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun getAppLabel(appPackage: String): String {
            // An app whose label lookup returns null gets an empty title.
            return packageManager.getInstalledAppLabel(appPackage) ?: ""
        }

        fun bind(item: ProfileApplication, listener: ItemPositionListener) {
            binding.title = getAppLabel(item.applicationId)
            binding.handler = listener
            // adapterPosition is the value the delete handler receives to identify this row.
            binding.position = adapterPosition
            binding.profile = item
            // Marks the holder as non-recyclable, so RecyclerView does not reuse it for other
            // rows.
            setIsRecyclable(false)
        }
    }
}

/*
 * Grid of the apps in one profile card. The profileApps binding adapter fills it through setApps.
 * Each row binds only the application id as the item's text, and the item layout decides how that
 * id is shown.
 */
package com.apps.dsimpletools.helpmefocus.ui.profiles

import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.binding.ImageTextBinding
import com.apps.dsimpletools.helpmefocus.model.ProfileApplication

class ProfileListAppsIconAdapter : RecyclerView.Adapter<ProfileListAppsIconAdapter.AppsIconHolder>() {

    /**
     * Replaced as a whole by setApps; the adapter never modifies the list itself.
     */
    private var apps : List<ProfileApplication> = ArrayList()
    private lateinit var displayMetrics : DisplayMetrics
    private var widthDp : Float = 0f
    override fun getItemCount(): Int = apps.size

    override fun onBindViewHolder(holder: AppsIconHolder, position: Int) {
        holder.bindPackage(apps[position].applicationId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppsIconHolder {
        val binding = DataBindingUtil.inflate<ImageTextBinding>(
                LayoutInflater.from(parent.context),
                R.layout.profile_list_app_icons_item,
                parent,
                false
        )

        displayMetrics = parent.context.resources.displayMetrics
        widthDp = displayMetrics.widthPixels / displayMetrics.density

        return AppsIconHolder(binding.root, binding)
    }

    fun setApps(data: List<ProfileApplication>) {
        this.apps = data
        // Every row is redrawn, because the new list is unrelated to the old one.
        notifyDataSetChanged()
    }


    class AppsIconHolder(itemView: View, private val binding: ImageTextBinding) : RecyclerView.ViewHolder(itemView) {


         fun bindPackage(packageId: String) {
            // Only the id string is bound to the row.
            binding.text = packageId
        }
    }
}

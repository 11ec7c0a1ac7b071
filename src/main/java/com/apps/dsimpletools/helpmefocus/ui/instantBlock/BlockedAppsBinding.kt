/*
 * Data-binding adapter that passes the bound string list to a RecyclerView whose adapter must
 * already be an AppIconsAdapter, or the cast throws.
 */
package com.apps.dsimpletools.helpmefocus.ui.instantBlock

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

@BindingAdapter(value = ["app:blockedAppIcons"])
fun setBlockedApps(recycleView: RecyclerView, blockedApps: List<String>) {
    val adapter = recycleView.adapter as AppIconsAdapter
    adapter.setData(blockedApps)
}

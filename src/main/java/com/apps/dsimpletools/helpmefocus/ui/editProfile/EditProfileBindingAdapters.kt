/*
 * Data binding adapters for the profile edit screens: they format a usage duration, toggle an
 * empty-list warning, push lists into the two RecyclerView adapters, color error text and set a
 * progress bar percentage. Each is static so generated binding code can call it from layout
 * attributes.
 */
package com.apps.dsimpletools.helpmefocus.ui.editProfile

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.model.InstalledApplication
import com.apps.dsimpletools.helpmefocus.model.ProfileApplication
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.math.floor

object EditProfileBindingAdapters {
    @BindingAdapter("usageTime")
    @JvmStatic
    fun setUsageTimeText(textView: TextView, timeInMillis: Long) {
        // Example: 5,400,000 ms gives hour 1 and minutes 90 % 60 = 30; the hours text takes the
        // plural form for the hour count.
        val hour = TimeUnit.MILLISECONDS.toHours(timeInMillis).toInt()
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timeInMillis).toInt() % 60
        val pluralStr = textView.resources.getQuantityString(R.plurals.numberOfHours, hour, hour)
        val text = textView.context.getString(R.string.usage_time_limit_format_string, pluralStr, minutes)
        textView.text = text
    }

    /**
     * With requireAll false, a missing attribute arrives as its default, 0 or false. The warning
     * shows only when the list is empty and there is no error.
     */
    @BindingAdapter(value = ["emptyView", "animate"], requireAll = false)
    @JvmStatic
    fun setWarningVisibility(textView: TextView, size: Int, isError: Boolean) {
        if (Timber.treeCount() > 0) {
            Timber.d(null as Throwable?, "show warning : $isError  $size")
        }
        if (isError || size > 0) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
        }
    }

    /**
     * Requires the RecyclerView's adapter to already be an AppsSelectionAdapter, and
     * setProfileAppsList below needs an EditProfileAppsAdapter; otherwise the cast fails.
     */
    @BindingAdapter(value = ["setAppsSelection"])
    @JvmStatic
    fun setAppsSelectionList(recycleView: RecyclerView, list: List<InstalledApplication>?) {
        (recycleView.adapter as AppsSelectionAdapter).setApps(list)
    }

    @BindingAdapter(value = ["setProfileApps"])
    @JvmStatic
    fun setProfileAppsList(recycleView: RecyclerView, profileApps: List<ProfileApplication>) {
        (recycleView.adapter as EditProfileAppsAdapter).setItems(profileApps)
    }

    @BindingAdapter(value = ["showError"])
    @JvmStatic
    fun setErrorTextColor(textView: TextView, isError: Boolean) {
        val color = if (isError) {
            // The shake plays on every bind with isError true, not only when the value changes.
            textView.startAnimation(AnimationUtils.loadAnimation(textView.context, R.anim.pwd_error_shake))
            ContextCompat.getColor(textView.context, R.color.warning_red)
        } else {
            ContextCompat.getColor(textView.context, R.color.light_bg_dark_secondary_text)
        }
        textView.setTextColor(color)
    }

    @BindingAdapter(value = ["numerator", "denominator"], requireAll = false)
    @JvmStatic
    fun setProgressPercent(progressbar: ProgressBar, numerator: Long, denominator: Long) {
        // Example: 30 of 120 gives floor(25.0) = 25. A missing attribute defaults to 0.
        val progress = floor((numerator.toDouble() / denominator.toDouble()) * 100)
        progressbar.progress = progress.toInt()
    }
}

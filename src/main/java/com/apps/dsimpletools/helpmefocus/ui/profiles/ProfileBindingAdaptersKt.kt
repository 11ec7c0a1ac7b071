/*
 * Data-binding adapters that let layout expressions push profile data into views. Each one formats
 * a value into a TextView, loads an icon into an ImageView, or casts a RecyclerView's adapter to
 * the matching profile adapter and hands it a list or a day mask. All of the RecyclerView adapters
 * except timeFrames expect the right adapter to be attached before binding runs, because they cast
 * it without a null check.
 */
@file:JvmName("ProfileBindingAdaptersKt")

package com.apps.dsimpletools.helpmefocus.ui.profiles

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.model.ProfileApplication
import com.apps.dsimpletools.helpmefocus.model.ProfileTimeSlot
import com.apps.dsimpletools.helpmefocus.model.ProfileWithAppsTimeSlots
import com.apps.dsimpletools.helpmefocus.glide.GlideApp
import com.apps.dsimpletools.helpmefocus.util.ProfileState
import timber.log.Timber

@BindingAdapter("loadAppIcon")
fun loadAppIcon(view: ImageView, appID: String) {
    GlideApp.withContext(view.context).load(appID).into(view)
}


@BindingAdapter("profileApps")
fun setProfileApps(recycleView: RecyclerView, profileApps: List<ProfileApplication>) {
    (recycleView.adapter as ProfileListAppsIconAdapter).setApps(profileApps)
}


@BindingAdapter("profileState")
fun setProfileState(textView: TextView, status: ProfileState?) {
    // A null state leaves the TextView's text and colour untouched, so a recycled view keeps
    // whatever it showed before.
    status?.let {
        val separatorFormat = textView.context.getString(R.string.profile_state_separator)
        val statusMessage = when (it) {
            ProfileState.DISABLED -> textView.context.getString(R.string.profile_state_disabled)
            ProfileState.ACTIVE -> textView.context.getString(R.string.profile_state_active)
            ProfileState.INACTIVE -> textView.context.getString(R.string.profile_state_inactive)
        }
        // The separator string is used as a format pattern, so it must contain one string
        // placeholder for the state label.
        val message = String.format(separatorFormat, statusMessage)
        textView.text = message

        val backgroundColor = when (it) {
            ProfileState.DISABLED -> ContextCompat.getColor(textView.context, R.color.grey_700)
            ProfileState.ACTIVE -> ContextCompat.getColor(textView.context, R.color.green_700)
            ProfileState.INACTIVE -> ContextCompat.getColor(textView.context, R.color.red_700)
        }
        // The colour goes to the text, not the background: grey for disabled, green for active and
        // red for inactive.
        textView.setTextColor(backgroundColor)
    }
}


@BindingAdapter("usageTimeLimit")
fun setUsageTimeLimit(textView: TextView, usageTimeLimit: Int) {
    // usageTimeLimit is passed twice: once to pick the plural form and once as the format
    // argument. In English, for example, 1 selects the singular form and 3 the plural form.
    val message = textView.resources.getQuantityString(R.plurals.numberOfHours, usageTimeLimit, usageTimeLimit)
    textView.text = message
}

@BindingAdapter("profiles")
fun setProfiles(recycleView: RecyclerView, items: List<ProfileWithAppsTimeSlots>) {
    (recycleView.adapter as ProfileListAdapter).setProfiles(items)
}

@BindingAdapter("timeFrames")
fun setTimeFrames(recycleView: RecyclerView, profileTimeFrames: MutableList<ProfileTimeSlot>) {
    // The log message is only built when a Timber tree is planted, which avoids the string
    // concatenation when logging is off.
    if (Timber.treeCount() > 0) {
        Timber.d(null as Throwable?, " profileTimeFrames : $profileTimeFrames recycleView : ${recycleView.adapter}")
    }
    // This adapter is skipped while no adapter is attached, because ProfileHolder sets a
    // ProfileTimeFramesAdapter only on expanded rows.
    if (recycleView.adapter != null) {
        (recycleView.adapter as ProfileTimeFramesAdapter).setItems(profileTimeFrames)
    }
}

@BindingAdapter("activeDays")
fun setActiveDays(recycleView: RecyclerView, days: Int) {
    (recycleView.adapter as ProfileListActiveDaysAdapter).setActiveDays(days)
}

/*
 * Extension helpers that check the usage-access app-op, look up package labels and installed
 * state, list launcher activities, match today's weekday and observe LiveData for a single change.
 */
package com.apps.dsimpletools.helpmefocus.helpers

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.apps.dsimpletools.helpmefocus.util.DaysOfWeek
import java.util.Calendar
import timber.log.Timber

fun Context.hasUsageStatsPermission(): Boolean {
    val appOps = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    // Checks the op for this app's own uid and package; only MODE_ALLOWED counts, so a default or
    // errored mode returns false.
    val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
            android.os.Process.myUid(), packageName)
    return mode == AppOpsManager.MODE_ALLOWED
}

/**
 * Keeps its initial value when the package lookup throws.
 */
fun PackageManager.getInstalledAppLabel(packageId: String):String? {
    var label : String?= ""
    try {
        label = getApplicationLabel(getApplicationInfo(packageId, 0))?.toString()
    } catch (e : Exception) {

    }
    return label
}


fun PackageManager.getInstalledApps() : MutableList<ResolveInfo> {
    if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "getInstalledApps")

    // Matches activities with the MAIN action and LAUNCHER category; there is one entry per
    // activity, so a package can appear more than once.
    val mainIntent = Intent(Intent.ACTION_MAIN, null)
    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
    return queryIntentActivities(mainIntent, 0)
}

fun DaysOfWeek.isActiveOnThisWeekDay(): Boolean {
    // Compares against today's Calendar.DAY_OF_WEEK value, where Sunday is 1 and Saturday is 7;
    // null days counts as inactive.
    return days?.contains(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) ?: false
}

/**
 * getPackageInfo throws NameNotFoundException for an unknown package, which maps to false.
 */
fun PackageManager.isPackageInstalled(packageName: String): Boolean {
    return try {
        getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * Observes a [LiveData] until its first change has been passed to [observer].
 */
fun <T> LiveData<T>.observeOnce(observer: Observer<T>) {
    // The wrapper removes itself after forwarding the first value. If the LiveData already holds a
    // value, observeForever delivers it at once, and that becomes the single value.
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            removeObserver(this)
        }
    })
}

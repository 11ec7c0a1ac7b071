/*
 * Loads the launchable installed apps once on a disk executor, attaches last-month foreground
 * usage from the usage-stats service, and exposes a filtered, sorted list for data binding.
 * loadApps fills allApps, then calls queryUsageStats and then rebuildAppList. Later
 * updateFiltering calls rebuildAppList again, which reads filterState and sortOrder and rewrites
 * displayedApps, totalUsageTime and both labels. The observable loading flag and isLoaded together
 * make repeat load calls return without work, and two comparators supply name order and descending
 * usage order.
 */
package com.apps.dsimpletools.helpmefocus.applist

import android.app.Application
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.Context
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.SingleLiveEvent
import com.apps.dsimpletools.helpmefocus.model.InstalledApplication
import com.apps.dsimpletools.helpmefocus.services.NotificationTrackService
import com.apps.dsimpletools.helpmefocus.ui.editProfile.AppsFilter
import com.apps.dsimpletools.helpmefocus.ui.editProfile.FilterType
import com.apps.dsimpletools.helpmefocus.ui.editProfile.SortType
import com.apps.dsimpletools.helpmefocus.util.AppExecutors
import com.apps.dsimpletools.helpmefocus.util.DateUtils
import com.apps.dsimpletools.helpmefocus.util.InstalledAppsLoader
import java.util.Calendar

open class AppListViewModel(private val appContext: Application) : AndroidViewModel(appContext) {

    val loading = ObservableBoolean(false)
    /**
     * Maps package id to aggregated stats over the last month; while it is null, every app's usage
     * reads as 0.
     */
    private var usageStats: Map<String, UsageStats?>? = null
    /**
     * Sum of foreground milliseconds of the apps that passed the current filter, reset to zero on
     * every rebuild.
     */
    var totalUsageTime: Long = 0L
    // Lets keep a var of the loaded state
    var isLoaded = false

    // Filter state
    protected var isFiltering = false
    val filterState = AppsFilter()
    val filterLabel = ObservableField<String>()
    val sortLabel = ObservableField<String>()
    var sortOrder = SortType.USAGE_BASED // Default sorting order
    val displayedApps = ObservableArrayList<InstalledApplication>()
    val allApps = ObservableArrayList<InstalledApplication>()

    // Single live events
    val refreshEvent = SingleLiveEvent<Void>()
    val toastEvent = SingleLiveEvent<String>()
    val permissionClickEvent = SingleLiveEvent<View>()
    val supportClickEvent = SingleLiveEvent<View>()
    val filterClickEvent = SingleLiveEvent<View>()

    /**
     * Returns at once once loaded; otherwise only a caller that finds loading false inside the
     * lock starts the background load, so concurrent calls don't start duplicate loads.
     */
    fun loadApps() {
        if (!isLoaded) {
            // double locking is important to avoid unnecessary blocking when it's already loaded.
            synchronized(this) {
                // A load already under way has set loading, and is left to finish.
                if (!isLoaded && !loading.get()) {
                    loading.set(true)
                    val appExecutors = AppExecutors()
                    appExecutors.diskIO.execute {
                        val packageManager = appContext.packageManager
                        val apps = InstalledAppsLoader.loadInstalledApps(packageManager)
                        // allApps is the unfiltered source that every later rebuild filters from.
                        allApps.addAll(apps)
                        isLoaded = true
                        // The unfiltered list is shown first; rebuildAppList below replaces it
                        // once usage data is in place.
                        displayedApps.clear()
                        displayedApps.addAll(apps)

                        //Query usage stats and rebuild the app list with filters
                        queryUsageStats()
                        rebuildAppList()

                        loading.set(false)
                    }
                }
            }
        }
    }

    private fun queryUsageStats() {
        // The query window starts one calendar month before the current time and ends now.
        val calendar = Calendar.getInstance().apply {
            add(Calendar.MONTH, -1)
        }
        val usageStatsManager = appContext
                .getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        // queryAndAggregateUsageStats merges each package's stats within the window into one
        // UsageStats keyed by package name.
        usageStats = usageStatsManager.queryAndAggregateUsageStats(calendar.timeInMillis, System.currentTimeMillis())
    }

    private fun rebuildAppList() {
        // First filter our lists
        displayedApps.clear()
        totalUsageTime = 0L
        // The name test is a case-insensitive substring match in all three modes; filter text
        // "map" keeps an app named "Maps".
        val filteredApps = when (filterState.filterType) {
            FilterType.SELECTED -> allApps.filter { it.isSelected && it.appName.contains(filterState.filterText, true) }
            FilterType.NON_SELECTED -> allApps.filter { !it.isSelected && it.appName.contains(filterState.filterText, true) }
            FilterType.ALL -> allApps.filter { it.appName.contains(filterState.filterText, true) }
        }
        val tmpList = ArrayList<InstalledApplication>()
        filteredApps.forEach {
            // Apps with no stats entry count as 0; with A at 120000 ms and B missing,
            // totalUsageTime is 120000 and B sorts after A under usage order.
            val usage = usageStats?.get(it.packageId)?.totalTimeInForeground ?: 0L
            totalUsageTime += usage
            // This mutates the shared InstalledApplication objects, so the entries in allApps also
            // carry the latest usage.
            it.appUsageTime = usage
            tmpList.add(it)
        }
        // sortedWith returns a new list and is stable, so apps with equal keys keep their filtered
        // order.
        val sortedList = when (sortOrder) {
            SortType.ALPHABETICAL -> tmpList.sortedWith(AppNameComparator())
            SortType.USAGE_BASED -> tmpList.sortedWith(AppUsageComparator())
        }

        displayedApps.addAll(sortedList)
        // Set the filter label
        val filterLabelText = when (filterState.filterType) {
            FilterType.SELECTED -> appContext.getString(R.string.selected_apps_only)
            FilterType.NON_SELECTED -> appContext.getString(R.string.un_selected_apps_only)
            FilterType.ALL -> appContext.getString(R.string.all_apps)
        }
        filterLabel.set(filterLabelText)
        // Set the sorting label
        val sortLabelText = when (sortOrder) {
            SortType.ALPHABETICAL -> appContext.getString(R.string.sort_apps_list_by_name)
            SortType.USAGE_BASED -> appContext.getString(R.string.sort_apps_list_by_usage)
        }
        sortLabel.set(sortLabelText)
    }

    /**
     * Pass true to go back to all apps with no text filter before rebuilding; otherwise the
     * current filterState and sortOrder apply unchanged.
     */
    fun updateFiltering(resetFilters: Boolean = false) {
        // First reset filters if necessary
        if (resetFilters) {
            filterState.filterType = FilterType.ALL
            filterState.filterText = ""
        }
        rebuildAppList()
    }

    /**
     * Checks if notification access is enabled or not
     */
    fun isNotificationAccessEnabled(context: Context?): Boolean {
        // When DateUtils.isAtLeastLollipopMr1 is true, access is read from the enabled listener
        // packages, and a null context gives false; otherwise the service's own running flag is
        // returned.
        return if (DateUtils.isAtLeastLollipopMr1()) {
            context != null && NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)
        } else {
            NotificationTrackService.getServiceRunningState().get()
        }
    }

    /**
     * Comparator for comparing two installed apps by name
     */
    class AppNameComparator<T> : Comparator<T> {
        /**
         * Both arguments must be InstalledApplication or the cast throws ClassCastException; names
         * compare in case-sensitive String order.
         */
        override fun compare(a: T, b: T): Int {
            return compareValues((a as InstalledApplication).appName, (b as InstalledApplication).appName)
        }
    }

    /**
     * Comparator for comparing two installed apps by usage time, highest first
     */
    class AppUsageComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            // The arguments are swapped to get descending order, so an app with 500 ms sorts
            // before one with 200 ms.
            return compareValues((b as InstalledApplication).appUsageTime, (a as InstalledApplication).appUsageTime)
        }
    }
}

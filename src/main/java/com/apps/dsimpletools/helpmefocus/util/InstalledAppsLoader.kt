/*
 * Turns the package manager's installed-app list into InstalledApplication entries, taking each
 * label from AppLabelCache so repeated loads skip label lookups.
 */
package com.apps.dsimpletools.helpmefocus.util

import android.content.pm.PackageManager
import com.apps.dsimpletools.helpmefocus.helpers.getInstalledApps
import com.apps.dsimpletools.helpmefocus.model.InstalledApplication

/**
 * A utility class to load installed apps from the package manager.
 */
object InstalledAppsLoader {
    /**
     * Builds an entry with package name and label for every installed app.
     */
    fun loadInstalledApps(pm: PackageManager): List<InstalledApplication> {
        val packages = pm.getInstalledApps()
        // Capacity equals the source list size, so adding never grows the list.
        val installedApps = ArrayList<InstalledApplication>(packages.size)
        for (installedApp in packages) {
            val packageName = installedApp.activityInfo.packageName
            // Labels are cached by package name, so two entries from one package get the same
            // label.
            val appName = AppLabelCache.loadAppLabel(pm, installedApp)
            installedApps.add(
                InstalledApplication(packageName, appName, installedApp, 0)
            )
        }
        return installedApps
    }
}

package com.apps.dsimpletools.helpmefocus.util

import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import java.util.Hashtable

/**
 * A utility class for caching app labels.
 */
object AppLabelCache {
    private val labelCache = Hashtable<String, String>()

    fun loadAppLabel(pm: PackageManager, packageInfo: ResolveInfo): String {
        var label = labelCache[packageInfo.activityInfo.packageName]

        if (label == null) {
            label = packageInfo.activityInfo.loadLabel(pm).toString()
            labelCache[packageInfo.activityInfo.packageName] = label
        }
        return label
    }
}

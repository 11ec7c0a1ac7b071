/*
 * Caches app labels by package name, so each package's label is loaded from the PackageManager
 * only once; the Hashtable synchronizes each get and put.
 */
package com.apps.dsimpletools.helpmefocus.util

import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import java.util.Hashtable

/**
 * A utility class for caching app labels.
 */
object AppLabelCache {
    private val labelCache = Hashtable<String, String>()

    fun loadAppLabel(pm: PackageManager, resolveInfo: ResolveInfo): String {
        var label = labelCache[resolveInfo.activityInfo.packageName]

        // Every activity of one package shares the first label loaded, and entries are never
        // removed.
        if (label == null) {
            label = resolveInfo.activityInfo.loadLabel(pm).toString()
            labelCache[resolveInfo.activityInfo.packageName] = label
        }
        return label
    }
}

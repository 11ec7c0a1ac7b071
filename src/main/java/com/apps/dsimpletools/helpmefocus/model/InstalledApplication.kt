/*
 * Pairs an installed app's package id and name with its ResolveInfo. Only usage time and selection
 * can change, and selection starts false.
 */
package com.apps.dsimpletools.helpmefocus.model

import android.content.pm.ResolveInfo

data class InstalledApplication (val packageId : String, val appName : String,
                                 val resolverInfo: ResolveInfo, var appUsageTime : Long,
                                 var isSelected : Boolean = false)

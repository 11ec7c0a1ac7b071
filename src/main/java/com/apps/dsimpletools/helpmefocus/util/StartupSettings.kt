/*
 * Sorts each start into one of three kinds by comparing the version code kept in the default
 * preferences with the installed package's. getStartupMode only reads the stored code, and
 * markStartupDone must be called to record the current version.
 */
package com.apps.dsimpletools.helpmefocus.util

import android.content.Context

/**
 * Tells a first start, the first start of a new version and a normal start apart by the version
 * code stored in the default preferences.
 */
object StartupSettings {
    private const val VERSION_CODE_KEY = "STARTUP_VERSION_CODE_KEY"

    enum class StartupMode {
        NORMAL, FIRST_TIME, FIRST_TIME_VERSION
    }

    /**
     * FIRST_TIME while no version code is stored, FIRST_TIME_VERSION when the stored one differs
     * from the installed package's.
     */
    fun getStartupMode(context: Context): StartupMode {
        val prefs = PrefsHelper.getDefaultPrefs(context)
        // The key's presence, not its value, marks an earlier start, so the 0 default below is
        // never what gets compared.
        if (!prefs.contains(VERSION_CODE_KEY)) {
            return StartupMode.FIRST_TIME
        }
        // Example: stored 5 and installed 6 gives FIRST_TIME_VERSION. It keeps giving that on
        // every start until markStartupDone writes 6.
        return if (prefs.getInt(VERSION_CODE_KEY, 0) != getVersionCode(context)) StartupMode.FIRST_TIME_VERSION else StartupMode.NORMAL
    }

    /**
     * Stores the installed version code, so the next start is NORMAL.
     */
    fun markStartupDone(context: Context) {
        PrefsHelper.putPreference(PrefsHelper.getDefaultPrefs(context), VERSION_CODE_KEY, getVersionCode(context))
    }

    @Suppress("DEPRECATION")
    private fun getVersionCode(context: Context): Int =
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
}

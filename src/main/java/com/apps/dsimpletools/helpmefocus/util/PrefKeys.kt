/*
 * Holds string constants for preference keys and intent extras, plus two fixed lists.
 * BroadcastKeys gives the extras their own names but reuses the preference strings, so each extra
 * equals some preference key.
 */
package com.apps.dsimpletools.helpmefocus.util

object PrefKeys {
    val restrictedApp = "RESTRICTED_APP_KEY"
    val allowAccessForMin = "ALLOW_ACCESS_FOR_MIN_KEY"
    val uninstallPrevention = "UNINSTALL_PREVENTION_KEY"
    val restrictionAllowAccessByPassword = "RESTRICTION_ALLOW_ACCESS_BY_PASSWORD_KEY"
    val restrictionMotivationText = "RESTRICTION_MOTIVATION_TEXT_KEY"
    val dataChangedProfiles = "DATA_CHANGED_PROFILES_KEY"
    val dataChangedInstantBlockSettings = "DATA_CHANGED_INSTANT_BLOCK_SETTINGS_KEY"
    val dataChangedGeneralSettings = "DATA_CHANGED_GENERAL_SETTINGS_KEY"
    val dataChangedAppState = "DATA_CHANGED_APP_STATE_KEY"
    val blockScreenTheme = "BLOCK_SCREEN_THEME"
    val launchCountBasedBlock = "LAUNCH_COUNT_BASED_BLOCK"
    val launchCountLimit = "LAUNCH_COUNT_LIMIT"
    val launchCount = "LAUNCH_COUNT"
    val totalUsageTime = "TOTAL_USAGE_TIME"

    /**
     * The block screen's extras and the bypass broadcast: the keys AppBlockManager.launchOverlay
     * writes.
     */
    object BroadcastKeys {
        /**
         * Alias names differ from the keys they reuse: restrictedApp carries the password-access
         * key's string, and usageMinutes carries the launch count's. All nine strings are
         * distinct, so no two extras collide.
         */
        val packageName = PrefKeys.restrictedApp
        val restrictedApp = restrictionAllowAccessByPassword
        val restrictionReason = restrictionMotivationText
        val uninstallPrevention = PrefKeys.uninstallPrevention
        val limitCrossed = launchCountBasedBlock
        val bypassLimit = launchCountLimit
        val usageMinutes = launchCount
        val totalUsageTime = PrefKeys.totalUsageTime
        val continueMinutes = allowAccessForMin
    }

    /**
     * Entries mix lower-case and capitalized spellings, so a case-sensitive comparison matches
     * only the exact spelling.
     */
    val uninstallOverrideManufacturers = listOf("xiaomi","oppo","vivo","Letv", "Honor")

    /**
     * Ten fixed strings in Base64 form, held as a read-only list.
     */
    val valueList = listOf("yKw0qNFtqM3sgSDoUiLTdg==", "XA3FxbN36f6qPfvr5vHeQQ==", "qBK9HHJZvhn9GjG+1Wf4zg==",
    "4J5cYv1JqNuDybxOhJwMEA==", "K5nUVW4IHpRg3xNQFJQqtw==", "xn7UFXBsn3Fw4k3bb7S39Q==", "aewOBcEJCM8lVePTxIxS7A==",
    "yzesy8qPYy+TeU9uzuhQhg==", "OHkWZm4qFr9dDZgBZNBz+A==", "nNcFfmPk2HvMJb0uPPQWMQ==")
}

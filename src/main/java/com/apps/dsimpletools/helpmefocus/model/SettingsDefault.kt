/*
 * Integer defaults read through value, such as 12 deactivation hours and row id 1 in
 * GeneralSettings.
 */
package com.apps.dsimpletools.helpmefocus.model

enum class SettingsDefault(val value: Int) {

    DEFAULT_DEACTIVATION_TIME(12),
    DEFAULT_BLOCK_SCREEN_THEME (2),
    DEFAULT_RESTRICTION_BYPASS_COUNT (5),
    GENERAL_SETTINGS_ROW_ID(1),
    PASSWORD_TYPE(0),
    IGNORE_USER_EMAIL(1),
    APP_PAUSED(0)
}

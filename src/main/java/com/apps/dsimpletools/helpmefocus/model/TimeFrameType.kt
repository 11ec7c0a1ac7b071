/*
 * Profile stores these by value in profileTimeFrameType, defaulting to TIME_FRAME (0), so changing
 * a value remaps saved rows.
 */
package com.apps.dsimpletools.helpmefocus.model

enum class TimeFrameType(val value: Int) {
    TIME_FRAME(0),
    USAGE_BASED(1)
}

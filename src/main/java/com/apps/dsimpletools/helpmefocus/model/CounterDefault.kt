/*
 * Starting values for AppState's two daily counters, both zero.
 */
package com.apps.dsimpletools.helpmefocus.model

enum class CounterDefault(val value : Int) {
    DEFAULT_BYPASS_COUNT(0),
    DEFAULT_BLOCK_SCREEN_SHOWN_COUNT(0)
}

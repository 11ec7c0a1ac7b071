/*
 * Date helpers that use the device's default time zone through Calendar.getInstance, so the same
 * instant can fall on a different day in another zone.
 */
package com.apps.dsimpletools.helpmefocus.util2

import java.util.Calendar
import java.util.Date

/**
 * Local midnight at the start of date's day.
 */
fun startOfDay(date: Date): Date {
    val calendar = Calendar.getInstance()
    calendar.time = date
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.time
}

/**
 * On the JVM, this extension and the top-level function would both be a static startOfDay(Date) in
 * one class; the other name keeps them apart.
 */
@JvmName("startOfDayOf")
fun Date.startOfDay(): Date = startOfDay(this)

/**
 * Whether the local time now is between 6:00 and 18:00.
 */
fun isDaytime(): Boolean = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) in 6..17

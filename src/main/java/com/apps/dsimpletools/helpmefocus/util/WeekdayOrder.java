/*
 * Returns the seven Calendar day constants, starting from the first-day index that
 * DateUtils.getFirstDayIndex gives.
 */
package com.apps.dsimpletools.helpmefocus.util;

import java.util.Calendar;

/**
 * This class provides a week of days in correct order.
 */
public final class WeekdayOrder
{
    private static final int[] days = {
            Calendar.SUNDAY,
            Calendar.MONDAY,
            Calendar.TUESDAY,
            Calendar.WEDNESDAY,
            Calendar.THURSDAY,
            Calendar.FRIDAY,
            Calendar.SATURDAY
    };

    public static int[] rotatedDayOrder()
    {
        final int firstDayIndex = DateUtils.getFirstDayIndex();
        final int[] rotatedDays = new int[days.length];

        for (int i = 0; i < days.length; i++)
        {
            // Wraps by modulo; with Monday first (index 1), the result runs MONDAY through
            // SATURDAY, then SUNDAY.
            rotatedDays[i] = days[(firstDayIndex + i) % days.length];
        }

        return rotatedDays;
    }
}

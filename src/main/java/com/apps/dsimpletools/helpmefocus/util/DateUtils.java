/*
 * Groups static helpers for weekday names, relative and 12-hour times, screen columns, platform
 * version checks and random strings. Localized weekday names are built lazily into three
 * Sunday-first caches by initDayNames, which getDayName calls before each read. The caches are
 * rebuilt whenever the default Locale object differs from the one stored at the last build. The
 * first day of the week is read from a default-locale Calendar once, when the class loads, and
 * getFirstDayIndex turns it into the zero-based Sunday-first index that WeekdayOrder uses.
 */
package com.apps.dsimpletools.helpmefocus.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;

import com.apps.dsimpletools.helpmefocus.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class DateUtils 
{
    /**
     * Number of 30dp wide columns that fit the screen width.
     */
    public static int getColumnCount(Context c) 
    {
        final Resources resources = c.getResources();
        final DisplayMetrics dm = resources.getDisplayMetrics();
        // Dividing pixel width by density gives dp, and the cast truncates: 1080 px at density 3.0
        // is 360 dp and yields 12 columns, while 1079 px yields 11.
        return (int) (dm.widthPixels / dm.density / 30.0F); // 30dp lebar minimum per kolom
    }

    /**
     * Day values.
     */
    private static String[] narrowDayNames = null;
    /**
     * Each array holds seven names, index 0 Sunday through 6 Saturday; all three stay null until
     * initDayNames first runs.
     */
    private static String[] dayNames = null;
    private static String[] shortDayNames = null;
    /**
     * Locale in use at the last build, compared by reference, so a distinct but equal Locale
     * instance also forces a rebuild.
     */
    private static Locale cachedLocale;

    static
    {
        Uri uri = Uri.EMPTY;
    }

    private static void initDayNames() 
    {
        // Reuses the caches only when all three exist and the default Locale is the same object as
        // cachedLocale.
        if (narrowDayNames != null && dayNames != null && shortDayNames != null && !isLocaleChanged()) 
        {
            return;
        }

        final SimpleDateFormat nFmt = new SimpleDateFormat("EEEEE", Locale.getDefault());
        final SimpleDateFormat dFmt = new SimpleDateFormat("EEEE", Locale.getDefault());
        final SimpleDateFormat sFmt = new SimpleDateFormat("E", Locale.getDefault());

        narrowDayNames = new String[7];
        dayNames = new String[7];
        shortDayNames = new String[7];

        // a sunday, jul 20, 2014
        long day = new GregorianCalendar(2014, 6, 20).getTimeInMillis();

        // Steps 24 hours per pass from that Sunday, giving the Sunday-first order that getDayName
        // indexes.
        for (int i = 0; i < 7; ++i,day += (1000L * 3600L * 24L)) 
        {
            narrowDayNames[i] = nFmt.format(new Date(day));
            dayNames[i] = dFmt.format(new Date(day));
            shortDayNames[i] = sFmt.format(new Date(day));
        }

        cachedLocale = Locale.getDefault();
    }

    private static boolean isLocaleChanged() 
    {
        return cachedLocale != Locale.getDefault();
    }


/**
 * Convert 24 hour time to 12 hour time
 * @param time24
 * @return time12
 * */
    public static String to12HourTime (String time24){
        final String OLD_FORMAT = "HH:mm";
        final String NEW_FORMAT = "hh:mm a";

        String time12 = time24;

        SimpleDateFormat sdf;
        Date dateObj;

        try
        {
            sdf = new SimpleDateFormat(OLD_FORMAT);
            // Parses hours and minutes from the start of the text; "14:05" formats as "02:05 PM",
            // with the AM/PM marker from the default locale.
            dateObj = sdf.parse(time24);

            sdf = new SimpleDateFormat(NEW_FORMAT);
            time12 = sdf.format(dateObj);
        }
        catch (final ParseException e)
        {
            e.printStackTrace();
            // Unparseable input returns the literal "00:00" rather than a 12-hour string.
            time12 = "00:00";
        }

        return time12;

    }
//===========================================================================================================================
    /**
     * Format the time string relative to current time,
     * in days, hours or minutes.
     *
     * @param confirmTime in ms
     * @return the formatted time string
     */
    public static String formatRelativeTime(final long confirmTime,Context c)
    {
        String formattedTime;
        long mConfirmTime = confirmTime;
        // Works on the absolute distance from now and keeps the direction to pick the future or
        // past resource string.
        final boolean futures = mConfirmTime > System.currentTimeMillis();
        if (futures)
        {
            mConfirmTime = mConfirmTime - System.currentTimeMillis();
        }
        else
        {
            mConfirmTime = System.currentTimeMillis() - mConfirmTime;
        }
        // Splits the distance into whole days, leftover hours and leftover minutes; 26 h 30 min
        // gives days 1, hours 2, minutes 30.
        final long days = TimeUnit.MILLISECONDS.toDays(mConfirmTime);
        final long tDays = mConfirmTime - TimeUnit.DAYS.toMillis(days);
        final long hours = TimeUnit.MILLISECONDS.toHours(tDays);
        final long tHours = tDays - TimeUnit.HOURS.toMillis(hours);
        final long minutes = TimeUnit.MILLISECONDS.toMinutes(tHours);

        // Only the largest nonzero unit is shown, so that example uses the days format with 1;
        // under a minute, including a time equal to now, uses the past minutes format with 0.
        if (days > 0)
        {
            formattedTime = c.getString(futures ? R.string.after_nougat_in_days_format : R.string.after_nougat_days_format, Long.valueOf(days));
        }
        else if (hours > 0)
        {
            formattedTime = c.getString(futures ? R.string.after_nougat_in_hours_format : R.string.after_nougat_hours_format,  Long.valueOf(hours));
        }
        else
        {
            formattedTime = c.getString(futures ? R.string.after_nougat_in_min_format : R.string.after_nougat_min_format, Long.valueOf(minutes));
        }
        return formattedTime;
    }


    /**
     * Captured when the class loads, so a later locale change is not reflected; values run from 1
     * (Calendar.SUNDAY) to 7 (Calendar.SATURDAY).
     */
    public static final int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();

    public static int getFirstDayOfWeek()
    {
        // The String round trip returns the same int.
        return Integer.parseInt(String.valueOf(firstDayOfWeek));
    }

    public static String getDayName(final int i,int firstDayOfWeek)
    {
            initDayNames();
            // Indexes the Sunday-first cache: i 0 with firstDayOfWeek 1 reads index 1, Monday. The
            // sum must be non-negative, because a negative remainder is out of range.
            return shortDayNames[(i + firstDayOfWeek)%7];

    }

    public static int getFirstDayIndex()
    {

        // Turns the 1-based Calendar value into a 0-based Sunday-first index: Sunday 0, Monday 1.
        return getFirstDayOfWeek() - 1;
    }
    public static boolean isAtLeastLollipopMr1() 
    {
        // API level 22 is Android 5.1.
        return Build.VERSION.SDK_INT >= 22;
    }

    /**
     * Checks if at least android pie
     *
     * @return Whether the android version is greater or equal to P
     */
    public static boolean isAtLeastPie() 
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static boolean isAtLeastQ() 
    {
        // API level 29 is Android 10.
        return Build.VERSION.SDK_INT >= 29;
    }

//===========================================================================================================================

    private static final String ALPHANUMERIC_UPPER = "0123456789QWERTYUOPASDFGHJKLZXCVBNM";
    public static String randomUpperAlphanumeric(int length)
    {
              Random random = new Random();
              StringBuilder stringBuilder = new StringBuilder(length);
              for(int i=0;i<length;i++)
              {
                  // Each character is drawn independently and uniformly from the 35-character
                  // pool; length 0 returns an empty string.
                  stringBuilder.append(ALPHANUMERIC_UPPER.charAt(random.nextInt(ALPHANUMERIC_UPPER.length())));
              }
              return stringBuilder.toString();
    }

//===========================================================================================================================

    private static final String ALPHANUMERIC_MIXED_CASE = "0123456789qwertyuiopasdfghjklzxcvbnm@#$%&"
                                                          +"QWERTYUOPASDFGHJKLZXCVBNM";

    public static String randomMixedString(int length)
    {
        Random random = new Random();
        StringBuilder stringBuilder = new StringBuilder(length);
        for(int i=0;i<length;i++)
        {
            // The pool has 66 characters: 10 digits, 26 lowercase letters, five symbols and 25
            // uppercase letters.
            stringBuilder.append(ALPHANUMERIC_MIXED_CASE.charAt(random.nextInt(ALPHANUMERIC_MIXED_CASE.length())));
        }
        return stringBuilder.toString();
    }


}

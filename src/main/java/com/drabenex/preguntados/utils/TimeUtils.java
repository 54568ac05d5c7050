/*
 * Converts millisecond durations into day or hour counts, zero-padded clock strings and spoken
 * descriptions, and counts whole years between two Calendars. Each field comes from integer
 * division and modulo of the raw milliseconds, with no shared state. The string overloads delegate
 * to fromMilliseconds(long, boolean, boolean), and the content description parses that method's
 * output back into numbers.
 */
package com.drabenex.preguntados.utils;

import android.content.Context;

import com.drabenex.preguntados.R;

import java.util.Calendar;
import java.util.Locale;

public class TimeUtils {

    /**
     * Float divisors let getDays and getHours keep the fraction before rounding or truncating.
     */
    private static final float MS_IN_DAY = 24 * 60 * 60 * 1000.0f;
    private static final float MS_IN_HOUR = 60 * 60 * 1000.0f;

    public static String fromMilliseconds(long milliseconds) {
        return fromMilliseconds(milliseconds, true);
    }

    public static int getDays(long milliseconds, boolean round) {
        int result;
        // For example, 129,600,000 ms is 1.5 days, which rounds to 2 or truncates to 1.
        float days = milliseconds / MS_IN_DAY;
        if (round) {
            result = Math.round(days);
        } else {
            result = (int) days;
        }
        return result;
    }

    public static int getDiffYears(Calendar first, Calendar last) {
        int diff = last.get(Calendar.YEAR) - first.get(Calendar.YEAR);
        // Subtract one if last's month and day come before first's, because the full year is not
        // yet complete. A year gap of 10 in the same month, with last's day one lower, gives 9.
        if (first.get(Calendar.MONTH) > last.get(Calendar.MONTH) || (first.get(Calendar.MONTH) == last.get(Calendar.MONTH) && first
                .get(Calendar.DAY_OF_MONTH) > last.get(Calendar.DAY_OF_MONTH))) {
            diff--;
        }
        return diff;
    }

    public static int getHours(long milliseconds, boolean round) {
        int result;
        // For example, 5,400,000 ms is 1.5 hours, which rounds to 2 or truncates to 1.
        float hours = milliseconds / MS_IN_HOUR;
        if (round) {
            result = Math.round(hours);
        } else {
            result = (int) hours;
        }
        return result;
    }

    public static String MinutesAndSecondsFromMilliseconds(long milliseconds) {
        // Minutes wrap at 60 because hours are dropped, so 3,725,000 ms (1 h 2 min 5 s) gives
        // "02:05".
        int min = (int) ((milliseconds / (1000 * 60)) % 60);
        int sec = (int) (milliseconds / 1000) % 60;
        return String.format(Locale.US, "%02d:%02d", min, sec);
    }

    public static String getMinutesSecondsAndMilliseconds(long milliseconds) {
        String minAndSec = MinutesAndSecondsFromMilliseconds(milliseconds);
        // Hundredths of a second: 1,234 ms gives "00:01.23".
        int millisec = (int) ((milliseconds % 1000) / 10);
        return String.format(Locale.US, minAndSec + ".%02d", millisec);
    }

    public static String fromMilliseconds(long milliseconds, boolean days) {
        return fromMilliseconds(milliseconds, days, false);
    }

    public static String getContentDescriptionFromMilliseconds(Context context, long milliseconds, boolean days) {
        return getContentDescriptionFromMilliseconds(context, milliseconds, days, false);
    }

    public static String getContentDescriptionFromMilliseconds(Context context, long milliseconds, boolean days, boolean hideZeroValues) {
        // Hours and minutes are recovered by parsing the padded "HH:MM:SS" form, with
        // hideZeroValues forced to false so that all three fields are present.
        String[] s = fromMilliseconds(milliseconds, days, false).split(":");
        int hour = Integer.parseInt(s[0]);
        int min = Integer.parseInt(s[1]);
        int sec = Integer.parseInt(s[2]);

        StringBuilder description = new StringBuilder("");

        // When hideZeroValues is false, hours and minutes are both appended, zeros included.
        if (hour > 0 || !hideZeroValues) {
            description.append(context.getResources().getQuantityString(R.plurals.hours, hour, hour));
        }

        if (min > 0 || !hideZeroValues) {
            description.append(context.getResources().getQuantityString(R.plurals.minutes, min, min));
        }

        // If both values were hidden as zero, this falls back to a zero-minutes phrase so the
        // result is never empty.
        if (description.toString().equals("")) {
            description.append(context.getResources().getQuantityString(R.plurals.minutes, 0, 0));
        }

        return description.toString();
    }

    public static String fromMilliseconds(long milliseconds, boolean days, boolean hideZeroValues) {
        // Hours wrap only when days is true, so 90,000,000 ms (25 h) gives 25, or 1 with days.
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        if (days) {
            hours %= 24;
        }
        int min = (int) ((milliseconds / (1000 * 60)) % 60);
        int sec = (int) (milliseconds / 1000) % 60;
        if (!hideZeroValues) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, min, sec);
        } else {
            // Drops zero-valued leading fields, so 65,000 ms gives "01:05" and 5,000 ms gives
            // "05".
            StringBuilder clock = new StringBuilder();
            
            if(hours > 0){
                clock.append(String.format(Locale.US, "%02d:", hours));
            }

            if (min > 0){
                clock.append(String.format(Locale.US, "%02d:", min));
            }
            
            // Seconds are always appended, so this string is never empty.
            clock.append(String.format(Locale.US, "%02d", sec));
            
            return clock.toString();
        }
    }
}

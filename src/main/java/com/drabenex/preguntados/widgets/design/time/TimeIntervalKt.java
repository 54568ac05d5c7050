/*
 * Formats a TimeInterval as a localized string of two units, each padded to two digits. The
 * largest unit above zero picks one of three string resources kept in static fields, and the next
 * smaller unit fills the second slot.
 */
package com.drabenex.preguntados.widgets.design.time;

import android.content.Context;

import com.drabenex.preguntados.widgets.R;

import java.util.Arrays;

import kotlin.Triple;

public final class TimeIntervalKt {
    private static final int daysAndHoursStringRes;
    private static final int hoursAndMinutesStringRes;
    private static final int minutesAndSecondsStringRes;

    /**
     * Shows the two most significant units. With days left it shows days and hours. Otherwise,
     * with hours left, it shows hours and minutes. Otherwise it shows minutes and seconds.
     */
    public static final String format(TimeInterval timeInterval, Context context) {
        // Each Triple holds the string resource and the two values to show. For example, 0 days, 3
        // hours and 7 minutes skips the days branch and yields the hours-and-minutes resource with
        // 3 and 7. When every unit is 0, the last branch shows minutes and seconds.
        Triple formatValues;
        if (timeInterval.getDaysLeft() > 0) {
            formatValues = new Triple(daysAndHoursStringRes, timeInterval.getDaysLeft(), timeInterval.getHoursLeft());
        } else if (timeInterval.getHoursLeft() > 0) {
            formatValues = new Triple(hoursAndMinutesStringRes, timeInterval.getHoursLeft(), timeInterval.getMinutesLeft());
        } else {
            formatValues = new Triple(minutesAndSecondsStringRes, timeInterval.getMinutesLeft(), timeInterval.getSecondsLeft());
        }

        int stringRes = ((Number)formatValues.component1()).intValue();
        int firstValue = ((Number)formatValues.component2()).intValue();
        int secondValue = ((Number)formatValues.component3()).intValue();
        // %02d pads a single digit with a leading zero, so 3 becomes 03. Values of 100 or more
        // keep all their digits.
        String firstString = String.format("%02d", Arrays.copyOf(new Object[]{firstValue}, 1));
        String secondString = String.format("%02d", Arrays.copyOf(new Object[]{secondValue}, 1));
        // The two padded strings are passed as the format arguments of the chosen resource.
        return context.getString(stringRes, new Object[]{firstString, secondString});
    }

    static {
        daysAndHoursStringRes = R.string.remaining_season_days_and_hours;
        hoursAndMinutesStringRes = R.string.remaining_season_hours_and_minutes;
        minutesAndSecondsStringRes = R.string.remaining_season_minutes_and_seconds;
    }
}

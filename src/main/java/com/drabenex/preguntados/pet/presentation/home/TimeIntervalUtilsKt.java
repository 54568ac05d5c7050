/*
 * Turns a remaining time interval into localized text. It picks the pair of units from the largest
 * unit still above zero, pads both numbers to two digits, and fills the chosen string resource
 * with them.
 */
package com.drabenex.preguntados.pet.presentation.home;

import android.content.Context;

import com.drabenex.preguntados.widgets.R;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Triple;

public final class TimeIntervalUtilsKt {
    /**
     * Each of these three resources is filled with two already padded strings, the larger unit
     * first.
     */
    private static final int daysAndHoursStringRes = R.string.remaining_season_days_and_hours;
    private static final int hoursAndMinutesStringRes = R.string.remaining_season_hours_and_minutes;
    private static final int minutesAndSecondsStringRes = R.string.remaining_season_minutes_and_seconds;

    public static final String format(TimeInterval timeInterval, Context context) {
        Triple formatArgs;
        Intrinsics.checkParameterIsNotNull(timeInterval, "$this$format");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Days above zero win even when hours are zero: 2 days and 0 hours gives the
        // days-and-hours text with "02" and "00".
        if (timeInterval.getDaysLeft() > 0) {
            formatArgs = new Triple(Integer.valueOf(daysAndHoursStringRes), Integer.valueOf(timeInterval.getDaysLeft()), Integer.valueOf(timeInterval.getHoursLeft()));
        } else {
            // Without days, positive hours select hours and minutes; otherwise the minutes and
            // seconds text is used.
            if (timeInterval.getHoursLeft() > 0) {
                formatArgs = new Triple(Integer.valueOf(hoursAndMinutesStringRes), Integer.valueOf(timeInterval.getHoursLeft()), Integer.valueOf(timeInterval.getMinutesLeft()));
            } else {
                formatArgs = new Triple(Integer.valueOf(minutesAndSecondsStringRes), Integer.valueOf(timeInterval.getMinutesLeft()), Integer.valueOf(timeInterval.getSecondsLeft()));
            }
        }
        // The Triple holds the resource id and both numbers boxed, so each is read back as a
        // Number.
        int formatStringRes = ((Number) formatArgs.getFirst()).intValue();
        int firstValue = ((Number) formatArgs.getSecond()).intValue();
        int secondValue = ((Number) formatArgs.getThird()).intValue();
        // %02d pads to at least two digits: 7 becomes "07", while 123 stays "123".
        String firstString = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(firstValue)}, 1));
        Intrinsics.checkExpressionValueIsNotNull((Object) firstString, "java.lang.String.format(this, *args)");
        String secondString = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(secondValue)}, 1));
        Intrinsics.checkExpressionValueIsNotNull((Object) secondString, "java.lang.String.format(this, *args)");
        // Example: 0 days, 3 hours and 7 minutes pass "03" and "07" to the hours-and-minutes
        // resource.
        String remainingTime = context.getString(formatStringRes, firstString, secondString);
        Intrinsics.checkExpressionValueIsNotNull((Object) remainingTime, "context.getString(format…irstString, secondString)");
        return remainingTime;
    }
}

/*
 * Turns a duration in seconds into short localized text that keeps only the two largest units,
 * starting at the largest non-zero one. Unit labels come from string resources. The context is
 * held weakly, so the result is an empty string once that context has been released.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v4.presentation.events;

import android.content.Context;

import com.drabenex.preguntados.R;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class TimeFormatter {
    private final WeakReference<Context> contextReference;

    private String formatDays(Context context, long days) {
        // Uses the plural label for zero and the singular label only for exactly one. format calls
        // this only with days above zero.
        return days + " " + context.getResources().getString((days <= 1 && days != 0) ? R.string.time_unit_day : R.string.time_unit_day_plural);
    }

    private String formatHours(Context context, long hours) {
        return hours + " " + context.getResources().getString(R.string.time_unit_hour_ab);
    }

    private String formatMinutes(Context context, long minutes) {
        return minutes + " " + context.getResources().getString(R.string.time_unit_minute_ab);
    }

    private String formatSeconds(Context context, long seconds) {
        return seconds + " " + context.getResources().getString(R.string.time_unit_second_ab);
    }

    public TimeFormatter(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.contextReference = new WeakReference<>(context);
    }

    public final String format(long totalSeconds) {
        long secondsInDay = 86400;
        long days = totalSeconds / secondsInDay;
        long secondsInHour = 3600;
        long secondsInMinute = 60;
        // Each unit is the remainder after the larger unit, divided by this unit's size. For 90061
        // seconds: days is 1, hours is 3661/3600 = 1, minutes is 61/60 = 1 and seconds is 1.
        long hours = (totalSeconds % secondsInDay) / secondsInHour;
        long minutes = (totalSeconds % secondsInHour) / secondsInMinute;
        long seconds = totalSeconds % secondsInMinute;
        Context context = this.contextReference.get();
        String formatted = "";
        if (context != null) {
            // Shows only the largest non-zero unit and the next one. So 90061 gives days and hours
            // with minutes and seconds dropped, and 3725 gives 1 hour 2 minutes.
            if (days > 0) {
                Intrinsics.checkExpressionValueIsNotNull(context, "it");
                formatted = formatDays(context, days) + " " + formatHours(context, hours);
            } else if (hours > 0) {
                Intrinsics.checkExpressionValueIsNotNull(context, "it");
                formatted = formatHours(context, hours) + " " + formatMinutes(context, minutes);
            } else if (minutes > 0) {
                Intrinsics.checkExpressionValueIsNotNull(context, "it");
                formatted = formatMinutes(context, minutes);
            } else if (seconds > 0) {
                Intrinsics.checkExpressionValueIsNotNull(context, "it");
                formatted = formatSeconds(context, seconds);
            }
        }
        // Zero, negative input or a released context leaves this empty.
        return formatted;
    }
}

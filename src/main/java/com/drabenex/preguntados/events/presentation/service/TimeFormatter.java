/*
 * Turns a number of seconds into countdown text using unit strings from resources. format splits
 * the total into days, hours, minutes and seconds, and each helper joins a number with its unit.
 * The context is held weakly, so once it is collected format returns an empty string.
 */
package com.drabenex.preguntados.events.presentation.service;

import android.content.Context;

import com.drabenex.preguntados.events.R;

import java.lang.ref.WeakReference;

public final class TimeFormatter {

    private final WeakReference<Context> weakContext;

    public TimeFormatter(Context context) {
        this.weakContext = new WeakReference<>(context);
    }

    private final String formatDays(Context context, long days) {
        StringBuilder sb = new StringBuilder();
        sb.append(days);
        sb.append(' ');
        // The singular unit is used only for exactly one day; format calls this only with days
        // above zero, and zero would take the plural.
        sb.append(context.getResources().getString(days <= ((long) 1) && days != ((long) 0) ? R.string.time_unit_day : R.string.time_unit_day_plural));
        return sb.toString();
    }

    private final String formatHours(Context context, long hours) {
        return hours + " " + context.getResources().getString(R.string.time_unit_hour_ab);
    }

    private final String formatMinutes(Context context, long minutes) {
        return minutes + " " + context.getResources().getString(R.string.time_unit_minute_ab);
    }

    private final String formatSeconds(Context context, long seconds) {
        return seconds + " " + context.getResources().getString(R.string.time_unit_second_ab);
    }

    // Shows the two largest units, or a single one below an hour; empty once nothing is left
    public final String format(long totalSeconds) {
        String text = "";
        long days = totalSeconds / 86400;
        long secondsOfDay = totalSeconds % 86400;
        long hours = secondsOfDay / 3600;
        // Taken from the total rather than secondsOfDay; because 86400 is a multiple of 3600, the
        // remainder comes out the same.
        long secondsOfHour = totalSeconds % ((long) 3600);
        long minutes = secondsOfHour / 60;
        long seconds = totalSeconds % ((long) 60);
        Context context = this.weakContext.get();
        String result = "";
        if (context != null) {
            if (days > ((long) 0)) {
                // For example, 90061 seconds splits into 1 day, 1 hour, 1 minute and 1 second, and
                // only the day and hour parts are shown; 3725 seconds shows 1 hour and 2 minutes.
                text = formatDays(context, days) + ' ' + formatHours(context, hours);
            } else if (hours > ((long) 0)) {
                text = formatHours(context, hours) + ' ' + formatMinutes(context, minutes);
            } else if (minutes > ((long) 0)) {
                text = formatMinutes(context, minutes);
            } else if (seconds > ((long) 0)) {
                text = formatSeconds(context, seconds);
            }
            result = text;
        }
        return result;
    }
}

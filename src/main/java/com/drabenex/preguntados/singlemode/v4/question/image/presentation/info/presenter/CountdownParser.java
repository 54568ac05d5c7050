/*
 * Turns a remaining duration in milliseconds into display text: a count of whole days from a
 * plural resource when more than two days remain, otherwise a clock-style string from TimeUtils.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.info.presenter;

import android.content.Context;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.utils.TimeUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CountdownParser {
    private final long ONE_DAY_IN_MILLIS;
    private final Context context;

    private final boolean isMoreThanTwoDays(long millis) {
        // The test is strictly greater, so exactly two days, 172,800,000 ms, still takes the clock
        // route.
        return millis > ONE_DAY_IN_MILLIS * 2L;
    }

    private final int toWholeDays(long millis) {
        // Integer division truncates, so 2.9 days of millis gives 2.
        return ((int) (millis / ONE_DAY_IN_MILLIS));
    }

    // More than two days left is shown as a number of days, otherwise as a clock time.
    public final String parseToTime(long millis) {
        if (this.isMoreThanTwoDays(millis)) {
            int remainingDays = this.toWholeDays(millis);
            // The count both picks the plural form and fills the string's number placeholder.
            String daysText = this.context.getResources().getQuantityString(R.plurals.days, remainingDays, remainingDays);
            Intrinsics.checkNotNullExpressionValue(daysText, "context.resources.getQua\u2026iningDays, remainingDays)");
            return daysText;
        } else {
            String timeText = TimeUtils.fromMilliseconds(millis, false);
            Intrinsics.checkNotNullExpressionValue(timeText, "TimeUtils.fromMilliseconds(millis, false)");

            return timeText;
        }
    }

    public CountdownParser(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.ONE_DAY_IN_MILLIS = 86400000L;
    }
}

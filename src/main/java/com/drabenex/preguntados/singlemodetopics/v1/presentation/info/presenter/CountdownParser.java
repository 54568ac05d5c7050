/*
 * Turns a remaining time in milliseconds into display text. Times over two days become a
 * pluralized whole-day count from resources, and anything else is formatted by TimeUtils.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.info.presenter;

import android.content.Context;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.utils.TimeUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CountdownParser {
    private final Context context;
    private final long millisPerDay = 86400000;

    public CountdownParser(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final String parseToTime(long millis) {
        String fromMilliseconds;
        if (isOverTwoDays(millis)) {
            // Whole days are truncated: 216000000 ms (2.5 days) gives 2. Exactly 172800000 ms (2
            // days) fails the strict check and goes to TimeUtils instead.
            int remainingDays = getRemainingDays(millis);
            // remainingDays both picks the plural form and fills the string's format argument.
            String string = this.context.getResources().getQuantityString(R.plurals.days, remainingDays, new Object[]{Integer.valueOf(remainingDays)});
            Intrinsics.checkNotNullExpressionValue(string, "context.resources.getQua…iningDays, remainingDays)");
            return string;
        }
        fromMilliseconds = TimeUtils.fromMilliseconds(millis, false);
        Intrinsics.checkNotNullExpressionValue(fromMilliseconds, "TimeUtils.fromMilliseconds(millis, false)");
        return fromMilliseconds;
    }

    private final int getRemainingDays(long millis) {
        return (int) (millis / this.millisPerDay);
    }

    private final boolean isOverTwoDays(long millis) {
        return millis > this.millisPerDay * 2;
    }
}

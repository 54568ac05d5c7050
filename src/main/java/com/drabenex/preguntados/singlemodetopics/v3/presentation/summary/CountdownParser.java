/*
 * Turns a remaining duration in milliseconds into display text. Anything over two days becomes a
 * pluralized whole-day count from resources, and anything shorter is formatted by
 * TimeUtils.fromMilliseconds with false. The Context given at construction is used only to reach
 * those resources.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.summary;

import android.content.Context;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.utils.TimeUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CountdownParser {

    public static final long ONE_DAY_IN_MILLIS = 86400000L;

    @Deprecated
    public static final Companion Companion = new Companion();

    private final Context context;

    public CountdownParser(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    private final boolean isLongerThanTwoDays(long millis) {
        // Strictly greater, so exactly 172800000 ms (two days) still takes the clock-style branch.
        return millis > (ONE_DAY_IN_MILLIS * 2);
    }

    private final int millisToDays(long millis) {
        // Integer division truncates, so 250560000 ms (2.9 days) gives 2.
        return (int) (millis / ONE_DAY_IN_MILLIS);
    }

    public final String parseToTime(long millis) {
        String formattedRemainingTime;
        if (isLongerThanTwoDays(millis)) {
            int remainingDays = millisToDays(millis);
            // The count is passed twice: once to pick the plural form and once as the format
            // argument, so 3.5 days shows as 3 days.
            formattedRemainingTime = context.getResources().getQuantityString(R.plurals.days, remainingDays, remainingDays);
            Intrinsics.checkExpressionValueIsNotNull(formattedRemainingTime, "context.resources.getQua…iningDays, remainingDays)");
        } else {
            formattedRemainingTime = TimeUtils.fromMilliseconds(millis, false);
            Intrinsics.checkExpressionValueIsNotNull(formattedRemainingTime, "TimeUtils.fromMilliseconds(millis, false)");
        }
        return formattedRemainingTime;
    }

    private static final class Companion {
        private Companion() {
        }

    }

}

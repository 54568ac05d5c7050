/*
 * Turns a remaining duration in milliseconds into display text. Durations above two days become a
 * localized plural day count, and shorter ones go to TimeUtils.fromMilliseconds with false as its
 * second argument. The Context given at construction is kept only to reach the plural resources.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary;

import android.content.Context;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.utils.TimeUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CountdownParser {
    public static final long ONE_DAY_IN_MILLIS = 86400000;
    @Deprecated
    public static final Companion Companion = new Companion(null);

    private final Context context;

    public CountdownParser(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    public final String parseToTime(long millis) {
        // The check is strictly greater, so exactly two days (172800000 ms) takes the TimeUtils
        // branch, while 172800001 ms shows as 2 days.
        if (isLongerThanTwoDays(millis)) {
            int remainingDays = millisToDays(millis);
            // The count is passed both as the plural quantity and as the format argument, so the
            // resource picks its form and also inserts the number.
            return context.getResources().getQuantityString(R.plurals.days, remainingDays, remainingDays);
        } else {
            return TimeUtils.fromMilliseconds(millis, false);
        }
    }

    private boolean isLongerThanTwoDays(long millis) {
        return millis > ONE_DAY_IN_MILLIS * 2;
    }

    private int millisToDays(long millis) {
        // Integer division drops partial days, so 250560000 ms (2.9 days) gives 2.
        return (int) (millis / ONE_DAY_IN_MILLIS);
    }

    private static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

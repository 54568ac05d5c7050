/*
 * Formats a countdown in milliseconds for display: spans above two days become a pluralised
 * whole-day string from resources, and shorter spans go to TimeUtils.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.info.presenter;

import android.content.Context;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.utils.TimeUtils;

public final class CountdownParser {

    private final Context context;
    /**
     * 86,400,000 fits in an int, so the int product does not overflow before it is widened to
     * long.
     */
    private final long ONE_DAY_IN_MILLIS = 24 * 60 * 60 * 1000;

    public CountdownParser(Context context) {
        this.context = context;
    }

    private boolean isMoreThanTwoDays(long countdownMillis) {
        // The test is strictly greater, so exactly 48 hours still uses the TimeUtils format.
        return countdownMillis > ONE_DAY_IN_MILLIS * 2;
    }

    public String parseToTime(long millis) {
        if (isMoreThanTwoDays(millis)) {
            int remainingDays = remainingDays(millis);
            return context.getResources().getQuantityString(R.plurals.days, remainingDays, remainingDays);
        }

        return TimeUtils.fromMilliseconds(millis, false);
    }

    private int remainingDays(long countdownMillis) {
        // Integer division truncates: 216,000,000 ms (2.5 days) gives 2.
        return (int) (countdownMillis / ONE_DAY_IN_MILLIS);
    }

}

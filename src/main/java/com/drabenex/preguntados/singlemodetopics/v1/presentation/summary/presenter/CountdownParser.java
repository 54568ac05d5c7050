/*
 * Turns a remaining time, given as milliseconds or as a Countdown, into display text. Spans longer
 * than two days become a pluralised day count from the app's resources. Anything shorter is
 * formatted by TimeUtils.fromMilliseconds.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.summary.presenter;

import android.content.Context;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.countdown.Countdown;
import com.drabenex.preguntados.utils.TimeUtils;

import java.util.concurrent.TimeUnit;

public final class CountdownParser {

    public static final long ONE_DAY_IN_MILLIS = 24 * 60 * 60 * 1000L;

    private final Context context;

    public CountdownParser(Context context) {
        this.context = context;
    }

    public String parseToTime(long millis) {
        // For example, 2.5 days (216,000,000 ms) is over the limit, so the text uses the days
        // plural with count 2. Exactly two days (172,800,000 ms) is not over it and goes to
        // TimeUtils instead.
        return isMoreThanTwoDays(millis)
                ? context.getResources().getQuantityString(R.plurals.days, toDays(millis), toDays(millis))
                : TimeUtils.fromMilliseconds(millis, false);
    }

    /**
     * The countdown's time left as parseToTime gives it, or null once the countdown has finished.
     */
    public String parseEntity(Countdown countdown) {
        if (countdown.isFinished()) {
            return null;
        }
        // Each unit is converted with TimeUnit and summed, so 3 days and 4 hours becomes
        // 273,600,000 ms before formatting.
        long millis = TimeUnit.DAYS.toMillis(countdown.getDays()) + TimeUnit.HOURS.toMillis(countdown.getHours())
                + TimeUnit.MINUTES.toMillis(countdown.getMinutes()) + TimeUnit.SECONDS.toMillis(countdown.getSeconds());
        return parseToTime(millis);
    }

    private int toDays(long remainingMillis) {
        // Integer division truncates toward zero, so any partial day is dropped.
        return (int) (remainingMillis / ONE_DAY_IN_MILLIS);
    }

    private boolean isMoreThanTwoDays(long remainingMillis) {
        return remainingMillis > 2 * ONE_DAY_IN_MILLIS;
    }
}

/*
 * Countdown label for a countdown that is still running, fixed once from the remaining
 * milliseconds at construction. Above two days it shows a plural day count and reuses it as the
 * content description. Otherwise TimeUtils supplies separate visible text and spoken description.
 * The font is the monospace secondary font in both cases.
 */
package com.drabenex.preguntados.ui.countdown.viewmodel;

import android.content.Context;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.utils.TimeUtils;

public class RunningCountdownTextViewModel implements CountdownTextViewModel {

    private static final long ONE_DAY_IN_MILLIS = 24L * 60L * 60L * 1000L;
    private static final long TWO_DAY_IN_MILLIS = 2L * ONE_DAY_IN_MILLIS;

    private final String countDownContentDescription;
    private final String countDownText;
    private final String remainingTimeFont;


    public RunningCountdownTextViewModel(Context context, long millisUntilFinished) {

        // The check is strictly greater, so exactly 172800000 ms falls to the TimeUtils branch.
        if (millisUntilFinished > TWO_DAY_IN_MILLIS) {
            int daysRemaining = millisToDays(millisUntilFinished);
            // For example, 302400000 ms (3.5 days) gives daysRemaining 3, which is passed as both
            // the plural quantity and the format argument.
            countDownText = context.getResources().getQuantityString(R.plurals.days, daysRemaining, daysRemaining);
            countDownContentDescription = countDownText;

        } else {
            countDownText = TimeUtils.fromMilliseconds(millisUntilFinished, false);
            // Unlike the day branch, the description comes from a separate TimeUtils call that
            // takes the Context, so it can differ from the visible text.
            countDownContentDescription = TimeUtils.getContentDescriptionFromMilliseconds(context, millisUntilFinished, false);
        }
        remainingTimeFont = context.getResources().getString(R.string.SecondaryMonoSpaceFont);
    }

    private int millisToDays(long millisUntilFinished) {
        return (int) (millisUntilFinished / ONE_DAY_IN_MILLIS);
    }


    @Override
    public String getContentDescription() {
        return countDownContentDescription;
    }

    @Override
    public String getRemainingTimeFont() {
        return remainingTimeFont;
    }

    @Override
    public String getText() {
        return countDownText;
    }

}

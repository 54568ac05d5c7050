/*
 * Countdown label for time that has run out. The upper-cased closed string serves as both the text
 * and the content description, and the font is the secondary font, all resolved once in the
 * constructor so the getters do no resource lookups.
 */
package com.drabenex.preguntados.ui.countdown.viewmodel;

import android.content.Context;

import com.drabenex.preguntados.R;

public class FinishedCountdownTextViewModel implements CountdownTextViewModel {

    private final String remainingTimeText;
    private final String remainingTimeFont;

    public FinishedCountdownTextViewModel(Context context) {
        // toUpperCase() with no argument follows the device's default locale casing rules.
        remainingTimeText = context.getResources().getString(R.string.trading_shop_closed).toUpperCase();
        remainingTimeFont = context.getResources().getString(R.string.SecondaryFont);
    }

    @Override
    public String getContentDescription() {
        return remainingTimeText;
    }

    @Override
    public String getRemainingTimeFont() {
        return remainingTimeFont;
    }

    @Override
    public String getText() {
        return remainingTimeText;
    }
}

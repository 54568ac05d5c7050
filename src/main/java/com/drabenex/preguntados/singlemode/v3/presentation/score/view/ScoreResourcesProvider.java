/*
 * Turns score-screen values into display text: a bonus multiplier becomes an "x"-prefixed label,
 * and a finished Game picks one of three end-of-game title strings from the held Context's
 * resources.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.score.view;

import android.content.Context;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemode.v3.core.domain.Game;

public final class ScoreResourcesProvider {

    private final Context context;

    public ScoreResourcesProvider(Context context) {
        this.context = context;
    }

    public final String getBonusMultiplierText(float bonusMultiplier) {
        // Removes a trailing ".0" from the multiplier text, e.g. 2.0 becomes "x2"
        String value = String.valueOf(bonusMultiplier);
        // A fractional value keeps its decimals, so 1.5 gives "x1.5". Only an exact ".0" suffix is
        // cut.
        return "x" + (value.endsWith(".0") ? value.substring(0, value.length() - 2) : value);
    }

    public final String getGameEndTitleText(Game game) {
        String title;
        // The new-high-score check runs first, so a game that is both a new high score and a poor
        // score gets the streak_03 title.
        if (game.isANewHighScore()) {
            title = this.context.getString(R.string.triviathlon_end_streak_03);
        } else if (game.isPoorScore()) {
            title = this.context.getString(R.string.triviathlon_end_streak_01);
        } else {
            title = this.context.getString(R.string.triviathlon_end_streak_02);
        }
        return title;
    }

    public final Context getContext() {
        return this.context;
    }
}

/*
 * Picks the end-of-game title and formats the bonus multiplier label for the score screen, reading
 * its strings from the Android Context held by the class.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.score.view;

import android.content.Context;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;

import kotlin.text.StringsKt;

public final class ScoreResourcesProvider {
    
    private final Context context;
    
    public ScoreResourcesProvider(Context context) {
        this.context = context;
    }
    
    public final Context getContext() {
        return context;
    }
    
    /**
     * The checks are ordered, so a new high score wins even if the game also counts as poor. The
     * middle string is the fallback for every other game.
     */
    public final String getGameEndTitleText(Game game) {
        String title;
        if (game.isANewHighScore()) {
            title = this.context.getString(R.string.triviathlon_end_streak_03);
        } else if (game.isPoorScore()) {
            title = this.context.getString(R.string.triviathlon_end_streak_01);
        } else {
            title = this.context.getString(R.string.triviathlon_end_streak_02);
        }
        return title;
    }
    
    public final String getBonusMultiplierText(float multiplier) {
        // Strips a trailing ".0" from the formatted multiplier, so 2.0 is shown as "x2"
        String value = String.valueOf(multiplier);
        // A value like 1.5 keeps its decimals and gives "x1.5".
        return "x" + (value.endsWith(".0") ? value.substring(0, value.length() - 2) : value);
    }
}

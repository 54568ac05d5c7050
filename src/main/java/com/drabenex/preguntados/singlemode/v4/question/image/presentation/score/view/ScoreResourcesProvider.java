/*
 * Builds display text for the image-question score screen: a bonus multiplier label and an
 * end-of-game title picked from string resources by the game's outcome. Only the title lookup uses
 * the stored context.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.score.view;

import android.content.Context;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;

import kotlin.jvm.internal.Intrinsics;

public final class ScoreResourcesProvider {

    private final Context context;

    public ScoreResourcesProvider(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    public final Context getContext() {
        return this.context;
    }

    public final String getBonusMultiplierText(float multiplier) {
        // strips a trailing ".0" from the formatted value so whole multipliers show without decimals
        String value = String.valueOf(multiplier);
        // For example, 2.0f formats as "2.0" and becomes "x2", while 1.5f stays "x1.5".
        return "x" + (value.endsWith(".0") ? value.substring(0, value.length() - 2) : value);
    }

    public final String getGameEndTitleText(Game game) {
        String string;
        Intrinsics.checkParameterIsNotNull(game, "game");
        // The high-score check comes first, so a game that is both a new high score and a poor
        // score gets the streak_03 title.
        if (game.isANewHighScore()) {
            string = this.context.getString(R.string.triviathlon_end_streak_03);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.stri…riviathlon_end_streak_03)");
        } else if (game.isPoorScore()) {
            string = this.context.getString(R.string.triviathlon_end_streak_01);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.stri…riviathlon_end_streak_01)");
        } else {
            string = this.context.getString(R.string.triviathlon_end_streak_02);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.stri…riviathlon_end_streak_02)");
        }
        return string;
    }
}

/*
 * Turns game results into display text: a bonus multiplier label and one of three end-of-game
 * titles, read from the Android string resources of the Context held since construction.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.score.view;

import android.content.Context;

import com.drabenex.preguntados.triviathon.R;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ScoreResourcesProvider {

    private final Context context;

    public ScoreResourcesProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final String getBonusMultiplierText(float multiplier) {
        // String.valueOf gives "2.0" for 2f, and removing ".0" yields "x2"; 1.5f gives "1.5",
        // which has no ".0", so the result is "x1.5".
        return "x" + StringsKt.replace(String.valueOf(multiplier), ".0", "", false);
    }

    public final Context getContext() {
        return this.context;
    }

    public final String getGameEndTitleText(Game game) {
        String string;
        Intrinsics.checkNotNullParameter(game, "game");
        // The checks run in this order, so a new high score gets the streak_03 title even when the
        // game is also a poor score; any game that is neither falls through to streak_02.
        if (game.isANewHighScore()) {
            string = this.context.getString(R.string.triviathlon_end_streak_03);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…riviathlon_end_streak_03)");
        } else if (game.isPoorScore()) {
            string = this.context.getString(R.string.triviathlon_end_streak_01);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…riviathlon_end_streak_01)");
        } else {
            string = this.context.getString(R.string.triviathlon_end_streak_02);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…riviathlon_end_streak_02)");
        }
        return string;
    }
}

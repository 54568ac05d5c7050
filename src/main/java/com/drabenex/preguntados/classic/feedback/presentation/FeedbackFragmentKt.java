/*
 * Writes and reads the feedback screen's GameDTO under one bundle key, so both sides must use
 * these methods. getGame returns null when the key was never set.
 */
package com.drabenex.preguntados.classic.feedback.presentation;

import android.os.Bundle;

import com.drabenex.preguntados.datasource.dto.GameDTO;

/**
 * The feedback screen's game in its arguments.
 */
public final class FeedbackFragmentKt {
    private static final String GAME_KEY = "game";

    private FeedbackFragmentKt() {
    }

    public static final GameDTO getGame(Bundle bundle) {
        return (GameDTO) bundle.getSerializable(GAME_KEY);
    }

    public static final void access$withGame(Bundle bundle, GameDTO game) {
        bundle.putSerializable(GAME_KEY, game);
    }
}

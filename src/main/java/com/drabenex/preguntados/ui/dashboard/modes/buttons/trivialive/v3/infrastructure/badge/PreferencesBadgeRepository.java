/*
 * Keeps in SharedPreferences the last game id recorded for each game time. It stores one long per
 * time, under a key made of a fixed prefix plus the enum constant's name. get reports whether the
 * stored id equals the id asked about, and put replaces it, applying the edit asynchronously.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.v3.infrastructure.badge;

import android.content.SharedPreferences;

import com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.v3.presentation.badge.BadgeRepository;

public final class PreferencesBadgeRepository implements BadgeRepository {

    private static final String KEY = "trivia_live.badge.";
    private static final long UNEXISTING_GAME_ID = -1L;

    public static final Companion Companion = new Companion();
    private final SharedPreferences preferences;

    private final String keyFor(BadgeRepository.Companion.GAME_TIME time) {
        return KEY + time.name();
    }

    public PreferencesBadgeRepository(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean get(BadgeRepository.Companion.GAME_TIME time, long gameId) {
        String key = keyFor(time);
        // A missing key reads as -1, so before anything is stored only a gameId of -1 matches.
        return this.preferences.getLong(key, -1) == gameId;
    }

    public void put(BadgeRepository.Companion.GAME_TIME time, long gameId) {
        String key = keyFor(time);
        this.preferences.edit().putLong(key, gameId).apply();
    }

    public static final class Companion {

        private Companion() {
        }
    }
}

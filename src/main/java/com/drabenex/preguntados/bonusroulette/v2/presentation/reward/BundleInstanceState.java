/*
 * Adapts an optional Android Bundle to the reward screen's instance-state contract. It stores the
 * won game bonus as a Serializable and a flag recording whether the boost video was shown. Every
 * read and write tolerates a null bundle: writes are dropped and reads return empty or false, so a
 * presenter can treat a first launch like a restore with nothing saved.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.reward;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.annimon.stream.Optional;

import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus;

public class BundleInstanceState implements RewardContract.InstanceState {

    private static final String GAME_BONUS_STATE_KEY = "GAME_BONUS_STATE_KEY";
    private static final String VIDEO_DISPLAYED_STATE_KEY = "VIDEO_DISPLAYED_STATE_KEY";
    @Nullable
    private final Bundle bundle;

    public BundleInstanceState(@Nullable final Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public Optional<GameBonus> getGameBonus() {
        if (bundle != null) {
            // The cast assumes only a GameBonus is ever stored under this key, and a missing key
            // yields an empty Optional.
            return Optional.ofNullable((GameBonus) bundle.getSerializable(GAME_BONUS_STATE_KEY));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void saveGameBonus(final GameBonus gameBonus) {
        if (bundle != null) {
            bundle.putSerializable(GAME_BONUS_STATE_KEY, gameBonus);
        }
    }

    @Override
    public void saveVideoDisplayed(final boolean videoDisplayed) {
        if (bundle != null) {
            bundle.putBoolean(VIDEO_DISPLAYED_STATE_KEY, videoDisplayed);
        }
    }

    @Override
    public boolean wasVideoDisplayed() {
        // Defaults to false both for a null bundle and for a bundle saved before any video flag
        // was written.
        return bundle != null && bundle.getBoolean(VIDEO_DISPLAYED_STATE_KEY, false);
    }
}

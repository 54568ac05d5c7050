/*
 * Stores the reward screen's GameBonus and video-displayed flag in an Android Bundle so they
 * survive recreation; a null bundle, as on first creation, makes every read return empty or false
 * and every write a no-op.
 */
package com.drabenex.preguntados.bonusroulette.premium.presentation.reward;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.annimon.stream.Optional;

import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus;

public class BundleRewardInstanceState implements RewardContract.InstanceState {

    private static final String VIDEO_DISPLAYED_STATE_KEY = "VIDEO_DISPLAYED_STATE_KEY";
    private static final String GAME_BONUS_STATE_KEY = "GAME_BONUS_STATE_KEY";

    @Nullable
    private final Bundle bundle;

    public BundleRewardInstanceState(@Nullable Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public Optional<GameBonus> getGameBonus() {
        if (bundle != null) {
            // The value is cast back to GameBonus; a missing key yields null, which ofNullable
            // turns into an empty Optional.
            return Optional.ofNullable((GameBonus) bundle.getSerializable(GAME_BONUS_STATE_KEY));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void saveGameBonus(GameBonus gameBonus) {
        if (bundle != null) {
            bundle.putSerializable(GAME_BONUS_STATE_KEY, gameBonus);
        }
    }

    @Override
    public void saveVideoDisplayed(boolean videoDisplayed) {
        if (bundle != null) {
            bundle.putBoolean(VIDEO_DISPLAYED_STATE_KEY, videoDisplayed);
        }
    }

    @Override
    public boolean wasVideoDisplayed() {
        // Defaults to false when the key was never written.
        return bundle != null && bundle.getBoolean(VIDEO_DISPLAYED_STATE_KEY, false);
    }
}

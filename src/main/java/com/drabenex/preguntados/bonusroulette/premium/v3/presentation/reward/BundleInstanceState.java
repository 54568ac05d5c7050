/*
 * Adapts a possibly null Android Bundle to the reward screen's InstanceState, storing the won game
 * bonus as a Serializable and a video-displayed flag under fixed keys. When the bundle is null, as
 * on a first launch, saves are ignored and reads report an empty bonus and false.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.presentation.reward;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.annimon.stream.Optional;

import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus;

public class BundleInstanceState implements RewardContract.InstanceState {

    private static final String GAME_BONUS_STATE_KEY = "GAME_BONUS_STATE_KEY";
    private static final String VIDEO_DISPLAYED_STATE_KEY = "VIDEO_DISPLAYED_STATE_KEY";

    @Nullable
    private final Bundle bundle;

    public BundleInstanceState(@Nullable Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public Optional<GameBonus> getGameBonus() {
        if (bundle != null) {
            // The stored value is cast back to GameBonus; a missing key yields an empty Optional.
            return Optional.ofNullable((GameBonus) bundle.getSerializable(GAME_BONUS_STATE_KEY));
        }
        return Optional.empty();
    }

    @Override
    public void saveGameBonus(GameBonus gameBonus) {
        if (bundle != null) {
            bundle.putSerializable(GAME_BONUS_STATE_KEY, gameBonus);
        }
    }

    @Override
    public void saveVideoDisplayed(boolean isVideoDisplayed) {
        if (bundle != null) {
            bundle.putBoolean(VIDEO_DISPLAYED_STATE_KEY, isVideoDisplayed);
        }
    }

    @Override
    public boolean wasVideoDisplayed() {
        return bundle != null && bundle.getBoolean(VIDEO_DISPLAYED_STATE_KEY, false);
    }
}

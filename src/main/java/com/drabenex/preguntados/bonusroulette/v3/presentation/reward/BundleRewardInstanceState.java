/*
 * Adapts an Android Bundle, which may be null, to the reward screen's InstanceState so the
 * presenter can save and restore the won bonus and the video-shown flag. With no bundle, writes
 * are dropped, the bonus reads as empty and the flag reads as false.
 */
package com.drabenex.preguntados.bonusroulette.v3.presentation.reward;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.annimon.stream.Optional;

import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus;

public class BundleRewardInstanceState implements RewardContract.InstanceState {

    private static final String GAME_BONUS_STATE_KEY = "GAME_BONUS_STATE_KEY";
    private static final String VIDEO_DISPLAYED_STATE_KEY = "VIDEO_DISPLAYED_STATE_KEY";
    @Nullable
    private final Bundle bundle;

    public BundleRewardInstanceState(@Nullable Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public Optional<GameBonus> getGameBonus() {
        Optional<GameBonus> optional = Optional.empty();
        if (bundle != null) {
            // getSerializable yields null for an absent key, and ofNullable turns that into an
            // empty Optional.
            optional = Optional.ofNullable((GameBonus) bundle.getSerializable(GAME_BONUS_STATE_KEY));
        }
        return optional;
    }

    @Override
    public void saveGameBonus(GameBonus wonBonus) {
        if (bundle != null) {
            bundle.putSerializable(GAME_BONUS_STATE_KEY, wonBonus);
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
        // The false default makes a bundle saved without this key read as no video shown.
        return bundle != null && bundle.getBoolean(VIDEO_DISPLAYED_STATE_KEY, false);
    }
}

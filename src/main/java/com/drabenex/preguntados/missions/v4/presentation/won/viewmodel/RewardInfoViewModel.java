/*
 * Contract read by the won-reward screen: visibility values for the flag, chest and rays images,
 * the reward amount and type, and string resource ids for the title and subtitle.
 */
package com.drabenex.preguntados.missions.v4.presentation.won.viewmodel;

import androidx.annotation.StringRes;

import com.drabenex.preguntados.missions.v4.core.domain.reward.RewardType;

public interface RewardInfoViewModel {
    int flagImageVisibility();

    int getChestImageVisibility();

    int getRaysImageVisibility();

    int getRewardAmount();

    RewardType getRewardType();

    @StringRes
    int getSubtitle();

    @StringRes
    int getTitle();
}

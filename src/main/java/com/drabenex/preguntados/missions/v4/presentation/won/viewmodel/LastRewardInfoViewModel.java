/*
 * Counterpart of the any-reward view model for a mission whose last task is still pending
 * collection. The flag is hidden while the chest and rays images are shown, and the mission-won
 * strings are returned instead of the task-won ones. Amount and type still come from the wrapped
 * reward on every call.
 */
package com.drabenex.preguntados.missions.v4.presentation.won.viewmodel;

import android.view.View;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.missions.v4.core.domain.reward.Reward;
import com.drabenex.preguntados.missions.v4.core.domain.reward.RewardType;

import kotlin.jvm.internal.Intrinsics;
public final class LastRewardInfoViewModel implements RewardInfoViewModel {
    private final Reward reward;

    public LastRewardInfoViewModel(Reward reward) {
        // Rejects a null reward up front, as the any-reward variant does.
        Intrinsics.checkParameterIsNotNull(reward, "reward");
        this.reward = reward;
    }

    @Override
    public int flagImageVisibility() {
        return View.GONE;
    }

    @Override
    public int getChestImageVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getRaysImageVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getRewardAmount() {
        return this.reward.getAmount();
    }

    @Override
    public RewardType getRewardType() {
        return this.reward.getType();
    }

    @Override
    public int getSubtitle() {
        return R.string.mission_won_txt;
    }

    @Override
    public int getTitle() {
        return R.string.mission_won_title;
    }
}

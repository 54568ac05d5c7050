/*
 * Supplies the display choices for a won reward that is not the mission's last pending one. The
 * flag image shows, the chest and rays are hidden, and the task-won title and subtitle string
 * resources are used. Amount and type are read from the wrapped reward on each call, so nothing is
 * cached here.
 */
package com.drabenex.preguntados.missions.v4.presentation.won.viewmodel;

import android.view.View;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.missions.v4.core.domain.reward.Reward;
import com.drabenex.preguntados.missions.v4.core.domain.reward.RewardType;

import kotlin.jvm.internal.Intrinsics;
public final class AnyRewardInfoViewModel implements RewardInfoViewModel {
    private final Reward reward;

    public AnyRewardInfoViewModel(Reward reward) {
        // Throws at construction if the reward is null, so every getter can dereference the field
        // without a check.
        Intrinsics.checkParameterIsNotNull(reward, "reward");
        this.reward = reward;
    }

    @Override
    public int flagImageVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getChestImageVisibility() {
        // GONE, so the chest takes no layout space.
        return View.GONE;
    }

    @Override
    public int getRaysImageVisibility() {
        return View.GONE;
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
        return R.string.mission_task_won_txt;
    }

    @Override
    public int getTitle() {
        return R.string.mission_task_won_title;
    }
}

/*
 * Chooses which reward info view model a mission gets and which reward it wraps.
 */
package com.drabenex.preguntados.missions.v4.presentation.won.viewmodel;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;
import com.drabenex.preguntados.missions.v4.core.domain.reward.Reward;
import com.drabenex.preguntados.missions.v4.core.domain.reward.RewardFactory;

import kotlin.jvm.internal.Intrinsics;
public final class RewardInfoViewModelFactory {
    public final RewardInfoViewModel createViewModel(Mission mission) {
        Reward reward;
        Intrinsics.checkParameterIsNotNull(mission, "mission");
        Reward partialReward = mission.getPartialReward();
        // A mission without a partial reward gets an empty reward from RewardFactory, so the view
        // models never hold null.
        if (partialReward == null) {
            reward = RewardFactory.INSTANCE.empty();
        } else {
            reward = partialReward;
        }
        // The last-task flag alone picks the variant. Any other mission, even one with no partial
        // reward, gets the any-reward view model.
        if (mission.isLastTaskPendingToCollect()) {
            return new LastRewardInfoViewModel(reward);
        }
        return new AnyRewardInfoViewModel(reward);
    }
}

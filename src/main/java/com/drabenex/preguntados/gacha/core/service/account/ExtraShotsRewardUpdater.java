/*
 * Reward updater that accepts only the EXTRA_SHOTS type and adds the reward's amount to the extra
 * shots kept by the Preguntados data source.
 */
package com.drabenex.preguntados.gacha.core.service.account;

import com.drabenex.preguntados.datasource.PreguntadosDataSource;

import kotlin.jvm.internal.Intrinsics;

public final class ExtraShotsRewardUpdater implements RewardUpdater {
    private final PreguntadosDataSource preguntadosDataSource;

    public ExtraShotsRewardUpdater(PreguntadosDataSource preguntadosDataSource) {
        Intrinsics.checkParameterIsNotNull(preguntadosDataSource, "preguntadosDataSource");
        this.preguntadosDataSource = preguntadosDataSource;
    }

    @Override
    public boolean canUpdate(RewardType rewardType) {
        Intrinsics.checkParameterIsNotNull(rewardType, "rewardType");
        // Enum identity comparison, so only EXTRA_SHOTS matches.
        return RewardType.EXTRA_SHOTS == rewardType;
    }

    @Override
    public void update(Reward reward) {
        Intrinsics.checkParameterIsNotNull(reward, "reward");
        // The amount is passed through as is, with no check for zero or negative values.
        this.preguntadosDataSource.addExtraShots(reward.getAmount());
    }
}

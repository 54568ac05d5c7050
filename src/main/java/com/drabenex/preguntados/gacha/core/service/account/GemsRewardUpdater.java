/*
 * Reward updater that accepts only the GEMS type and credits the reward's amount through
 * IncreaseGems, tagged with a fixed referral string. The Companion object carries no members of
 * its own.
 */
package com.drabenex.preguntados.gacha.core.service.account;

import com.drabenex.preguntados.economy.core.domain.action.gems.IncreaseGems;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GemsRewardUpdater implements RewardUpdater {
    /**
     * Referral tag sent with every gem increase from this updater.
     */
    private static final String GACHA_REDEEM_TRANSACTION_REFERRAL = "gacha_redeem";
    /**
     * Holds no state and exposes no methods.
     */
    public static final Companion Companion = new Companion(null);
    private final IncreaseGems increaseGems;

    public GemsRewardUpdater(IncreaseGems increaseGems) {
        Intrinsics.checkParameterIsNotNull(increaseGems, "increaseGems");
        this.increaseGems = increaseGems;
    }

    @Override
    public boolean canUpdate(RewardType rewardType) {
        Intrinsics.checkParameterIsNotNull(rewardType, "rewardType");
        // Enum identity comparison, so only GEMS matches.
        return RewardType.GEMS == rewardType;
    }

    @Override
    public void update(Reward reward) {
        Intrinsics.checkParameterIsNotNull(reward, "reward");
        // The amount is passed through unchecked, together with the fixed referral tag.
        increaseGems.execute(reward.getAmount(), GACHA_REDEEM_TRANSACTION_REFERRAL);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

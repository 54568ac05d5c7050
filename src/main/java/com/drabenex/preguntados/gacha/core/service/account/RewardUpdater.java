/*
 * Two-call contract: canUpdate picks a reward type, and update credits it.
 */
package com.drabenex.preguntados.gacha.core.service.account;

public interface RewardUpdater {
    boolean canUpdate(RewardType rewardType);

    void update(Reward reward);
}

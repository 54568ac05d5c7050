/*
 * Strategy for crediting one reward type: canUpdate selects the updater, and update applies the
 * reward.
 */
package com.drabenex.piggybank.infrastructure.service.account;

import com.drabenex.piggybank.core.domain.Reward;
import com.drabenex.piggybank.core.domain.RewardType;

public interface RewardUpdater {

    public void update(Reward reward);

    public boolean canUpdate(RewardType rewardType);

}

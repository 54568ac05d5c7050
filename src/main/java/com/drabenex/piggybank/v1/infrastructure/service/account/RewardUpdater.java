/*
 * One handler per reward type: canUpdate selects the handler, and update applies the reward.
 */
package com.drabenex.piggybank.v1.infrastructure.service.account;

import com.drabenex.piggybank.v1.core.domain.Reward;
import com.drabenex.piggybank.v1.core.domain.RewardType;

public interface RewardUpdater {
    boolean canUpdate(RewardType rewardType);

    void update(Reward reward);
}

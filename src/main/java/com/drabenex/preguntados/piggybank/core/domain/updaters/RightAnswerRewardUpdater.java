/*
 * Reward updater for RIGHT_ANSWER rewards. It reads the stored right-answer count, adds the reward
 * amount, and writes back a new RightAnswer holding the sum.
 */
package com.drabenex.preguntados.piggybank.core.domain.updaters;

import com.drabenex.piggybank.v1.core.domain.Reward;
import com.drabenex.piggybank.v1.infrastructure.service.account.RewardUpdater;
import com.drabenex.piggybank.v1.core.domain.RewardType;
import com.drabenex.preguntados.economy.rigthanswer.domain.RightAnswer;
import com.drabenex.preguntados.economy.rigthanswer.domain.RightAnswerRepository;

public final class RightAnswerRewardUpdater implements RewardUpdater {

    private final RightAnswerRepository repository;

    public RightAnswerRewardUpdater(RightAnswerRepository repository) {
        this.repository = repository;
    }

    @Override
    public boolean canUpdate(RewardType rewardType) {
        return RewardType.RIGHT_ANSWER == rewardType;
    }

    @Override
    public void update(Reward reward) {
        // Example: a stored quantity of 3 and a reward amount of 2 put a RightAnswer with quantity
        // 5.
        RightAnswer answer = repository.get();
        RightAnswer newAnswer =
                new RightAnswer(answer.getQuantity() + reward.getAmount());
        repository.put(newAnswer);
    }
}

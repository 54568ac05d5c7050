/*
 * Collects the stored stack challenge's reward. It loads the challenge from the repository, asks
 * the service to collect it, then grants the reward locally as gems or coins, tracks a win or
 * partial win, and finally clears the repository. The per-challenge work is done by
 * CollectRewardMapper, which calls back into collectReward and trackCollected through
 * CollectRewardCall and CollectRewardTrackAction.
 */
package com.drabenex.preguntados.stackchallenge.v2.core.action;

import com.drabenex.preguntados.economy.core.domain.action.coins.IncreaseCoins;
import com.drabenex.preguntados.economy.core.domain.action.gems.IncreaseGems;
import com.drabenex.preguntados.stackchallenge.v2.core.domain.Reward;
import com.drabenex.preguntados.stackchallenge.v2.core.domain.StackChallenge;
import com.drabenex.preguntados.stackchallenge.v2.core.repository.StackChallengeRepository;
import com.drabenex.preguntados.stackchallenge.v2.core.service.StackChallengeService;
import com.drabenex.preguntados.stackchallenge.v2.core.tracker.StackChallengeTracker;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

public class CollectReward {

    private final StackChallengeRepository stackChallengeRepository;
    private final IncreaseCoins increaseCoins;
    private final IncreaseGems increaseGems;
    private final StackChallengeTracker stackChallengeTracker;

    /**
     * Package-visible so CollectRewardMapper can call the service directly.
     */
    final StackChallengeService stackChallengeService;

    public CollectReward(StackChallengeService stackChallengeService, StackChallengeRepository stackChallengeRepository, IncreaseCoins increaseCoins,
        IncreaseGems increaseGems, StackChallengeTracker stackChallengeTracker) {
        this.stackChallengeService = stackChallengeService;
        this.stackChallengeRepository = stackChallengeRepository;
        this.increaseCoins = increaseCoins;
        this.increaseGems = increaseGems;
        this.stackChallengeTracker = stackChallengeTracker;
    }

    /**
     * Does nothing when there is no reward to collect. Only GEMS and COINS are handled; any other
     * reward type falls through the switch without granting anything.
     */
    final void collectReward(StackChallenge stackChallenge) {
        Reward rewardToCollect = stackChallenge.rewardToCollect();
        if (rewardToCollect != null) {
            switch (rewardToCollect.getType()) {
                case GEMS:
                    // Every grant is tagged with the "stack_challenge" source string.
                    increaseGems.execute(rewardToCollect.getAmount(), "stack_challenge");
                    break;
                case COINS:
                    increaseCoins.execute(rewardToCollect.getAmount(), "stack_challenge");
                    break;
            }
        }
    }

    /**
     * Only the two pending statuses are tracked: PENDING_COLLECT counts as a partial win and
     * PENDING_FINAL_COLLECT as a win. Any other status records nothing.
     */
    final void trackCollected(StackChallenge stackChallenge) {
        switch (stackChallenge.getStatus()) {
            case PENDING_COLLECT: {
                Reward rewardToCollect = stackChallenge.rewardToCollect();
                stackChallengeTracker.trackPartialWin(stackChallenge.getId(),
                    rewardToCollect != null ? rewardToCollect.getAmount() : null);
                break;
            }
            case PENDING_FINAL_COLLECT: {
                Reward rewardToCollect = stackChallenge.rewardToCollect();
                stackChallengeTracker.trackWin(stackChallenge.getId(),
                    rewardToCollect != null ? rewardToCollect.getAmount() : null);
                break;
            }
        }
    }

    /**
     * Clearing the repository is tied to the whole chain finishing without error. If the server
     * collect or the local grant fails, the stored challenge stays in place.
     */
    public Completable execute() {
        Completable completable = stackChallengeRepository.find()
            .flatMapCompletable(new CollectRewardMapper(this))
            .doOnComplete(new Action() {
                @Override
                public final void run() {
                    stackChallengeRepository.clear();
                }
            });
        return completable;
    }
}

/*
 * Claims the player's ranking reward. It first tells the ranking status service that the reward is
 * collected. It then looks up the stored ranking, finds the current player's tier by player id,
 * and credits each reward of that tier through the economy service. The lookup and crediting run
 * in a deferred action, so they happen only after the service call completes and only when the
 * returned Completable is subscribed.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.action;

import com.drabenex.preguntados.survival.v2.core.domain.Reward;
import com.drabenex.preguntados.survival.v2.core.service.EconomyService;
import com.drabenex.preguntados.survival.v2.core.service.PlayerInfoService;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.PlayerNotInTheRankingException;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Ranking;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.TierReward;
import com.drabenex.preguntados.survival.v2.ranking.core.repository.RankingRepository;
import com.drabenex.preguntados.survival.v2.ranking.core.service.RankingStatusService;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

import java.util.List;

public final class CollectReward {

    private final RankingStatusService rankingStatusService;
    private final RankingRepository rankingRepository;
    private final PlayerInfoService playerInfoService;
    private final EconomyService economyService;

    public CollectReward(RankingStatusService rankingStatusService, RankingRepository rankingRepository,
                         PlayerInfoService playerInfoService, EconomyService economyService) {
        this.rankingStatusService = rankingStatusService;
        this.rankingRepository = rankingRepository;
        this.playerInfoService = playerInfoService;
        this.economyService = economyService;
    }

    /**
     * The service Completable must finish before the action runs; if it errors, andThen skips the
     * action and no reward is credited.
     */
    public final Completable invoke() {
        return rankingStatusService.collectReward()
                .andThen(Completable.fromAction(new Action() {
                    @Override
                    public final void run() {
                        List<Reward> findPlayerRewards = findPlayerRewards();
                        // A null list means either no ranking is stored or the player has no tier
                        // in it; throwing inside fromAction turns this into an error of the
                        // returned Completable.
                        if (findPlayerRewards == null) {
                            throw new PlayerNotInTheRankingException();
                        }
                        accreditRewards(findPlayerRewards);
                    }
                }));
    }

    private final List<Reward> findPlayerRewards() {
        Ranking find = rankingRepository.find();
        // A null at either step carries through as null instead of throwing, so the caller makes a
        // single check.
        TierReward findRewardForPlayer = find != null ? find.findRewardForPlayer(playerInfoService.getPlayerId()) : null;
        return findRewardForPlayer != null ? findRewardForPlayer.getRewards() : null;
    }

    private final void accreditRewards(List<Reward> list) {
        // Rewards are credited in list order; an empty list credits nothing and still completes,
        // and if one call throws, later rewards are not credited.
        for (Reward accredit : list) {
            economyService.accredit(accredit);
        }
    }
}

/*
 * Collects a player's ranking reward. It first asks the status service to collect and maps any
 * failure there to a CollectException. It then looks up the player's tier reward in the stored
 * ranking and credits each reward through the economy service. On success it marks the ranking as
 * needing a refresh and calls the events update. Because the steps are chained in this order,
 * rewards are credited only after the collect call completes.
 */
package com.drabenex.preguntados.ranking.v2.core.action;

import com.drabenex.preguntados.ranking.v2.core.domain.Ranking;
import com.drabenex.preguntados.ranking.v2.core.domain.exception.PlayerNotInRanking;
import com.drabenex.preguntados.ranking.v2.core.domain.reward.Reward;
import com.drabenex.preguntados.ranking.v2.core.domain.tier.TierReward;
import com.drabenex.preguntados.ranking.v2.core.repository.RankingRepository;
import com.drabenex.preguntados.ranking.v2.core.service.EconomyService;
import com.drabenex.preguntados.ranking.v2.core.service.PlayerInfoService;
import com.drabenex.preguntados.ranking.v2.core.service.RankingEventsService;
import com.drabenex.preguntados.ranking.v2.core.service.RankingStatusService;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.RefreshRankingService;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

public final class CollectReward {

    private final RankingStatusService rankingStatusService;
    private final RankingRepository rankingRepository;
    private final RefreshRankingService refreshRankingService;
    private final PlayerInfoService playerInfoService;
    private final RankingEventsService rankingEvents;
    private final EconomyService economyService;

    public CollectReward(RankingStatusService rankingStatusService, RankingRepository rankingRepository, RefreshRankingService refreshRankingService, PlayerInfoService playerInfoService, RankingEventsService rankingEvents, EconomyService economyService) {
        this.rankingStatusService = rankingStatusService;
        this.rankingRepository = rankingRepository;
        this.refreshRankingService = refreshRankingService;
        this.playerInfoService = playerInfoService;
        this.rankingEvents = rankingEvents;
        this.economyService = economyService;
    }

    /**
     * Credits the rewards one by one in list order. An exception from accredit stops the loop and
     * leaves the earlier rewards credited.
     */
    private final void accreditRewards(List<Reward> list) {
        for (Reward reward : list) {
            economyService.accredit(reward);
        }
    }

    private final Completable collectRewardOrFail() {
        // Only errors from the collect call become a CollectException. Errors from crediting pass
        // through unmapped, because the mapper is attached before andThen.
        return rankingStatusService.collectReward().onErrorResumeNext(CollectExceptionMapper.INSTANCE);
    }

    /**
     * Returns null when no ranking is stored or the player has no tier reward. The caller treats
     * null as the player not being in the ranking.
     */
    private final List<Reward> findPlayerRewards() {
        List list = null;
        TierReward reward = null;
        Ranking ranking = rankingRepository.find();
        if (ranking != null) {
            reward = ranking.findRewardForPlayer(playerInfoService.getPlayerId());
        }
        if (reward != null) {
            list = reward.getRewards();
        }
        return list;
    }

    private final void accreditPlayerRewards() {
        List rewards = findPlayerRewards();
        if (rewards == null) {
            // Thrown inside fromAction, so it reaches the subscriber as the Completable's error
            // and the refresh step is skipped.
            throw new PlayerNotInRanking();
        }
        accreditRewards(rewards);
    }

    public final Completable invoke() {
        Completable completable = collectRewardOrFail().andThen(Completable.fromAction(new Action() {
            @Override
            public final void run() {
                CollectReward.this.accreditPlayerRewards();
            }
        })).doOnComplete(new Action() {
            @Override
            public final void run() {
                // Runs only after the rewards have been credited without error.
                CollectReward.this.refreshRankingService.markAsNeedToRefresh();
                CollectReward.this.rankingEvents.update();
            }
        });
        return completable;
    }
}

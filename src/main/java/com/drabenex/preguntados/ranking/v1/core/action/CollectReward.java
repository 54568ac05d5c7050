/*
 * Collects the player's ranking reward in two steps. First it sends a remote collect request
 * through the ranking status service. Only after that completes does it look up the stored
 * ranking's tier reward for the current player id and credit each of its rewards through the
 * economy service. Nothing runs until the returned Completable is subscribed. A missing ranking or
 * reward fails the chain with PlayerNotInRanking after the remote collect has already succeeded.
 */
package com.drabenex.preguntados.ranking.v1.core.action;

import com.drabenex.preguntados.ranking.v1.core.domain.Ranking;
import com.drabenex.preguntados.ranking.v1.core.domain.exception.PlayerNotInRanking;
import com.drabenex.preguntados.ranking.v1.core.domain.reward.Reward;
import com.drabenex.preguntados.ranking.v1.core.domain.tier.TierReward;
import com.drabenex.preguntados.ranking.v1.core.repository.RankingRepository;
import com.drabenex.preguntados.ranking.v1.core.service.EconomyService;
import com.drabenex.preguntados.ranking.v1.core.service.PlayerInfoService;
import com.drabenex.preguntados.ranking.v1.core.service.RankingStatusService;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class CollectReward {

    private final RankingStatusService rankingStatusService;
    private final RankingRepository rankingRepository;
    private final PlayerInfoService playerInfoService;
    private final EconomyService economyService;

    public CollectReward(RankingStatusService rankingStatusService, RankingRepository rankingRepository,
                         PlayerInfoService playerInfoService, EconomyService economyService) {
        Intrinsics.checkParameterIsNotNull(rankingStatusService, "rankingStatusService");
        Intrinsics.checkParameterIsNotNull(rankingRepository, "rankingRepository");
        Intrinsics.checkParameterIsNotNull(playerInfoService, "playerInfoService");
        Intrinsics.checkParameterIsNotNull(economyService, "economyService");
        this.rankingStatusService = rankingStatusService;
        this.rankingRepository = rankingRepository;
        this.playerInfoService = playerInfoService;
        this.economyService = economyService;
    }

    /**
     * The error mapping covers the remote call alone, so failures from the later lookup or
     * crediting reach the subscriber unchanged rather than as CollectException.
     */
    private Completable requestCollect() {
        Completable completable = rankingStatusService.collectReward()
                .onErrorResumeNext(CollectExceptionMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(completable, "rankingStatusService.col\u2026ror(CollectException()) }");
        return completable;
    }

    /**
     * Returns null both when no ranking is stored and when the ranking has no tier reward for this
     * player, and invoke treats both as PlayerNotInRanking. An empty reward list is returned as is
     * and credits nothing.
     */
    private List<Reward> findPlayerRewards() {
        Ranking ranking = rankingRepository.find();
        if (ranking != null) {
            TierReward reward = ranking.findRewardForPlayer(playerInfoService.getPlayerId());
            if (reward != null) {
                return reward.getRewards();
            }
        }
        return null;
    }

    public final Completable invoke() {
        Completable completable = requestCollect()
                .andThen(Completable.fromAction(new Action() {
                    public final void run() {
                        List list = CollectReward.this.findPlayerRewards();
                        if (list == null) {
                            throw new PlayerNotInRanking();
                        }
                        CollectReward.this.accreditRewards(list);
                    }
                }));
        Intrinsics.checkExpressionValueIsNotNull(completable, "collectReward()\n        \u2026king()\n                })");
        return completable;
    }

    private void accreditRewards(List<Reward> list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            economyService.accredit((Reward) it.next());
        }
    }
}

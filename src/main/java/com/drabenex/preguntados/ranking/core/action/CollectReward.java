/*
 * Collects the player's ranking reward, then credits it to the player. invoke first asks
 * RankingStatusService to collect and turns any failure there into CollectException. Only once
 * that completes does it read the stored ranking, find the current player's tier reward and
 * accredit each reward through EconomyService. If the ranking or the player's tier reward is
 * missing, the Completable fails with PlayerNotInRanking.
 */
package com.drabenex.preguntados.ranking.core.action;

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

import java.util.List;

public final class CollectReward {

    private final RankingRepository rankingRepository;

    private final PlayerInfoService playerInfoService;

    private final EconomyService economyService;

    private final RankingStatusService rankingStatusService;

    public final Completable invoke() {
        // fromAction defers the lookup and crediting until collection has succeeded. A collect
        // error skips both.
        Completable completable = collectRewardOrFail().andThen(Completable.fromAction(new Action() {
            @Override
            public final void run() {
                List<Reward> rewards = CollectReward.this.findPlayerRewards();
                // Null means either no stored ranking or no tier reward for this player.
                if (rewards == null) {
                    throw new PlayerNotInRanking();
                }
                // An exception from accredit stops the loop: rewards before it stay credited and
                // the Completable fails.
                CollectReward.this.accreditRewards(rewards);
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull((Object) completable, "collectReward()\n        …king()\n                })");
        return completable;
    }

    private final Completable collectRewardOrFail() {
        Completable completable = this.rankingStatusService.collectReward().onErrorResumeNext(CollectExceptionMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull((Object) completable, "rankingStatusService.col…ror(CollectException()) }");
        return completable;
    }

    /**
     * Reads the ranking synchronously from the repository and matches the player by the id from
     * PlayerInfoService.
     */
    private final List<Reward> findPlayerRewards() {
        Ranking ranking = this.rankingRepository.find();
        if (ranking != null) {
            TierReward tierReward = ranking.findRewardForPlayer(this.playerInfoService.getPlayerId());
            if (tierReward != null) {
                return tierReward.getRewards();
            }
        }
        return null;
    }

    private final void accreditRewards(List<Reward> list) {
        // Rewards are credited in list order; an empty list credits nothing and the Completable
        // completes.
        for (Reward reward : list) {
            this.economyService.accredit(reward);
        }
    }

    public CollectReward(RankingStatusService rankingStatusService, RankingRepository rankingRepository, PlayerInfoService playerInfoService, EconomyService economyService) {
        Intrinsics.checkParameterIsNotNull(rankingStatusService, "rankingStatusService");
        Intrinsics.checkParameterIsNotNull(rankingRepository, "rankingRepository");
        Intrinsics.checkParameterIsNotNull(playerInfoService, "playerInfoService");
        Intrinsics.checkParameterIsNotNull(economyService, "economyService");
        this.rankingStatusService = rankingStatusService;
        this.rankingRepository = rankingRepository;
        this.playerInfoService = playerInfoService;
        this.economyService = economyService;
    }
}

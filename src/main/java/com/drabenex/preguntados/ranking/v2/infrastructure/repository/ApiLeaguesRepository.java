/*
 * Fetches the league list for the session's player and converts it to domain objects. find calls
 * RankingClient.findLeagues with the player id and wraps it with the retry extension, using
 * LeaguesNetworkErrorPredicate, RETRY_TIMES and DELAY_IN_SECONDS. It maps the LeaguesData through
 * three nested converters: each league becomes a LeagueInfo, each of its tier entries a
 * TierReward, and each reward entry a Reward, keeping the response order at every level.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.repository;

import com.drabenex.preguntados.ranking.SessionConfiguration;
import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueInfo;
import com.drabenex.preguntados.ranking.v2.core.domain.reward.Reward;
import com.drabenex.preguntados.ranking.v2.core.domain.tier.TierReward;
import com.drabenex.preguntados.ranking.v2.core.repository.LeaguesRepository;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.LeaguesData;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.LeaguesInfoData;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.RankingClient;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.RewardData;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.TierRewardData;
import com.drabenex.preguntados.rxextensions.RetryExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ApiLeaguesRepository implements LeaguesRepository {

    public static final Companion Companion = new Companion(null);
    private static final long RETRY_TIMES = 3L;
    private static final long DELAY_IN_SECONDS = 1L;
    private final RankingClient client;
    private final SessionConfiguration sessionConfiguration;

    public ApiLeaguesRepository(RankingClient client, SessionConfiguration sessionConfiguration) {
        this.client = client;
        this.sessionConfiguration = sessionConfiguration;
    }

    @Override
    public Single<List<LeagueInfo>> find() {
        // The player id is fixed when find is called. The mapping is applied only to a successful
        // response.
        Single single = RetryExtensionsKt.retry(client.findLeagues("2", sessionConfiguration.getPlayerId()), retryPredicate(), RETRY_TIMES, DELAY_IN_SECONDS)
                .map(new Function<LeaguesData, List<LeagueInfo>>() {
                    @Override
                    public final List<LeagueInfo> apply(LeaguesData data) {
                        return ApiLeaguesRepository.this.toLeagueInfos(data);
                    }
                });
        return single;
    }

    private final Function1<Throwable, Boolean> retryPredicate() {
        return LeaguesNetworkErrorPredicate.INSTANCE;
    }

    /**
     * Expects a non-null leagues iterable. Example: one league with two tiers of three rewards
     * each yields a one-element list whose LeagueInfo holds two TierRewards with three Rewards
     * apiece.
     */
    private final List<LeagueInfo> toLeagueInfos(LeaguesData data) {
        Iterable leagues = data.getLeagues();
        // Presized to the collection's size, or to 10 when the iterable is not a Collection. The
        // size sets only the capacity, not the content.
        List<LeagueInfo> leagueInfos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(leagues, 10));
        for (LeaguesInfoData league : (Iterable<LeaguesInfoData>) leagues) {
            leagueInfos.add(new LeagueInfo(league.getName(), toTierRewards(league.getTierRewards())));
        }
        return leagueInfos;
    }

    private final List<TierReward> toTierRewards(List<TierRewardData> tierRewardsData) {
        // Each tier's rewards are converted eagerly, so the whole tree is built before the Single
        // emits.
        List<TierReward> tierRewards = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tierRewardsData, 10));
        for (TierRewardData it : tierRewardsData) {
            tierRewards.add(new TierReward(it.getTier(), toRewards(it.getRewards())));
        }
        return tierRewards;
    }

    /**
     * Copies type and amount one-to-one, and an empty rewards list gives an empty list.
     */
    private final List<Reward> toRewards(List<RewardData> rewardsData) {
        List<Reward> rewards = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rewardsData, 10));
        for (RewardData it : rewardsData) {
            rewards.add(new Reward(it.getType(), it.getAmount()));
        }
        return rewards;
    }

    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

/*
 * Builds the ranking module's actions and holds the two in-memory repositories they work on. Each
 * create method makes a new action and wires it with HTTP-backed services, the attempts or ranking
 * repository taken from the static delegate fields, a new GameConfigClock, or the economy service
 * from the survival core Factory. Services and parsers are made fresh on each call, while every
 * repository access goes through attemptsRepositoryInstance or rankingRepositoryInstance, so all
 * actions read and write the repositories held by the same two delegates.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure;

import android.content.Context;

import com.drabenex.preguntados.analytics.infrastructure.factory.InstanceCache;
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.survival.v2.ranking.core.action.CollectReward;
import com.drabenex.preguntados.survival.v2.ranking.core.action.FindAttempts;
import com.drabenex.preguntados.survival.v2.ranking.core.action.FindRanking;
import com.drabenex.preguntados.survival.v2.ranking.core.action.FindRankingStatus;
import com.drabenex.preguntados.survival.v2.ranking.core.action.RenewAttempts;
import com.drabenex.preguntados.survival.v2.ranking.core.repository.AttemptsRepository;
import com.drabenex.preguntados.survival.v2.ranking.core.repository.RankingRepository;
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.repository.InMemoryAttemptsRepository;
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.repository.InMemoryRankingRepository;
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.service.ApiAttemptsService;
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.service.ApiRankingStatusService;
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.service.GameConfigClock;
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.service.RankingClient;
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.service.RankingDataParser;

import g.f0.d.Intrinsics;
import g.f0.d.r;
import g.f0.d.x;
import g.i_2;
import g.j0.g_2;

public final class Factory {
    public static final Factory INSTANCE = new Factory();
    /**
     * Delegate for the attempts repository; it is read only through attemptsRepositoryInstance,
     * which casts its value to InMemoryAttemptsRepository.
     */
    private static final g.g_2 attemptsRepository$delegate;
    /**
     * Property references for the two delegated repositories: index 0 is attempts and index 1 is
     * ranking. The instance methods below read these fixed indices.
     */
    static final g_2[] $$delegatedProperties;
    private static final g.g_2 rankingRepository$delegate;

    /**
     * Returns the attempts repository typed as the interface, so callers see only find, put and
     * clean.
     */
    public final AttemptsRepository getAttemptsRepository() {
        return attemptsRepositoryInstance();
    }

    public final RankingRepository getRankingRepository() {
        return rankingRepositoryInstance();
    }

    /**
     * FindRanking needs only the ranking repository and no network service.
     */
    public final FindRanking createFindRanking() {
        return new FindRanking(rankingRepositoryInstance());
    }

    /**
     * context and sessionConfiguration feed a new ApiRankingStatusService. The action also gets
     * both repositories and a new GameConfigClock.
     */
    public final FindRankingStatus createFindRankingStatus(Context context, SessionConfiguration sessionConfiguration) {
        Intrinsics.b(context, "context");
        Intrinsics.b(sessionConfiguration, "sessionConfiguration");
        return new FindRankingStatus(createRankingStatusService(context, sessionConfiguration), rankingRepositoryInstance(), attemptsRepositoryInstance(), createGameClock());
    }

    /**
     * Returns a new GameConfigClock on each call, backed by the game config repository from the
     * survival core Factory. RankingDataParser calls this method both to set the game time and to
     * read the clock.
     */
    public final GameConfigClock createGameClock() {
        return new GameConfigClock(com.drabenex.preguntados.survival.v2.infrastructure.Factory.INSTANCE.getGameConfigRepository());
    }

    /**
     * RenewAttempts gets an ApiAttemptsService for the network call, the attempts repository and
     * the survival core economy service.
     */
    public final RenewAttempts createRenewAttempts(Context context, SessionConfiguration sessionConfiguration) {
        Intrinsics.b(context, "context");
        Intrinsics.b(sessionConfiguration, "sessionConfiguration");
        return new RenewAttempts(createAttemptsService(context, sessionConfiguration), attemptsRepositoryInstance(), com.drabenex.preguntados.survival.v2.infrastructure.Factory.INSTANCE.createEconomyService());
    }

    public final FindAttempts createFindAttempts() {
        return new FindAttempts(attemptsRepositoryInstance());
    }

    /**
     * CollectReward receives sessionConfiguration directly as well as inside its own
     * ApiRankingStatusService.
     */
    public final CollectReward createCollectReward(Context context, SessionConfiguration sessionConfiguration) {
        Intrinsics.b(context, "context");
        Intrinsics.b(sessionConfiguration, "sessionConfiguration");
        return new CollectReward(createRankingStatusService(context, sessionConfiguration), rankingRepositoryInstance(), sessionConfiguration, com.drabenex.preguntados.survival.v2.infrastructure.Factory.INSTANCE.createEconomyService());
    }

    private final ApiAttemptsService createAttemptsService(Context context, SessionConfiguration sessionConfiguration) {
        return new ApiAttemptsService(createRankingClient(context), sessionConfiguration);
    }

    /**
     * Asks InstanceCache for the instance under RankingClient.class, passing a
     * RankingClientProvider that can build one with this context.
     */
    private final RankingClient createRankingClient(Context context) {
        return (RankingClient) InstanceCache.INSTANCE.instance(RankingClient.class, new RankingClientProvider(context));
    }

    /**
     * Each call creates a new RankingDataParser to go with the client.
     */
    private final ApiRankingStatusService createRankingStatusService(Context context, SessionConfiguration sessionConfiguration) {
        return new ApiRankingStatusService(createRankingClient(context), sessionConfiguration, new RankingDataParser());
    }

    /**
     * Casts the delegate's value to the concrete type that AttemptsRepositoryProvider returns;
     * index 0 matches the attempts entry built in the static block.
     */
    private final InMemoryAttemptsRepository attemptsRepositoryInstance() {
        g.g_2 delegate = attemptsRepository$delegate;
        g_2 property = $$delegatedProperties[0];
        return (InMemoryAttemptsRepository) delegate.getValue();
    }

    /**
     * Casts the delegate's value to the type that RankingRepositoryProvider returns; index 1
     * matches the ranking entry built in the static block.
     */
    private final InMemoryRankingRepository rankingRepositoryInstance() {
        g.g_2 delegate = rankingRepository$delegate;
        g_2 property = $$delegatedProperties[1];
        return (InMemoryRankingRepository) delegate.getValue();
    }

    static {
        // Each reference records the owner class, the property name and the getter signature. The
        // order of the array below fixes indices 0 and 1 for the instance methods.
        r attemptsProperty = new r(x.a(Factory.class), "attemptsRepository", "getAttemptsRepository()Lcom/drabenex/preguntados/survival/v2/ranking/infrastructure/repository/InMemoryAttemptsRepository;");
        x.a(attemptsProperty);
        r rankingProperty = new r(x.a(Factory.class), "rankingRepository", "getRankingRepository()Lcom/drabenex/preguntados/survival/v2/ranking/infrastructure/repository/InMemoryRankingRepository;");
        x.a(rankingProperty);
        $$delegatedProperties = new g_2[]{attemptsProperty, rankingProperty};
        // The in-memory repositories are created lazily and shared
        attemptsRepository$delegate = i_2.a(AttemptsRepositoryProvider.INSTANCE);
        rankingRepository$delegate = i_2.a(RankingRepositoryProvider.INSTANCE);
    }

    /**
     * Private, so INSTANCE is the only Factory.
     */
    private Factory() {
    }
}

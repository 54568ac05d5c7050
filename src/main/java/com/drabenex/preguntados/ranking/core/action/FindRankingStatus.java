/*
 * Fetches the player's ranking status from RankingStatusService and keeps local state in step with
 * it. invoke first syncs the game clock to the response's server time. It then builds a Ranking,
 * checks that the player is in it, and either stores it or clears it when the player has yet to
 * join. An empty response becomes InvalidRankingStatusException. That error, every other error and
 * any failed check all clear the stored ranking. Only the response's status is emitted.
 */
package com.drabenex.preguntados.ranking.core.action;

import com.drabenex.preguntados.ranking.v1.clock.ClockService;
import com.drabenex.preguntados.ranking.v1.core.domain.Ranking;
import com.drabenex.preguntados.ranking.v1.core.domain.RankingStatus;
import com.drabenex.preguntados.ranking.core.domain.exception.InvalidRankingStatusException;
import com.drabenex.preguntados.ranking.v1.core.domain.exception.PlayerNotInRanking;
import com.drabenex.preguntados.ranking.v1.core.domain.position.PlayerPositions;
import com.drabenex.preguntados.ranking.v1.core.domain.tier.TierRewards;
import com.drabenex.preguntados.ranking.v1.core.repository.RankingRepository;
import com.drabenex.preguntados.ranking.v1.core.service.PlayerInfoService;
import com.drabenex.preguntados.ranking.v1.core.service.RankingStatusService;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Maybe;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class FindRankingStatus {
    /**
     * Seconds added to the server's finish date when the Ranking is built.
     */
    public static final int RANKING_OFFSET_IN_SECONDS = 5;
    public static final Companion Companion = new Companion(null);

    private final RankingRepository rankingRepository;

    private final ClockService clockService;

    private final PlayerInfoService playerInfoService;

    private final RankingStatusService rankingStatusService;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Syncs the clock, stores or clears the ranking and maps the response to its status.
    public final Maybe<RankingStatus> invoke() {
        // switchIfEmpty turns an empty response into an error, so the error handler below also
        // clears the ranking in that case.
        Maybe<RankingStatus> status = this.rankingStatusService.findRankingStatus().switchIfEmpty(Maybe.error(new InvalidRankingStatusException())).doOnSuccess(new Consumer<RankingStatusService.Response>() {
            @Override
            public final void accept(RankingStatusService.Response response) {
                FindRankingStatus findRankingStatus = FindRankingStatus.this;
                Intrinsics.checkExpressionValueIsNotNull((Object) response, "it");
                // Runs before processResponse, so the clock is updated even when the player check
                // then fails.
                findRankingStatus.syncClock(response);
            }
        }).doOnSuccess(new Consumer<RankingStatusService.Response>() {
            @Override
            public final void accept(RankingStatusService.Response response) {
                FindRankingStatus findRankingStatus = FindRankingStatus.this;
                Intrinsics.checkExpressionValueIsNotNull((Object) response, "it");
                // A PlayerNotInRanking thrown here turns the Maybe into an error, which the
                // doOnError handler below answers by cleaning the ranking.
                findRankingStatus.processResponse(response);
            }
        }).doOnComplete(new Action() {
            @Override
            public final void run() {
                FindRankingStatus.this.cleanRanking();
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                // Any failure, whether an empty response, a service error or a failed player
                // check, leaves no stored ranking behind.
                FindRankingStatus.this.cleanRanking();
            }
        }).map(RankingStatusMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull((Object) status, "rankingStatusService.fin….map { it.rankingStatus }");
        return status;
    }

    private final void syncClock(RankingStatusService.Response response) {
        this.clockService.setGameTime(response.getServerTime());
    }

    private final void processResponse(RankingStatusService.Response response) {
        // The ranking is built before the status check, so a PENDING_JOIN response is still fully
        // parsed.
        Ranking buildRanking = buildRanking(response);
        ensurePlayerInRanking(response.getRankingStatus(), buildRanking);
        if (isRankingStarted(response)) {
            saveRanking(buildRanking);
        } else {
            cleanRanking();
        }
    }

    private final void cleanRanking() {
        this.rankingRepository.clean();
    }

    private final Ranking buildRanking(RankingStatusService.Response response) {
        // Example: a finish date 60 seconds from now is stored as 65 seconds from now.
        DateTime plusSeconds = response.getFinishDate().plusSeconds(5);
        Intrinsics.checkExpressionValueIsNotNull((Object) plusSeconds, "rankingStatusResponse.fi…ANKING_OFFSET_IN_SECONDS)");
        TierRewards tierRewards = response.getTierRewards();
        PlayerPositions players = response.getPlayers();
        long seasonId = response.getSeasonId();

        return new Ranking(plusSeconds, tierRewards, players, seasonId);
    }

    private final boolean isRankingStarted(RankingStatusService.Response response) {
        // Every status other than PENDING_JOIN counts as started.
        return response.getRankingStatus() != RankingStatus.PENDING_JOIN;
    }

    private final void ensurePlayerInRanking(RankingStatus rankingStatus, Ranking ranking) {
        // PENDING_JOIN skips the check. Any other status with no position for the current player
        // throws.
        if (rankingStatus != RankingStatus.PENDING_JOIN && ranking.findPlayerPosition(this.playerInfoService.getPlayerId()) == null) {
            throw new PlayerNotInRanking();
        }
    }

    private final void saveRanking(Ranking ranking) {
        this.rankingRepository.put(ranking);
    }

    public FindRankingStatus(RankingStatusService rankingStatusService, RankingRepository rankingRepository, ClockService clockService, PlayerInfoService playerInfoService) {
        Intrinsics.checkParameterIsNotNull(rankingStatusService, "rankingStatusService");
        Intrinsics.checkParameterIsNotNull(rankingRepository, "rankingRepository");
        Intrinsics.checkParameterIsNotNull(clockService, "clockService");
        Intrinsics.checkParameterIsNotNull(playerInfoService, "playerInfoService");
        this.rankingStatusService = rankingStatusService;
        this.rankingRepository = rankingRepository;
        this.clockService = clockService;
        this.playerInfoService = playerInfoService;
    }
}

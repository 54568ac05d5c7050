/*
 * Fetches the ranking status from the server and mirrors it locally. On a response it first sets
 * the game clock to the server time, then builds a Ranking and either saves it or, for
 * PENDING_JOIN, clears the repository. An empty answer becomes InvalidRankingStatusException. Any
 * error in the chain, including PlayerNotInRanking thrown while handling the response, clears the
 * stored ranking. Subscribers receive only the response's RankingStatus.
 */
package com.drabenex.preguntados.ranking.v1.core.action;

import com.drabenex.preguntados.ranking.v1.clock.ClockService;
import com.drabenex.preguntados.ranking.v1.core.domain.Ranking;
import com.drabenex.preguntados.ranking.v1.core.domain.RankingStatus;
import com.drabenex.preguntados.ranking.v1.core.domain.exception.InvalidRankingStatusException;
import com.drabenex.preguntados.ranking.v1.core.domain.exception.PlayerNotInRanking;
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
    private final RankingStatusService rankingStatusService;
    private final RankingRepository rankingRepository;
    private final ClockService clockService;
    private final PlayerInfoService playerInfoService;
    public static final Companion Companion = new Companion(null);
    /**
     * Seconds added to the server finish date before the ranking is stored; buildRanking shows the
     * effect.
     */
    public static final int RANKING_OFFSET_IN_SECONDS = 5;

    public FindRankingStatus(RankingStatusService rankingStatusService, RankingRepository rankingRepository,
                             ClockService clockService, PlayerInfoService playerInfoService) {
        Intrinsics.checkParameterIsNotNull(rankingStatusService, "rankingStatusService");
        Intrinsics.checkParameterIsNotNull(rankingRepository, "rankingRepository");
        Intrinsics.checkParameterIsNotNull(clockService, "clockService");
        Intrinsics.checkParameterIsNotNull(playerInfoService, "playerInfoService");
        this.rankingStatusService = rankingStatusService;
        this.rankingRepository = rankingRepository;
        this.clockService = clockService;
        this.playerInfoService = playerInfoService;
    }

    /**
     * A player waiting to join is not expected in the list, so the position check is skipped for
     * PENDING_JOIN. For any other status, a missing position for the current player id throws,
     * which stops the save.
     */
    private void verifyPlayerInRanking(RankingStatus body, Ranking ranking) {
        if (body != RankingStatus.PENDING_JOIN && ranking.findPlayerPosition(playerInfoService.getPlayerId()) == null) {
            throw new PlayerNotInRanking();
        }
    }

    private boolean isNotPendingJoin(RankingStatusService.Response response) {
        return response.getRankingStatus() != RankingStatus.PENDING_JOIN;
    }

    /**
     * Uses the server time from the same response, so the local clock follows the server even for
     * PENDING_JOIN.
     */
    private void syncGameTime(RankingStatusService.Response serverTimeResponse) {
        clockService.setGameTime(serverTimeResponse.getServerTime());
    }

    /**
     * Verification runs before the save, so a ranking that lacks the player is never stored. The
     * throw becomes an error of the Maybe, and doOnError then clears the repository.
     */
    private void handleResponse(RankingStatusService.Response rankingStatusResponse) {
        Ranking ranking = buildRanking(rankingStatusResponse);
        verifyPlayerInRanking(rankingStatusResponse.getRankingStatus(), ranking);
        if (isNotPendingJoin(rankingStatusResponse)) {
            saveRanking(ranking);
        } else {
            cleanRanking();
        }
    }

    public final Maybe<RankingStatus> invoke() {
        // The two doOnSuccess steps run in order on the single response. The clock is synced
        // before handleResponse, so the game time is updated even when handling then fails.
        Maybe rankingStatusObservable = rankingStatusService.findRankingStatus()
                .switchIfEmpty(Maybe.error(new InvalidRankingStatusException()))
                .doOnSuccess(new Consumer<RankingStatusService.Response>

                        () {
                    public final void accept(RankingStatusService.Response it) {
                        FindRankingStatus status = FindRankingStatus.this;
                        Intrinsics.checkExpressionValueIsNotNull(it, "it");
                        status.syncGameTime(it);
                    }
                })
                .doOnSuccess(new Consumer<RankingStatusService.Response>

                        () {
                    public final void accept(RankingStatusService.Response it) {
                        FindRankingStatus status = FindRankingStatus.this;
                        Intrinsics.checkExpressionValueIsNotNull(it, "it");
                        status.handleResponse(it);
                    }
                })
                .doOnComplete(new Action() {
                    public final void run() {
                        FindRankingStatus.this.cleanRanking();
                    }
                })
                .doOnError(new Consumer<Throwable>

                        () {
                    // Reached for the empty-response error, for server errors and for exceptions
                    // thrown by the success handlers, so a failed refresh clears the previously
                    // stored ranking.
                    public final void accept(Throwable throwable) {
                        FindRankingStatus.this.cleanRanking();
                    }
                })
                .map(RankingStatusMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(rankingStatusObservable, "rankingStatusService.fin\u2026.map { it.rankingStatus }");
        return rankingStatusObservable;
    }

    private Ranking buildRanking(RankingStatusService.Response rankingStatusResponse) {
        // Example: a server finish date of 20:00:00 is stored as 20:00:05. VerifySeasonEnd
        // compares against the stored date, so it treats the season as past its finish only after
        // 20:00:05.
        DateTime finishDate = rankingStatusResponse.getFinishDate().plusSeconds(RANKING_OFFSET_IN_SECONDS);
        Intrinsics.checkExpressionValueIsNotNull(finishDate, "rankingStatusResponse.fi\u2026ANKING_OFFSET_IN_SECONDS)");
        return new Ranking(finishDate, rankingStatusResponse.getTierRewards(), rankingStatusResponse.getPlayers(), rankingStatusResponse.getSeasonId());
    }

    private void cleanRanking() {
        rankingRepository.clean();
    }

    private void saveRanking(Ranking ranking) {
        rankingRepository.put(ranking);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

/*
 * Implements the tournament operations by calling the remote client with the current player's user
 * id and a fresh request id, retrying transient failures with one shared policy. Each call goes
 * through the retry helper with up to three retries on a one-second interval. Calls that return a
 * summary then turn the response into a domain summary through the factory.
 */
package com.drabenex.preguntados.classic.tournament.infrastructure.services;

import com.drabenex.preguntados.classic.tournament.core.domain.TournamentSummary;
import com.drabenex.preguntados.classic.tournament.core.domain.service.TournamentService;
import com.drabenex.preguntados.classic.tournament.infrastructure.TournamentClient;
import com.drabenex.preguntados.classic.tournament.infrastructure.TournamentSummaryFactory;
import com.drabenex.preguntados.classic.tournament.infrastructure.extension.RxRetryExtensionsKt;
import com.drabenex.preguntados.classic.tournament.infrastructure.response.TournamentSummaryResponse;

import java.util.UUID;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ApiTournamentService implements TournamentService {
    private static final long DELAY_IN_SECONDS = 1;
    private static final long MAX_RETRY = 3;
    public static final Companion Companion = new Companion();
    private final PlayerCredentials playerCredentials;
    private final TournamentClient tournamentClient;
    private final TournamentSummaryFactory tournamentFactory;

    public ApiTournamentService(TournamentClient tournamentClient, TournamentSummaryFactory tournamentFactory, PlayerCredentials playerCredentials) {
        this.tournamentClient = tournamentClient;
        this.tournamentFactory = tournamentFactory;
        this.playerCredentials = playerCredentials;
    }

    /**
     * A random UUID string; it is generated once per service call, before the retry wrapper, so
     * every retry of that call resends the same id.
     */
    private final String newRequestId() {
        String uuid = UUID.randomUUID().toString();
        return uuid;
    }

    private final Function1<Throwable, Boolean> retryPredicate() {
        // Only IOException and TimeoutException, including subclasses, are retried; any other
        // error fails the call at once.
        return RetryableErrorPredicate.INSTANCE;
    }

    @Override
    public Completable collectReward() {
        // The user id is read when the stream is built, not when it is subscribed.
        return RxRetryExtensionsKt.retry(this.tournamentClient.collectReward(this.playerCredentials.getUserId(), newRequestId()), retryPredicate(), MAX_RETRY, DELAY_IN_SECONDS);
    }

    @Override
    public Completable dismiss() {
        return RxRetryExtensionsKt.retry(this.tournamentClient.dismiss(this.playerCredentials.getUserId(), newRequestId()), retryPredicate(), MAX_RETRY, DELAY_IN_SECONDS);
    }

    @Override
    public Single<TournamentSummary> findSummary() {
        Single<TournamentSummary> summary = RxRetryExtensionsKt.retry(this.tournamentClient.findSummary(this.playerCredentials.getUserId(), newRequestId()), retryPredicate(), MAX_RETRY, DELAY_IN_SECONDS).map(new Function<TournamentSummaryResponse, TournamentSummary>() {
            @Override
            public final TournamentSummary apply(TournamentSummaryResponse it) {
                // Runs only on success, after any retries; a failure from the factory is not
                // retried because this map sits outside the retry wrapper.
                return ApiTournamentService.this.tournamentFactory.create(it);
            }
        });
        return summary;
    }

    @Override
    public Single<TournamentSummary> join() {
        Single<TournamentSummary> summary = RxRetryExtensionsKt.retry(this.tournamentClient.join(this.playerCredentials.getUserId(), newRequestId()), retryPredicate(), MAX_RETRY, DELAY_IN_SECONDS).map(new Function<TournamentSummaryResponse, TournamentSummary>() {
            @Override
            public final TournamentSummary apply(TournamentSummaryResponse it) {
                return ApiTournamentService.this.tournamentFactory.create(it);
            }
        });
        return summary;
    }

    /**
     * Empty holder with a private constructor; it carries no state or behaviour.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}

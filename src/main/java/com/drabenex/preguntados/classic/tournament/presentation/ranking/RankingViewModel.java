/*
 * Holds the ranking screen's state as three LiveData streams: the tournament summary, a
 * ranking-only list, and errors. A summary given at construction is published right away;
 * otherwise one is fetched, and either way the player's place is reported to analytics. Later
 * fetches go through fetchTournamentSummary: loadTournamentSummary republishes the whole summary
 * and is used when the countdown ends, while refreshRanking publishes only the ranking list. All
 * subscriptions are held in one CompositeDisposable that is cleared in onCleared.
 */
package com.drabenex.preguntados.classic.tournament.presentation.ranking;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.classic.tournament.analytics.ClassicTournamentAnalytics;
import com.drabenex.preguntados.classic.tournament.core.action.GetTournamentSummary;
import com.drabenex.preguntados.classic.tournament.core.domain.PlayerScore;
import com.drabenex.preguntados.classic.tournament.core.domain.TournamentSummary;
import com.drabenex.preguntados.classic.tournament.extensions.RxExtensionsKt;
import com.drabenex.preguntados.classic.tournament.infrastructure.services.PlayerCredentials;

import java.util.Iterator;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RankingViewModel extends ViewModel {

    /**
     * Owns every fetch subscription so that onCleared can cancel any that are still pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final MutableLiveData<Throwable> error;
    private final GetTournamentSummary getTournamentSummary;
    private final MutableLiveData<List<PlayerScore>> rankingMutable;
    private final ClassicTournamentAnalytics analytics;
    private final PlayerCredentials playerCredentials;
    private final MutableLiveData<TournamentSummary> tournamentSummaryMutable;

    private final void loadTournamentSummary() {
        fetchTournamentSummary(new Function1() {
            public final void onSummary(TournamentSummary summary) {
                Intrinsics.checkParameterIsNotNull(summary, "it");
                tournamentSummaryMutable.setValue(summary);
                trackRankingShown(summary);
            }

            @Override
            public Object invoke(Object summary) {
                onSummary((TournamentSummary) summary);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Subscribes to the summary action through onDefaultSchedulers. Failures are written to error,
     * and successes are passed to onSuccess through SummarySuccessCallback. Each call adds a new
     * subscription, so overlapping calls can each publish a result.
     */
    private final void fetchTournamentSummary(Function1<? super TournamentSummary, Unit> onSuccess) {
        this.disposables.add(SubscribersKt.subscribeBy(RxExtensionsKt.onDefaultSchedulers(this.getTournamentSummary.invoke()), new Function1() {
            @Override
            public Object invoke(Object throwable) {
                invoke((Throwable) throwable);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                getError().setValue(it);
            }
        }, new SummarySuccessCallback(onSuccess)));
    }

    /**
     * Finds the current player's entry by id and reports its 1-based position. Example: if the
     * player is the third element, indexOf returns 2 and rank 3 is tracked. No event is sent when
     * the player is not in the ranking.
     */
    private final void trackRankingShown(TournamentSummary summary) {
        PlayerScore score;
        Iterator<PlayerScore> iterator = summary.getRanking().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                score = null;
                break;
            }
            PlayerScore playerScore = iterator.next();
            if (playerScore.getId() == this.playerCredentials.getUserId()) {
                score = playerScore;
                break;
            }
        }
        if (score != null) {
            this.analytics.trackShowRanking(summary.getId(), summary.getGroupId(), summary.getRanking().indexOf(score) + 1, score.getScore());
        }
    }

    /**
     * Returned as mutable, unlike the other two getters, because the fetch error callback writes
     * through it.
     */
    public final MutableLiveData<Throwable> getError() {
        return this.error;
    }

    public final LiveData<List<PlayerScore>> getRanking() {
        return this.rankingMutable;
    }

    public final LiveData<TournamentSummary> getTournamentSummary() {
        return this.tournamentSummaryMutable;
    }

    @Override
    protected void onCleared() {
        this.disposables.clear();
        super.onCleared();
    }

    /**
     * Reloads the full summary, so observers may see a new status and leave the ranking screen.
     */
    public final void onCountdownFinish() {
        loadTournamentSummary();
    }

    /**
     * Unlike loadTournamentSummary, this publishes only the ranking list and sends no analytics
     * event.
     */
    public final void refreshRanking() {
        fetchTournamentSummary(new Function1() {
            public final void onSummary(TournamentSummary summary) {
                Intrinsics.checkParameterIsNotNull(summary, "it");
                rankingMutable.setValue(summary.getRanking());
            }

            @Override
            public Object invoke(Object summary) {
                onSummary((TournamentSummary) summary);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * A null summary starts a fetch from inside the constructor; the activity's loading dialog
     * waits for that result or for an error.
     */
    public RankingViewModel(GetTournamentSummary getTournamentSummary, ClassicTournamentAnalytics analytics, TournamentSummary tournamentSummary, PlayerCredentials playerCredentials) {
        Intrinsics.checkParameterIsNotNull(getTournamentSummary, "getTournamentSummary");
        Intrinsics.checkParameterIsNotNull(analytics, "analytics");
        Intrinsics.checkParameterIsNotNull(playerCredentials, "playerCredentials");
        this.getTournamentSummary = getTournamentSummary;
        this.analytics = analytics;
        this.playerCredentials = playerCredentials;
        this.tournamentSummaryMutable = new MutableLiveData<>();
        this.rankingMutable = new MutableLiveData<>();
        this.error = new MutableLiveData<>();
        if (tournamentSummary != null) {
            this.tournamentSummaryMutable.setValue(tournamentSummary);
            trackRankingShown(tournamentSummary);
            return;
        }
        loadTournamentSummary();
    }

    // Default-argument constructor: bit 4 of the mask leaves the summary null.
    public RankingViewModel(GetTournamentSummary getTournamentSummary, ClassicTournamentAnalytics classicTournamentAnalytics, TournamentSummary tournamentSummary, PlayerCredentials playerCredentials, int mask, DefaultConstructorMarker marker) {
        this(getTournamentSummary, classicTournamentAnalytics, (mask & 4) != 0 ? null : tournamentSummary, playerCredentials);
    }
}

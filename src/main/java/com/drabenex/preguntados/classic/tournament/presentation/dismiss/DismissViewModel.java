/*
 * Dismisses a tournament and reports the result through LiveData, then records analytics for the
 * player's finishing position. onDismiss runs the DismissTournament action and sets the status to
 * IN_PROGRESS on subscribe. It then sets SUCCESS or FAILED. On success it looks up the current
 * player in the tournament ranking and tracks the end event. Every request's subscription joins
 * one CompositeDisposable, which onCleared disposes.
 */
package com.drabenex.preguntados.classic.tournament.presentation.dismiss;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.classic.tournament.analytics.ClassicTournamentAnalytics;
import com.drabenex.preguntados.classic.tournament.core.action.DismissTournament;
import com.drabenex.preguntados.classic.tournament.core.domain.PlayerScore;
import com.drabenex.preguntados.classic.tournament.core.domain.TournamentSummary;
import com.drabenex.preguntados.classic.tournament.extensions.RxExtensionsKt;
import com.drabenex.preguntados.classic.tournament.infrastructure.services.PlayerCredentials;

import java.util.Iterator;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DismissViewModel extends ViewModel {
    private final DismissTournament dismissTournament;
    private final PlayerCredentials playerCredentials;
    private final ClassicTournamentAnalytics analytics;

    public DismissViewModel(DismissTournament dismissTournament, PlayerCredentials playerCredentials, ClassicTournamentAnalytics analytics) {
        this.dismissTournament = dismissTournament;
        this.playerCredentials = playerCredentials;
        this.analytics = analytics;
        tournamentSummaryMutable = new MutableLiveData<>();
        dismissStatusMutable = new MutableLiveData<>();
        disposable = new CompositeDisposable();
    }

    // Tracks the tournament end with the current player's ranking position, if the player is ranked.
    private final void reportDefeat(TournamentSummary summary) {
        // Stops at the first ranking entry whose id equals the logged-in user's id. If no entry
        // matches, playerScore stays null and nothing is tracked.
        Iterator<PlayerScore> iterator = summary.getRanking().iterator();
        PlayerScore playerScore = null;
        while (iterator.hasNext()) {
            PlayerScore item = iterator.next();
            if (item.getId() == playerCredentials.getUserId()) {
                playerScore = item;
                break;
            }
        }
        if (playerScore != null) {
            // Converts the zero-based list index into a ranking position. For example, the third
            // entry, at index 2, is reported as position 3.
            int position = summary.getRanking().indexOf(playerScore) + 1;
            String name = playerScore.getCategory().name();
            int score = playerScore.getScore();
            analytics.trackShowEnd("lost", summary.getId(), summary.getGroupId(), position, name, score, summary.getSegment());
        }
    }

    public final LiveData<Status> getDismissStatus() {
        return dismissStatusMutable;
    }

    public final LiveData<TournamentSummary> getTournamentSummary() {
        return tournamentSummaryMutable;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposable.dispose();
    }

    public final void onDismiss(final TournamentSummary tournament) {
        // Each call builds and subscribes a new Completable, so repeated calls start separate
        // dismiss requests, each with its own status updates.
        Completable show = RxExtensionsKt.onDefaultSchedulers(dismissTournament.invoke())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public final void accept(Disposable subscription) {
                        dismissStatusMutable.setValue(Status.IN_PROGRESS);
                    }
                });

        // Adding the subscription to disposable lets onCleared cancel a pending dismiss. After
        // that, neither FAILED nor SUCCESS is posted.
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(show, new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable error) {
                        dismissStatusMutable.setValue(Status.FAILED);
                        return Unit.INSTANCE;
                    }

                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // The status is set before analytics runs, so observers see SUCCESS even
                        // if the player is missing from the ranking. The tracked tournament is the
                        // one passed to onDismiss.
                        dismissStatusMutable.setValue(Status.SUCCESS);
                        reportDefeat(tournament);
                        return Unit.INSTANCE;
                    }

                }), disposable);
    }

    /**
     * A dismiss goes from IN_PROGRESS to exactly one of SUCCESS or FAILED.
     */
    public enum Status {
        SUCCESS,
        FAILED,
        IN_PROGRESS
    }
    private final MutableLiveData<TournamentSummary> tournamentSummaryMutable;
    private final MutableLiveData<Status> dismissStatusMutable;
    private final CompositeDisposable disposable;

}

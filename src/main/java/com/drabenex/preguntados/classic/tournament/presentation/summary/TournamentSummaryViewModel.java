/*
 * Loads a tournament summary through GetTournamentSummary and exposes it to the screen as two
 * LiveData streams, a Status and the summary itself. requestSummary puts the Single on the default
 * schedulers and sets IN_PROGRESS on subscribe. On success it stores the summary and sets SUCCESS;
 * on error it sets FAILED. Every subscription goes into one CompositeDisposable that onCleared
 * disposes, so a result arriving after the ViewModel is cleared is not delivered.
 */
package com.drabenex.preguntados.classic.tournament.presentation.summary;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.classic.tournament.core.action.GetTournamentSummary;
import com.drabenex.preguntados.classic.tournament.core.domain.TournamentSummary;
import com.drabenex.preguntados.classic.tournament.extensions.RxExtensionsKt;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class TournamentSummaryViewModel extends ViewModel {

    /**
     * Values pushed to the status LiveData: IN_PROGRESS at subscribe, then SUCCESS or FAILED once
     * the Single settles.
     */
    public enum Status {
        SUCCESS, FAILED, IN_PROGRESS
    }

    private final GetTournamentSummary getTournamentSummary;
    private final MutableLiveData<Status> statusMutable = new MutableLiveData<>();
    private final MutableLiveData<TournamentSummary> tournamentSummaryMutable = new MutableLiveData<>();
    /**
     * Holds the summary subscriptions so onCleared can cancel them together; once disposed, a
     * CompositeDisposable also disposes anything added to it later.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    public TournamentSummaryViewModel(GetTournamentSummary getTournamentSummary) {
        this.getTournamentSummary = getTournamentSummary;
    }

    public final LiveData<Status> getStatus() {
        return this.statusMutable;
    }

    public final LiveData<TournamentSummary> getSummary() {
        return this.tournamentSummaryMutable;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.disposable.dispose();
    }

    public final void requestSummary() {
        // Marks the request as in progress as soon as it is subscribed
        Single<TournamentSummary> summarySingle = RxExtensionsKt.onDefaultSchedulers(this.getTournamentSummary.invoke())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public final void accept(Disposable subscription) {
                        TournamentSummaryViewModel.this.statusMutable.setValue(Status.IN_PROGRESS);
                    }
                });
        class SummaryConsumer extends Lambda implements Function1 {
            SummaryConsumer() {
                super(1);
            }

            /**
             * Stores the summary before setting SUCCESS, so an observer reacting to SUCCESS
             * already finds the new summary in getSummary.
             */
            public final void onSummary(TournamentSummary summary) {
                TournamentSummaryViewModel.this.tournamentSummaryMutable.setValue(summary);
                TournamentSummaryViewModel.this.statusMutable.setValue(Status.SUCCESS);
            }

            @Override
            public Object invoke(Object summary) {
                onSummary((TournamentSummary) summary);
                return Unit.INSTANCE;
            }
        }
        class ErrorConsumer extends Lambda implements Function1 {
            ErrorConsumer() {
                super(1);
            }

            @Override
            public Object invoke(Object throwable) {
                invoke((Throwable) throwable);
                return Unit.INSTANCE;
            }

            /**
             * The throwable is dropped, so observers only learn that the request FAILED, and any
             * earlier summary stays in place.
             */
            public final void invoke(Throwable it) {
                TournamentSummaryViewModel.this.statusMutable.setValue(Status.FAILED);
            }
        }
        // subscribeBy takes the error handler before the success handler, hence this argument
        // order; each call to requestSummary starts another independent request.
        io.reactivex.rxkotlin.DisposableKt.addTo(SubscribersKt.subscribeBy(summarySingle, new ErrorConsumer(), new SummaryConsumer()), this.disposable);
    }
}

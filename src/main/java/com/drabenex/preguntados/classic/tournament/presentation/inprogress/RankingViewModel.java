/*
 * ViewModel holding the tournament summary for the ranking screen, plus the last load error. A
 * summary passed to the constructor is published directly. With null, it fetches one through
 * GetTournamentSummary: RankingViewModel$a publishes the result and RankingViewModel$b the
 * failure. retry starts another fetch, and onCleared disposes all fetches.
 */
package com.drabenex.preguntados.classic.tournament.presentation.inprogress;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.classic.tournament.core.action.GetTournamentSummary;
import com.drabenex.preguntados.classic.tournament.core.domain.TournamentSummary;
import com.drabenex.preguntados.classic.tournament.utils.SchedulerUtilsKt;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RankingViewModel extends ViewModel {
    private final GetTournamentSummary getTournamentSummary;
    private final MutableLiveData<TournamentSummary> summary;
    private final MutableLiveData<Throwable> error;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public RankingViewModel(GetTournamentSummary getTournamentSummary, TournamentSummary tournamentSummary) {
        Intrinsics.checkParameterIsNotNull(getTournamentSummary, "getTournamentSummary");
        this.getTournamentSummary = getTournamentSummary;
        this.summary = new MutableLiveData<>();
        this.error = new MutableLiveData<>();
        // A non-null summary skips the fetch entirely; after that, only retry loads from
        // GetTournamentSummary.
        if (tournamentSummary != null) {
            this.summary.setValue(tournamentSummary);
        } else {
            loadSummary();
        }
    }

    public static final MutableLiveData summaryOf(RankingViewModel model) {
        return model.summary;
    }

    public final LiveData<TournamentSummary> getSummary() {
        return this.summary;
    }

    public final MutableLiveData<Throwable> getError() {
        return this.error;
    }

    public final void retry() {
        loadSummary();
    }

    private final void loadSummary() {
        Single request = SchedulerUtilsKt.applySchedulers(this.getTournamentSummary.invoke());
        Function1 onSuccess = (Function1) new RankingViewModel$a(this);
        // subscribeBy takes onError before onSuccess, so $b receives failures. Each call adds a
        // new subscription, and earlier ones are not cancelled, so repeated retry calls can
        // overlap.
        this.disposables.add(SubscribersKt.subscribeBy(request, (Function1) new RankingViewModel$b(this), onSuccess));
    }

    @Override
    protected void onCleared() {
        // Disposes pending fetches so their handlers no longer run after the ViewModel is
        // discarded.
        this.disposables.clear();
        super.onCleared();
    }
}

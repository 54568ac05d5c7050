/*
 * ViewModel behind the tournament join screen. It loads the tournament summary on demand and
 * reports progress through a status LiveData. loadSummary moves the status to IN_PROGRESS on
 * subscription, then either to SUCCESS with the summary published, or to FAILED. The callbacks
 * reach the private fields through statusOf and summaryOf. Nothing loads until loadSummary is
 * called, and onCleared disposes pending loads.
 */
package com.drabenex.preguntados.classic.tournament.presentation.join;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.classic.tournament.core.action.GetTournamentSummary;
import com.drabenex.preguntados.classic.tournament.core.domain.TournamentSummary;
import com.drabenex.preguntados.classic.tournament.utils.SchedulerUtilsKt;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TournamentSummaryViewModel extends ViewModel {
    private final GetTournamentSummary getTournamentSummary;
    private final MutableLiveData<TournamentJoinStatus> status;
    private final MutableLiveData<TournamentSummary> summary;
    private final CompositeDisposable disposables;

    public TournamentSummaryViewModel(GetTournamentSummary getTournamentSummary) {
        Intrinsics.checkParameterIsNotNull(getTournamentSummary, "getTournamentSummary");
        this.getTournamentSummary = getTournamentSummary;
        // The status has no value until the first loadSummary subscription.
        this.status = new MutableLiveData<>();
        this.summary = new MutableLiveData<>();
        this.disposables = new CompositeDisposable();
    }

    public static final MutableLiveData statusOf(TournamentSummaryViewModel model) {
        return model.status;
    }

    public static final MutableLiveData summaryOf(TournamentSummaryViewModel model) {
        return model.summary;
    }

    public final LiveData<TournamentSummary> getSummary() {
        return this.summary;
    }

    public final void loadSummary() {
        // doOnSubscribe sets IN_PROGRESS as the request is subscribed. Each call therefore
        // produces IN_PROGRESS followed by SUCCESS or FAILED.
        Single loading = SchedulerUtilsKt.applySchedulers(this.getTournamentSummary.invoke())
                .doOnSubscribe((Consumer) new TournamentSummaryViewModel$a(this));
        Intrinsics.checkExpressionValueIsNotNull(loading, "getTournamentSummary()\n …ble.value = IN_PROGRESS }");
        Function1 summarySuccess = (Function1) new TournamentSummaryViewModel$b(this);
        // The handlers are passed error first, so $c handles failures and $b handles the summary.
        // Each call adds its own subscription, and earlier ones keep running.
        DisposableKt.addTo(SubscribersKt.subscribeBy(loading, (Function1) new TournamentSummaryViewModel$c(this), summarySuccess), this.disposables);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes pending loads so their handlers no longer update the LiveData after the
        // ViewModel is discarded.
        this.disposables.clear();
    }
}

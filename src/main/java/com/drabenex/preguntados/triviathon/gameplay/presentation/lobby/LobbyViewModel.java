/*
 * A lobby screen state holder that exposes read-only LiveData for a started game, info button
 * clicks, the summary and errors, each backed by a private mutable field it writes.
 * onPlayButtonClicked and onSummaryVisible each get a Single from an injected action, wrap it with
 * onDefaultSchedulers and subscribe. Success goes to the matching LiveData, and any error goes to
 * showError. The summary uses MutableLiveData, which keeps its latest value for observers that
 * attach later.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.lobby;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.triviathon.gameplay.core.action.CreateGame;
import com.drabenex.preguntados.triviathon.gameplay.core.action.GetSummary;
import com.drabenex.preguntados.triviathon.gameplay.core.action.Summary;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LobbyViewModel extends ViewModel {
    private final CreateGame createGame;
    private final LiveData<Game> onGameStarted;
    private final LiveData<Unit> onInfoButtonClicked;
    private final LiveData<Summary> summary;
    private final CompositeDisposable subscriptions;
    private final GetSummary getSummary;
    private SingleLiveEvent<Unit> mutableShowError;
    private final SingleLiveEvent<Unit> mutableOnInfoButtonClicked;
    private final MutableLiveData<Summary> mutableSummary;
    private final LiveData<Unit> showError;
    private final SingleLiveEvent<Game> mutableOnGameStarted;

    public LobbyViewModel(GetSummary getSummary, CreateGame createGame) {
        super();
        Intrinsics.checkNotNullParameter(getSummary, "getSummary");
        Intrinsics.checkNotNullParameter(createGame, "createGame");
        this.getSummary = getSummary;
        this.createGame = createGame;
        // Each public LiveData is assigned the same object as its private mutable twin. Writes
        // through the private field therefore reach observers of the getter, while the getter's
        // LiveData type hides setValue.
        SingleLiveEvent<Game> singleLiveEvent = mutableOnGameStarted = new SingleLiveEvent();
        onGameStarted = singleLiveEvent;
        SingleLiveEvent<Unit> singleLiveEvent1 = mutableOnInfoButtonClicked = new SingleLiveEvent();
        onInfoButtonClicked = singleLiveEvent1;
        MutableLiveData<Summary> mutableLiveData = mutableSummary = new MutableLiveData();
        summary = mutableLiveData;
        SingleLiveEvent<Unit> singleLiveEvent2 = mutableShowError = new SingleLiveEvent();
        showError = singleLiveEvent2;
        // Every request handle below is added here. onCleared calls clear() on it.
        subscriptions = new CompositeDisposable();
    }

    public final LiveData<Game> getOnGameStarted() {
        return onGameStarted;
    }

    public final LiveData<Unit> getOnInfoButtonClicked() {
        return onInfoButtonClicked;
    }

    public final LiveData<Unit> getShowError() {
        return showError;
    }

    public final LiveData<Summary> getSummary() {
        return summary;
    }

    @Override
    protected void onCleared() {
        // clear() disposes every added subscription but leaves the container usable. After this,
        // results that are still pending no longer reach the LiveData fields.
        subscriptions.clear();
    }

    public final void onInfoButtonClicked() {
        // setValue requires the main thread, so this must be called from it.
        mutableOnInfoButtonClicked.setValue(Unit.INSTANCE);
    }

    public final void onPlayButtonClicked() {
        // createGame is invoked and subscribed on every click, so repeated clicks start separate
        // requests, and each one posts to onGameStarted.
        Single<Game> single = createGame.invoke();
        Single game = SchedulerExtensionsKt.onDefaultSchedulers(single);
        final class GameStartedObserver extends Lambda implements Function1 {
            GameStartedObserver() {
                super(1);
            }

            /**
             * Publishes the created game to onGameStarted observers.
             */
            public final void emitGameStarted(Game it) {
                Intrinsics.checkNotNullParameter(it, "it");
                mutableOnGameStarted.setValue(it);
            }

            @Override
            public Object invoke(Object game) {
                emitGameStarted((Game) game);
                return Unit.INSTANCE;
            }
        }
        // GameStartedObserver receives the created game. The returned handle joins subscriptions.
        // An error is reported to observers through showError.
        DisposableKt.addTo(SubscribersKt.subscribeBy(game, (Function1<Throwable, Unit>) error -> {
                    mutableShowError.setValue(Unit.INSTANCE);
                    return Unit.INSTANCE;
                }, new GameStartedObserver()),
                subscriptions);
    }

    public final void onSummaryVisible() {
        Single single;
        // The summary action is invoked again on every call, and each successful result replaces
        // the stored summary value.
        single = getSummary.invoke();
        Single loadingSummary = SchedulerExtensionsKt.onDefaultSchedulers(single);
        final class SummaryObserver extends Lambda implements Function1 {
            SummaryObserver() {
                super(1);
            }

            public final void emitSummary(Summary it) {
                Intrinsics.checkNotNullParameter(it, "it");
                mutableSummary.setValue(it);
            }

            @Override
            public Object invoke(Object summary) {
                emitSummary((Summary) summary);
                return Unit.INSTANCE;
            }
        }
        // The success handler is passed as the third argument because subscribeBy takes onError
        // before onSuccess.
        SummaryObserver onSuccess = new SummaryObserver();
        final class ErrorObserver extends Lambda implements Function1 {
            ErrorObserver() {
                super(1);
            }

            /**
             * Bridges the erased Function1 signature to the typed overload below.
             */
            @Override
            public Object invoke(Object throwable) {
                invoke((Throwable) throwable);
                return Unit.INSTANCE;
            }

            /**
             * Any failure, whatever its type, becomes a Unit on showError; the Throwable itself is
             * not passed on to observers.
             */
            public final void invoke(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                mutableShowError.setValue(Unit.INSTANCE);
            }
        }
        // The handle joins subscriptions so that onCleared can dispose it.
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(loadingSummary, new ErrorObserver(), onSuccess),
                subscriptions);
    }
}

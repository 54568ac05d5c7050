/*
 * Holds the state of the result screen and loads it once, at construction, from the game-status
 * action. Each response is split into two LiveData values. One is the current player's view data:
 * name, id, defeated flag, and a score only when it is positive. The other is the remaining and
 * eliminated opponent sets with the current player removed. For a finished game it also records
 * analytics, and if the player is alive it posts a winner event on the event bus. Any failure
 * passes through the tracking and notification wrappers and ends as an invalid-game-status error;
 * onCollect picks the point-booster or final-ad event by game variant.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.result;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.eventbus.core.EventBus;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.survival.v2.GameVariants;
import com.drabenex.preguntados.survival.v2.core.action.player.GetGameStatus;
import com.drabenex.preguntados.survival.v2.core.domain.Player;
import com.drabenex.preguntados.survival.v2.core.domain.Players;
import com.drabenex.preguntados.survival.v2.core.service.PlayerInfoService;
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics;
import com.drabenex.preguntados.survival.v2.infrastructure.ErrorCode;
import com.drabenex.preguntados.survival.v2.infrastructure.error.handler.ExceptionNotifier;
import com.drabenex.preguntados.survival.v2.infrastructure.error.handler.ExceptionNotifierDelegate;
import com.drabenex.preguntados.survival.v2.infrastructure.error.tracker.ExceptionTracker;
import com.drabenex.preguntados.survival.v2.infrastructure.error.tracker.ExceptionTrackerDelegate;
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler.GameErrorData;
import com.drabenex.preguntados.survival.v2.presentation.opponent.OpponentViewData;

import io.reactivex.subjects.Subject;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ResultViewModel extends ViewModel implements ExceptionTracker, ExceptionNotifier {

    /**
     * Holds the game-status subscription; it is cleared in onCleared so the callbacks stop once
     * the view model is discarded.
     */
    private final CompositeDisposable compositeDisposable;
    /**
     * gameError, pointBooster and finalAd are SingleLiveEvent signals posted from
     * notifyInvalidGameStatus and onCollect. player and allPlayers hold the latest state posted
     * from handleGameStatus.
     */
    private final SingleLiveEvent<GameErrorData> gameError;
    private final MutableLiveData<PlayerViewData> player;
    private final MutableLiveData<PlayersViewData> allPlayers;
    private final SingleLiveEvent<Boolean> pointBooster;
    private final SingleLiveEvent<Boolean> finalAd;
    private final GetGameStatus getGameStatus;
    private final PlayerInfoService playerInfoService;
    private final SurvivalAnalytics analytics;
    /**
     * Shared error stream: notifierDelegate is built with it, and notifyInvalidGameStatus also
     * pushes INVALID_GAME_STATUS into it directly.
     */
    private final Subject<GameErrorData> gameErrorSubject;
    private final GameVariants gameVariants;
    private final EventBus eventBus;
    private final ExceptionNotifierDelegate notifierDelegate;
    private final ExceptionTrackerDelegate trackerDelegate;

    public ResultViewModel( GetGameStatus getGameStatus, PlayerInfoService playerInfoService, SurvivalAnalytics analytics, Subject<GameErrorData> gameErrorSubject, GameVariants gameVariants, EventBus eventBus) {
        super();
        // The delegates are built first, because the wrapping calls at the end of this constructor
        // go through them.
        this.notifierDelegate = new ExceptionNotifierDelegate(gameErrorSubject);
        this.trackerDelegate = new ExceptionTrackerDelegate(analytics);
        this.getGameStatus = getGameStatus;
        this.playerInfoService = playerInfoService;
        this.analytics = analytics;

        this.gameErrorSubject = gameErrorSubject;

        this.gameVariants = gameVariants;
        this.eventBus = eventBus;
        this.compositeDisposable = new CompositeDisposable();
        this.gameError = new SingleLiveEvent();
        this.player = new MutableLiveData();
        this.allPlayers = new MutableLiveData();
        this.pointBooster = new SingleLiveEvent();
        this.finalAd = new SingleLiveEvent();
        // Wraps the request from the inside out: onDefaultSchedulers, then logOnError, then
        // trackOnDomainError through trackerDelegate, then notifyDomainError through
        // notifierDelegate. An error thus passes through logging, tracking and notification before
        // it reaches the subscriber.
        Single gameStatus = this.notifyDomainError(this.trackOnDomainError(SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(this.getGameStatus.invoke()))));
        // Success callback: passes the response to handleGameStatus.
        final class GameStatusHandler extends Lambda implements Function1 {
            public final void handle(GetGameStatus.Response response) {
                Intrinsics.checkParameterIsNotNull(response, "it");
                ResultViewModel.this.handleGameStatus(response);
            }

            GameStatusHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handle((GetGameStatus.Response) o);
                return Unit.INSTANCE;
            }
        }
        Function1 statusHandler = (Function1)(new GameStatusHandler());
        // Error callback: every failure, whatever its type, is reported as INVALID_GAME_STATUS.
        final class StatusErrorHandler extends Lambda implements Function1 {
            public final void handle(Throwable it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                ResultViewModel.this.notifyInvalidGameStatus();
            }

            StatusErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handle((Throwable) o);
                return Unit.INSTANCE;
            }
        }
        // subscribeBy takes the error handler first and the success handler second. The disposable
        // goes into compositeDisposable so that onCleared can stop it.
        DisposableKt.addTo(SubscribersKt.subscribeBy(gameStatus, (Function1) (new StatusErrorHandler()), statusHandler), this.compositeDisposable);
    }

    /**
     * Only a player still alive is announced as the winner; the caller limits this to finished
     * games.
     */
    private final void notifyWinner(GetGameStatus.Response response) {
        if (response.isPlayerAlive()) {
            this.eventBus.notify(new EventBusEvent("SURVIVAL_GAME_WINNER", null, 2, null));
        }

    }

    /**
     * Player and opponent data are posted for every response, but tracking and the winner event
     * happen only when isGameFinished() is true. For example, a response for a game still running
     * updates the screen and records nothing.
     */
    private final void handleGameStatus(GetGameStatus.Response response) {
        this.updatePlayer(response);
        this.updateAllPlayers(response);
        if (response.isGameFinished()) {
            this.trackGameFinished(response);
            this.notifyWinner(response);
        }

    }

    /**
     * A finished game with a null score is not tracked at all; otherwise the alive flag, the score
     * and the correct-answer count are sent.
     */
    private final void trackGameFinished(GetGameStatus.Response response) {
        Number score = response.getScore();
        if (score != null) {
            int scoreValue = score.intValue();
            this.analytics.trackFinishGame(response.isPlayerAlive(), scoreValue, response.getCorrectAnswersCount());
        }

    }

    private final void updateAllPlayers(GetGameStatus.Response response) {
        // postValue hands the value to the main thread, so the update works from whichever thread
        // the callback runs on.
        this.allPlayers.postValue(this.mapPlayers(response.getPlayers()));
    }

    private final void updatePlayer(GetGameStatus.Response response) {
        Integer score = response.getScore();
        // Only a positive score is shown
        if (score != null) {
            boolean positive = false;
            int scoreValue = score.intValue();
            if (scoreValue > 0) {
                positive = true;
            }

            // For example, 120 stays 120, while 0 or -5 becomes null, the same as a missing score.
            score = positive ? score : null;
        } else {
            score = null;
        }

        // The defeated flag is the inverse of isPlayerAlive(). The name and id come from
        // playerInfoService, not from the response.
        boolean defeated = !response.isPlayerAlive();
        this.player.postValue(new PlayerViewData(this.playerInfoService.getName(), this.playerInfoService.getFacebookId(), defeated, score));
    }

    public final MutableLiveData<PlayersViewData> getAllPlayers() {
        return this.allPlayers;
    }

    public final SingleLiveEvent<Boolean> getFinalAd() {
        return this.finalAd;
    }

    public final SingleLiveEvent<GameErrorData> getGameError() {
        return this.gameError;
    }

    public final MutableLiveData<PlayerViewData> getPlayer() {
        return this.player;
    }

    public final SingleLiveEvent<Boolean> getPointBooster() {
        return this.pointBooster;
    }

    /**
     * Clearing disposes the pending game-status subscription, so its callbacks no longer post into
     * a discarded view model.
     */
    protected void onCleared() {
        super.onCleared();
        this.compositeDisposable.clear();
    }

    /**
     * Each call posts exactly one of the two events, chosen by whether the point-booster variant
     * is enabled.
     */
    public final void onCollect() {
        if (this.gameVariants.isPointBoosterEnabled()) {
            this.pointBooster.postValue(true);
        } else {
            this.finalAd.postValue(true);
        }

    }

    /**
     * Both sets go through mapOpponents with a fixed eliminated flag: false for remaining and true
     * for eliminated, whatever each player's own data says.
     */
    private final PlayersViewData mapPlayers(Players players) {
        Set remaining = this.mapOpponents(players.getRemaining(), false);
        Set eliminated = this.mapOpponents(players.getEliminated(), true);
        return new PlayersViewData(remaining, eliminated);
    }

    /**
     * Used by mapOpponents to leave the local player out of both opponent sets.
     */
    private final boolean isCurrentPlayer(Player player) {
        return player.getId() == this.playerInfoService.getPlayerId();
    }

    /**
     * Posts the same GameErrorData to the shared subject and to the gameError event, so
     * subscribers of the subject and observers of this view model both receive it.
     */
    private final void notifyInvalidGameStatus() {
        String code = ErrorCode.INVALID_GAME_STATUS.getCode();
        GameErrorData errorData = new GameErrorData(code);
        this.gameErrorSubject.onNext(errorData);
        this.gameError.postValue(errorData);
    }

    /**
     * Works in two passes: it filters out the current player, then maps each remaining Player to
     * OpponentViewData with the given eliminated flag and that player's own eliminatedThisRound
     * value. For example, {me, A, B} with eliminated=true yields data for A and B, both marked
     * eliminated.
     */
    private final Set<OpponentViewData> mapOpponents( Set<Player> players, boolean eliminated) {
        Collection filtered = (Collection) (new ArrayList());
        Iterator playerIterator = players.iterator();

        // Leave the current player out of the opponents
        while(playerIterator.hasNext()) {
            Object element = playerIterator.next();
            Player it = (Player)element;
            if (!this.isCurrentPlayer(it)) {
                filtered.add(element);
            }
        }

        // The capacity is the filtered size, because collectionSizeOrDefault uses the default of
        // 10 only for an Iterable that is not a Collection.
        Collection opponents = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable)filtered, 10)));
        Iterator filteredIterator = filtered.iterator();

        while(filteredIterator.hasNext()) {
            Object item = filteredIterator.next();
            Player it = (Player)item;
            Collection destination = opponents;
            OpponentViewData opponent = new OpponentViewData(it.getName(), it.getFacebookId(), eliminated, it.getEliminatedThisRound());
            destination.add(opponent);
        }

        // Converting to a set drops any entries that are equal under OpponentViewData.equals.
        return CollectionsKt.toSet((Iterable)opponents);
    }

    /**
     * Each ExceptionNotifier and ExceptionTracker method below null-checks its argument and
     * forwards it to the delegate of the same role. notifierDelegate was built with
     * gameErrorSubject and trackerDelegate with analytics.
     */
    public <T> Single<T> notifyDomainError(Single<T> notifyDomainError) {
        Intrinsics.checkParameterIsNotNull(notifyDomainError, "$this$notifyDomainError");
        return this.notifierDelegate.notifyDomainError(notifyDomainError);
    }

    public Completable notifyDomainError(Completable notifyDomainError) {
        Intrinsics.checkParameterIsNotNull(notifyDomainError, "$this$notifyDomainError");
        return this.notifierDelegate.notifyDomainError(notifyDomainError);
    }

    public <T> Observable<T> notifyDomainError(Observable<T> notifyDomainError) {
        Intrinsics.checkParameterIsNotNull(notifyDomainError, "$this$notifyDomainError");
        return this.notifierDelegate.notifyDomainError(notifyDomainError);
    }

    public void notifyDomainError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        this.notifierDelegate.notifyDomainError(throwable);
    }

    /**
     * Tracks a single error directly, outside any stream.
     */
    public void trackError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        this.trackerDelegate.trackError(throwable);
    }

    public <T> Single<T> trackOnDomainError(Single<T> trackOnDomainError) {
        Intrinsics.checkParameterIsNotNull(trackOnDomainError, "$this$trackOnDomainError");
        return this.trackerDelegate.trackOnDomainError(trackOnDomainError);
    }

    public Completable trackOnDomainError(Completable trackOnDomainError) {
        Intrinsics.checkParameterIsNotNull(trackOnDomainError, "$this$trackOnDomainError");
        return this.trackerDelegate.trackOnDomainError(trackOnDomainError);
    }

    public <T> Observable<T> trackOnDomainError(Observable<T> trackOnDomainError) {
        Intrinsics.checkParameterIsNotNull(trackOnDomainError, "$this$trackOnDomainError");
        return this.trackerDelegate.trackOnDomainError(trackOnDomainError);
    }
}

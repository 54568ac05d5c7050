/*
 * Loads the game status when constructed and turns it into LiveData for the finish screen: the
 * current player's card, the remaining and eliminated opponents, and a game-finished analytics
 * event. The request is wrapped by onDefaultSchedulers and logOnError. Success fans out through
 * handleGameStatus, and failure posts an INVALID_GAME_STATUS error event. The subscription is kept
 * in compositeDisposable and disposed in onCleared, so a response arriving after that is dropped.
 * Close and play-again taps are posted as ExitType events.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.game.finish;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.survival.v2.core.action.player.GetGameStatus;
import com.drabenex.preguntados.survival.v2.core.domain.Player;
import com.drabenex.preguntados.survival.v2.core.domain.Players;
import com.drabenex.preguntados.survival.v2.core.service.PlayerInfoService;
import com.drabenex.preguntados.survival.v2.friends.core.tracking.PrivateModeAnalytics;
import com.drabenex.preguntados.survival.v2.infrastructure.ErrorCode;
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler;
import com.drabenex.preguntados.survival.v2.presentation.opponent.OpponentViewData;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.kotlin.SubscribersKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import io.reactivex.rxjava3.kotlin.DisposableKt;

public final class FinishGameViewModel extends ViewModel {

    private final CompositeDisposable compositeDisposable;
    private final SingleLiveEvent<GameErrorHandler.GameErrorData> gameError;
    private final MutableLiveData<PlayerViewData> player;
    private final MutableLiveData<PlayersViewData> allPlayers;
    private final SingleLiveEvent<ExitType> exitAdType;
    private final PlayerInfoService playerInfoService;
    private final PrivateModeAnalytics analytics;

    public final void onClose() {
        // postValue hands the value to the main thread asynchronously, so observers see it after
        // this call returns, and the methods can be called from any thread.
        this.exitAdType.postValue(ExitType.CLOSE);
    }

    public final void onPlayAgain() {
        this.exitAdType.postValue(ExitType.PLAY_AGAIN);
    }

    public final MutableLiveData<PlayersViewData> getAllPlayers() {
        return this.allPlayers;
    }

    public final SingleLiveEvent<ExitType> getExitAdType() {
        return this.exitAdType;
    }

    public final SingleLiveEvent<GameErrorHandler.GameErrorData> getGameError() {
        return this.gameError;
    }

    public final MutableLiveData<PlayerViewData> getPlayer() {
        return this.player;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.compositeDisposable.dispose();
    }

    public FinishGameViewModel(
            final GetGameStatus getGameStatus,
            PlayerInfoService playerInfoService,
            PrivateModeAnalytics analytics) {
        super();
        this.playerInfoService = playerInfoService;
        this.analytics = analytics;

        this.compositeDisposable = new CompositeDisposable();
        this.gameError = new SingleLiveEvent<>();
        this.player = new MutableLiveData<PlayerViewData>();
        this.allPlayers = new MutableLiveData<PlayersViewData>();
        this.exitAdType = new SingleLiveEvent<ExitType>();
        // The status Single is subscribed once per view model instance. A configuration change
        // that reuses the ViewModel does not request it again.
        Single<GetGameStatus.Response> statusObservable =
                SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(getGameStatus.invoke()));
        final class OnGameStatusSuccess extends Lambda implements Function1 {
            OnGameStatusSuccess() {
                super(1);
            }

            public final void handleResponse(GetGameStatus.Response response) {
                FinishGameViewModel.this.handleGameStatus(response);
            }

            @Override
            public Object invoke(Object o) {
                handleResponse((GetGameStatus.Response) o);
                return Unit.INSTANCE;
            }
        }

        final OnGameStatusSuccess successConsumer = new OnGameStatusSuccess();
        final class OnGameStatusError extends Lambda implements Function1 {
            OnGameStatusError() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                this.invoke((Throwable)o);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable throwable) {
                FinishGameViewModel.this.notifyError();
            }
        }

        // subscribeBy takes the error handler before the success handler. The resulting Disposable
        // is added to compositeDisposable so onCleared can cancel it.
        DisposableKt.addTo(SubscribersKt.subscribeBy(statusObservable, new OnGameStatusError(), successConsumer), this.compositeDisposable);
    }

    /**
     * A player still alive at the end counts as WON. An eliminated player with at least one
     * correct answer counts as PARTIAL_WON, and one with zero counts as LOST. For example, being
     * eliminated after 3 correct answers gives PARTIAL_WON.
     */
    private PrivateModeAnalytics.FinishedStatus toPlayerFinishedStatus(GetGameStatus.Response response) {
        return response.isPlayerAlive() ?
                PrivateModeAnalytics.FinishedStatus.WON :
                response.getCorrectAnswersCount() > 0 ?
                        PrivateModeAnalytics.FinishedStatus.PARTIAL_WON :
                        PrivateModeAnalytics.FinishedStatus.LOST;
    }

    private PlayersViewData toPlayersViewData(Players players) {
        // Remaining opponents are flagged as not eliminated and eliminated ones as eliminated. The
        // current player is filtered out of both sets.
        Set<OpponentViewData> remain = toOpponentViewData(players.getRemaining(), false);
        Set<OpponentViewData> eliminated = toOpponentViewData(players.getEliminated(), true);
        return new PlayersViewData(remain, eliminated);
    }

    // Maps every player except the current one to its opponent view data
    private Set<OpponentViewData> toOpponentViewData(Set<Player> players, boolean isEliminated) {
        // Filtering happens before mapping, so the result has at most as many entries as the
        // input. It is empty when only the current player is present, and toSet keeps the input's
        // iteration order.
        ArrayList<Player> opponents = new ArrayList<>();
        Iterator<Player> iterator = players.iterator();

        while(iterator.hasNext()) {
            Player player = iterator.next();
            if(!isCurrentPlayer(player)) {
                opponents.add(player);
            }
        }

        Collection<OpponentViewData> collection = new ArrayList<>(opponents.size());

        for (Player opponent : opponents) {
            // The id becomes its decimal string, for example 17 becomes "17". The
            // eliminated-this-round flag is passed through unchanged.
            collection.add(new OpponentViewData(String.valueOf(opponent.getId()), opponent.getName(), opponent.getFacebookId(), isEliminated,
                    opponent.getEliminatedThisRound()));
        }

        return CollectionsKt.toSet(collection);
    }

    private boolean isCurrentPlayer(Player player) {
        // Compares against the player id that playerInfoService returns at the time of the call.
        return player.getId() == this.playerInfoService.getPlayerId();
    }

    private void handleGameStatus(GetGameStatus.Response response) {
        postPlayer(response);
        postAllPlayers(response);
        // The views are updated for any status. The analytics event is tracked only when the
        // response reports the game as finished, so an unfinished status posts players without an
        // event.
        if(response.isGameFinished()) {
            trackGameFinished(response);
        }
    }

    private void trackGameFinished(GetGameStatus.Response response) {
        this.analytics.trackGameFinished(
                toPlayerFinishedStatus(response),
                response.getCorrectAnswersCount(),
                response.opponentsCount(this.playerInfoService.getPlayerId()));
    }

    private void postAllPlayers(GetGameStatus.Response response) {
        this.allPlayers.postValue(toPlayersViewData(response.getPlayers()));
    }

    private void postPlayer(GetGameStatus.Response response) {
        // The name and Facebook id come from the session, not the response. The response supplies
        // only the eliminated flag, which is the inverse of isPlayerAlive.
        this.player.postValue(new PlayerViewData(this.playerInfoService.getName(),
                this.playerInfoService.getFacebookId(), !response.isPlayerAlive()));
    }

    private void notifyError() {
        // Every failure, whatever its cause, is reported with the same INVALID_GAME_STATUS code,
        // and the throwable itself is not passed on.
        GameErrorHandler.GameErrorData data = new GameErrorHandler.GameErrorData(ErrorCode.INVALID_GAME_STATUS.getCode());
        this.gameError.postValue(data);
    }
}

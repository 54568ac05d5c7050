/*
 * Fetches the game status as soon as it is constructed and turns each status received into view
 * data for the result screen. A success posts the local player's view data, then the opponents
 * split into remaining and eliminated, and records analytics when the game is finished. A failure
 * of any kind is reported as an invalid-game-status error, both to a shared subject and to the
 * screen's one-shot error event. The subscription is kept in a CompositeDisposable that onCleared
 * disposes.
 */
package com.drabenex.preguntados.survival.v1.presentation.game.result;

import kotlin.NoWhenBranchMatchedException;

import io.reactivex.rxkotlin.DisposableKt;

import io.reactivex.disposables.CompositeDisposable;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.survival.v1.core.action.player.GetGameStatus;
import com.drabenex.preguntados.survival.v1.core.domain.Player;
import com.drabenex.preguntados.survival.v1.core.domain.Players;
import com.drabenex.preguntados.survival.v1.core.domain.Reward;
import com.drabenex.preguntados.survival.v1.core.domain.RewardType;
import com.drabenex.preguntados.survival.v1.core.service.PlayerInfoService;
import com.drabenex.preguntados.survival.v1.core.tracking.SurvivalAnalytics;
import com.drabenex.preguntados.survival.v1.infrastructure.ErrorCode;
import com.drabenex.preguntados.survival.v1.infrastructure.service.connection.handler.GameErrorHandler;
import com.drabenex.preguntados.survival.v1.presentation.opponent.OpponentViewData;
import com.drabenex.preguntados.survival.v1.presentation.widgets.RewardViewData;

import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.subjects.Subject;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public final class ResultViewModel extends ViewModel {

    /**
     * Holds the game-status subscription started in the constructor.
     */
    private final CompositeDisposable disposables;
    /**
     * Shared stream on which game errors are also published beyond this screen.
     */
    private final Subject<GameErrorHandler.GameErrorData> gameErrorSubject;

    private final GetGameStatus getGameStatus;
    private final SurvivalAnalytics analytics;
    private final PlayerInfoService playerInfoService;

    private final SingleLiveEvent<GameErrorHandler.GameErrorData> gameError;
    private final MutableLiveData<PlayerViewData> player;
    private final MutableLiveData<PlayersViewData> allPlayers;

    public ResultViewModel(GetGameStatus getGameStatus, PlayerInfoService playerInfoService, SurvivalAnalytics survivalAnalytics, Subject<GameErrorHandler.GameErrorData> gameErrorSubject) {
        Intrinsics.checkNotNullParameter(getGameStatus, "getGameStatus");
        Intrinsics.checkNotNullParameter(playerInfoService, "playerInfoService");
        Intrinsics.checkNotNullParameter(survivalAnalytics, "analytics");
        Intrinsics.checkNotNullParameter(gameErrorSubject, "gameErrorSubject");
        this.getGameStatus = getGameStatus;
        this.playerInfoService = playerInfoService;
        this.analytics = survivalAnalytics;
        this.gameErrorSubject = gameErrorSubject;
        this.disposables = new CompositeDisposable();
        this.gameError = new SingleLiveEvent();
        this.player = new MutableLiveData<>();
        this.allPlayers = new MutableLiveData<>();
        // Errors go to OnGameStatusError and status values to OnGameStatusReceived; the request
        // begins here, during construction, not on a later call.
        DisposableKt.addTo(SubscribersKt.subscribeBy(SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(getGameStatus.invoke())), new OnGameStatusError(this), new OnGameStatusReceived(this)), this.disposables);
    }

    /**
     * Static entry point through which OnGameStatusReceived reaches the private onGameReceived.
     */
    public static final void access$onGameReceived(ResultViewModel viewModel, GetGameStatus.Response response) {
        viewModel.onGameReceived(response);
    }

    public final SingleLiveEvent<GameErrorHandler.GameErrorData> getGameError() {
        return this.gameError;
    }

    public final MutableLiveData<PlayerViewData> getPlayer() {
        return this.player;
    }

    public final MutableLiveData<PlayersViewData> getAllPlayers() {
        return this.allPlayers;
    }

    /**
     * The player goes out before the opponent list, and tracking comes last, only for a finished
     * game.
     */
    private final void onGameReceived(GetGameStatus.Response response) {
        postPlayer(response);
        postPlayers(response);
        if (response.isGameFinished()) {
            trackGameFinished(response);
        }
    }

    /**
     * Name and ids come from playerInfoService, not the response; only defeat and reward are read
     * from the status.
     */
    private final void postPlayer(GetGameStatus.Response response) {
        Reward reward;
        MutableLiveData<PlayerViewData> playerLiveData = this.player;
        String name = this.playerInfoService.getName();
        String facebookId = this.playerInfoService.getFacebookId();
        boolean isDefeated = !response.isPlayerAlive();
        Reward responseReward = response.getReward();
        // Only a positive reward is shown
        if (!(responseReward == null || responseReward.getAmount() <= 0)) {
            reward = responseReward;
        } else {
            reward = null;
        }
        // postValue lets this run off the main thread; a 50-coin reward becomes
        // RewardViewData(COINS, 50), while a reward of 0 or none posts a null reward.
        playerLiveData.postValue(new PlayerViewData(name, facebookId, isDefeated, reward != null ? toRewardViewData(reward) : null));
    }

    private final void postPlayers(GetGameStatus.Response response) {
        this.allPlayers.postValue(toPlayersViewData(response.getPlayers()));
    }

    private final void trackGameFinished(GetGameStatus.Response response) {
        SurvivalAnalytics survivalAnalytics = this.analytics;
        boolean isPlayerAlive = response.isPlayerAlive();
        Reward reward = response.getReward();
        // Tracking needs a reward object but, unlike postPlayer, ignores its amount, so a finished
        // game with a 0 reward is tracked and one with no reward is not.
        if (reward != null) {
            int correctAnswersCount = response.getCorrectAnswersCount();
            survivalAnalytics.trackFinishGame(isPlayerAlive, reward, correctAnswersCount);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing ends the pending subscription so it no longer posts after the view model is
        // cleared.
        this.disposables.dispose();
    }

    /**
     * Package-private so OnGameStatusError can reach it; the same error object goes to the shared
     * subject and to the screen's event.
     */
    final void notifyGameError() {
        GameErrorHandler.GameErrorData gameErrorData = new GameErrorHandler.GameErrorData(ErrorCode.INVALID_GAME_STATUS.getCode());
        this.gameErrorSubject.onNext(gameErrorData);
        this.gameError.postValue(gameErrorData);
    }

    private final PlayersViewData toPlayersViewData(Players players) {
        // The flag given to toOpponents marks every player of that set alike: false for remaining,
        // true for eliminated.
        return new PlayersViewData(toOpponents(players.getRemaining(), false), toOpponents(players.getEliminated(), true));
    }

    private final boolean isCurrentPlayer(Player player) {
        // Matches the player against the local player's id from playerInfoService.
        return player.getId() == this.playerInfoService.getPlayerId();
    }

    private final RewardViewData toRewardViewData(Reward reward) {
        return new RewardViewData(toRewardViewType(reward.getType()), reward.getAmount());
    }

    private final RewardViewData.Type toRewardViewType(RewardType rewardType) {
        // Only COINS maps to a view type; any other reward type throws
        // NoWhenBranchMatchedException.
        switch (rewardType) {
            case COINS:
                return RewardViewData.Type.COINS;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    private final Set<OpponentViewData> toOpponents(Set<Player> set, boolean isEliminated) {
        // The current player is not listed among the opponents
        ArrayList<Player> arrayList = new ArrayList<>();
        for (Player player : set) {
            if (!isCurrentPlayer(player)) {
                arrayList.add(player);
            }
        }
        // Each kept player becomes OpponentViewData with the group flag and its own
        // eliminated-this-round flag, e.g. {me, A, B} yields entries for A and B only; Kotlin's
        // toSet keeps that order and drops equal entries.
        Collection<OpponentViewData> arrayList2 = new ArrayList<>(arrayList.size());
        for (Player player2 : arrayList) {
            arrayList2.add(new OpponentViewData(player2.getName(), player2.getFacebookId(), isEliminated, player2.getEliminatedThisRound()));
        }
        return CollectionsKt.toSet(arrayList2);
    }


    /**
     * Every error becomes the same invalid-game-status report; the Throwable is not read.
     */
    static final class OnGameStatusError implements Function1<Throwable, Unit> {
        private final ResultViewModel viewModel;

        OnGameStatusError(ResultViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public Unit invoke(Throwable error) {
            viewModel.notifyGameError();
            return Unit.INSTANCE;
        }
    }

    /**
     * Passes each status response to onGameReceived through the static entry point.
     */
    static final class OnGameStatusReceived implements Function1<GetGameStatus.Response, Unit> {
        private final ResultViewModel viewModel;

        OnGameStatusReceived(ResultViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public Unit invoke(GetGameStatus.Response response) {
            access$onGameReceived(viewModel, response);
            return Unit.INSTANCE;
        }
    }
}

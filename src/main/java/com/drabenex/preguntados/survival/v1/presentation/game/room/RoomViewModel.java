/*
 * Turns the room-status and game-event streams into LiveData for the room screen. The constructor
 * posts the current player at once and subscribes to room status changes. That subscription asks
 * for the searching animation when it subscribes and posts the opponents list, without the current
 * player, on each status. A second subscription keeps only COUNTDOWN game events, posting the
 * countdown event and tracking it. Every subscription, including the one from leaveGame, goes into
 * one CompositeDisposable that onCleared disposes.
 */
package com.drabenex.preguntados.survival.v1.presentation.game.room;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.survival.v1.core.action.player.LeaveGame;
import com.drabenex.preguntados.survival.v1.core.action.player.ObserveGameEvents;
import com.drabenex.preguntados.survival.v1.core.action.player.ObserveRoomStatusChange;
import com.drabenex.preguntados.survival.v1.core.domain.GameChangeEvent;
import com.drabenex.preguntados.survival.v1.core.domain.Player;
import com.drabenex.preguntados.survival.v1.core.domain.RoomStatus;
import com.drabenex.preguntados.survival.v1.core.service.PlayerInfoService;
import com.drabenex.preguntados.survival.v1.core.tracking.SurvivalAnalytics;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RoomViewModel extends ViewModel {

    private final PlayerInfoService playerInfoService;
    private final LeaveGame leaveGameAction;
    private final SurvivalAnalytics analytics;

    private final MutableLiveData<PlayerViewData> currentPlayer;
    private final MutableLiveData<List<PlayerViewData>> opponents;
    /**
     * Countdown and searching-animation signals use SingleLiveEvent, while player data uses
     * MutableLiveData that keeps the latest value.
     */
    private final SingleLiveEvent<Boolean> countdown;
    private final SingleLiveEvent<Boolean> showSearchingAnimation;

    /**
     * Holds every subscription made by this view model, so disposing it in onCleared ends them all
     * together.
     */
    private final CompositeDisposable disposables;

    public RoomViewModel(ObserveRoomStatusChange observeRoomStatusChange,
                         PlayerInfoService playerInfoService,
                         ObserveGameEvents gameEventsAction,
                         LeaveGame leaveGameAction,
                         SurvivalAnalytics analytics) {
        super();
        this.playerInfoService = playerInfoService;
        this.leaveGameAction = leaveGameAction;
        this.analytics = analytics;

        this.currentPlayer = new MutableLiveData<>();
        this.opponents = new MutableLiveData<>();
        this.countdown = new SingleLiveEvent<>();
        this.showSearchingAnimation = new SingleLiveEvent<>();
        this.disposables = new CompositeDisposable();

        // The current player is posted from the player info service before any stream is
        // subscribed, so the avatar does not wait for a room status.
        currentPlayer.postValue(new PlayerViewData(playerInfoService.getName(), playerInfoService.getFacebookId()));

        Observable<RoomStatus> roomStatusObservable = SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(observeRoomStatusChange.invoke()))
                .doOnSubscribe(new OpponentsAnimationStarter(this));
        Consumer<RoomStatus> onNext = new RoomStatusConsumer(this);
        Disposable disposable = roomStatusObservable.subscribe(onNext);
        DisposableKt.addTo(disposable, disposables);

        // The filter keeps only COUNTDOWN events; all other game events are dropped before
        // reaching the consumer.
        Observable gameEventObservable = SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(gameEventsAction.invoke()))
                .filter(CountdownPredicate.INSTANCE);

        Disposable countDownDisposable = gameEventObservable.subscribe(new CountdownConsumer(this));
        DisposableKt.addTo(countDownDisposable, disposables);
    }

    void onCountdown() {
        // Each COUNTDOWN event posts one countdown signal and records one analytics call.
        countdown.postValue(true);
        this.analytics.trackCountDown();
    }

    void onSearchingAnimationShown() {
        // Unlike the postValue calls elsewhere, setValue updates the value immediately instead of
        // queuing it for the main thread.
        showSearchingAnimation.setValue(true);
    }

    public final SingleLiveEvent<Boolean> getCountdown() {
        return countdown;
    }

    public final MutableLiveData<PlayerViewData> getCurrentPlayer() {
        return currentPlayer;
    }

    public final MutableLiveData<List<PlayerViewData>> getOpponents() {
        return opponents;
    }

    public final SingleLiveEvent<Boolean> getShowSearchingAnimation() {
        return showSearchingAnimation;
    }

    void updateOpponents(RoomStatus roomStatus) {
        // Every status posts the new opponents and another animation request; the fragment ignores
        // the repeats because its animator is already running.
        this.opponents.postValue(mapOpponents(roomStatus));
        this.showSearchingAnimation.postValue(true);
    }

    public final void leaveGame() {
        // Subscribes with no handlers; adding the disposable lets onCleared cancel the call if it
        // is still running.
        Disposable disposable = SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(leaveGameAction.invoke())).subscribe();
        DisposableKt.addTo(disposable, disposables);
    }

    /**
     * Works in two passes: the first drops the current player and the second maps to view data;
     * e.g. players with ids 1 and 2, when the current id is 2, give a one-item list for player 1.
     */
    private List<PlayerViewData> mapOpponents(RoomStatus players) {
        Iterable<Player> iterable = players.getPlayers();
        Collection<Player> list = new ArrayList<>();
        for (Player player : iterable) {

            if (!isCurrentPlayer(player)) {
                list.add(player);
            }
        }
        // The result list is presized to the number of players kept, with 10 used only when that
        // size cannot be known.
        Collection<PlayerViewData> viewDataList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Player opponent : list) {
            viewDataList.add(new PlayerViewData(opponent.getName(), opponent.getFacebookId()));
        }
        return CollectionsKt.toList(viewDataList);
    }

    private boolean isCurrentPlayer(Player player) {
        // A player whose id equals the service's player id counts as the current player and is
        // left out of the opponents.
        return player.getId() == playerInfoService.getPlayerId();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Once disposed, a CompositeDisposable also disposes any disposable added later, so a
        // leaveGame call after this is cancelled at once.
        this.disposables.dispose();
    }

    /**
     * Runs when the room-status stream is subscribed; the Disposable itself is not used.
     */
    static final class OpponentsAnimationStarter implements Consumer<Disposable> {
        private final RoomViewModel viewModel;

        OpponentsAnimationStarter(RoomViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void accept(Disposable subscription) {
            viewModel.onSearchingAnimationShown();
        }
    }

    static final class RoomStatusConsumer implements Consumer<RoomStatus> {
        private final RoomViewModel viewModel;

        RoomStatusConsumer(RoomViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void accept(RoomStatus roomStatus) {
            viewModel.updateOpponents(roomStatus);
        }
    }

    static final class CountdownPredicate implements Predicate<GameChangeEvent> {
        /**
         * Holds no state, so one shared instance serves every filter.
         */
        static final CountdownPredicate INSTANCE = new CountdownPredicate();

        @Override
        public boolean test(GameChangeEvent event) {
            // Enum constants are unique, so an identity check is enough.
            return event == GameChangeEvent.COUNTDOWN;
        }
    }

    /**
     * Receives only COUNTDOWN events because of the filter placed before it.
     */
    static final class CountdownConsumer implements Consumer<GameChangeEvent> {
        private final RoomViewModel viewModel;

        CountdownConsumer(RoomViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void accept(GameChangeEvent event) {
            viewModel.onCountdown();
        }
    }
}

/*
 * Drives the private room screen through LiveData fields that the view observes. The constructor
 * posts the local player and subscribes to two streams: game events, filtered to countdowns, and
 * room status changes. Each status response is turned into owner, play-enabled, rules, info and
 * opponent values, and a value is posted only when it differs from the one already held. The user
 * actions start, leave and invite run RxJava actions, and every failure is sent as an ErrorCode
 * into the shared game error subject. The status subscription is also kept on its own so that
 * starting a game can stop it while the countdown stream keeps running.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.game.room;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveData;
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveDataDefault;
import com.drabenex.preguntados.survival.v2.core.action.player.LeaveGame;
import com.drabenex.preguntados.survival.v2.core.action.player.ObserveGameEvents;
import com.drabenex.preguntados.survival.v2.core.domain.GameChangeEvent;
import com.drabenex.preguntados.survival.v2.core.domain.Player;
import com.drabenex.preguntados.survival.v2.core.service.PlayerInfoService;
import com.drabenex.preguntados.survival.v2.friends.core.action.IncreaseRematchCount;
import com.drabenex.preguntados.survival.v2.friends.core.action.StartPrivateGame;
import com.drabenex.preguntados.survival.v2.friends.core.action.player.ObservePrivateRoomStatusChange;
import com.drabenex.preguntados.survival.v2.friends.core.action.player.SendInviteLink;
import com.drabenex.preguntados.survival.v2.friends.core.tracking.PrivateModeAnalytics;
import com.drabenex.preguntados.survival.v2.friends.infrastructure.ErrorCode;
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.kotlin.DisposableKt;
import io.reactivex.rxjava3.kotlin.SubscribersKt;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PrivateRoomViewModel extends ViewModel implements LoadingLiveData {
    private final SingleLiveEvent<Boolean> countDown;
    private final MutableLiveData<PlayerViewData> currentPlayer;
    private final SingleLiveEvent<Boolean> disconnected;
    private final Subject<GameErrorHandler.GameErrorData> gameErrorSubject;
    private final MutableLiveData<Boolean> isPlayEnabled;
    private final SingleLiveEvent<Boolean> isOwner;
    private final IncreaseRematchCount increaseRematchCount;
    private final LeaveGame leaveGameAction;
    /**
     * Backs the LoadingLiveData methods; sendInvite is the only call here that wraps its action
     * with it.
     */
    private final LoadingLiveDataDefault loadingDelegate = new LoadingLiveDataDefault();
    private final MutableLiveData<List<PlayerViewData>> opponents;
    private final ObservePrivateRoomStatusChange observePrivateRoomStatusChange;
    private final ObserveGameEvents observeGameEvents;
    private final SingleLiveEvent<Boolean> showInfo;
    private final SingleLiveEvent<Boolean> showRules;
    private final PrivateModeAnalytics analytics;
    private final SessionConfiguration sessionConfiguration;
    private final SendInviteLink sendInviteLink;
    /**
     * Set by observeRoomStatus during construction; kept apart from compositeDisposable so
     * startPrivateGame can dispose only this stream.
     */
    private Disposable statusChangeConnection;
    private final StartPrivateGame startPrivateGameAction;
    private final CompositeDisposable compositeDisposable;

    public PrivateRoomViewModel(ObservePrivateRoomStatusChange observePrivateRoomStatusChange, StartPrivateGame startPrivateGameAction, LeaveGame leaveGameAction, SendInviteLink sendInviteLink, IncreaseRematchCount increaseRematchCount, SessionConfiguration sessionConfiguration, PrivateModeAnalytics analytics, ObserveGameEvents observeGameEvents, Subject<GameErrorHandler.GameErrorData> gameErrorSubject) {
        this.observePrivateRoomStatusChange = observePrivateRoomStatusChange;
        this.startPrivateGameAction = startPrivateGameAction;
        this.leaveGameAction = leaveGameAction;
        this.sendInviteLink = sendInviteLink;
        this.increaseRematchCount = increaseRematchCount;
        this.sessionConfiguration = sessionConfiguration;
        this.analytics = analytics;
        this.observeGameEvents = observeGameEvents;
        this.gameErrorSubject = gameErrorSubject;
        // The LiveData fields must exist before the observe calls below, because their callbacks
        // post into them.
        this.showInfo = new SingleLiveEvent<>();
        this.showRules = new SingleLiveEvent<>();
        this.disconnected = new SingleLiveEvent<>();
        this.isOwner = new SingleLiveEvent<>();
        this.isPlayEnabled = new MutableLiveData<>();
        this.currentPlayer = new MutableLiveData<>();
        this.opponents = new MutableLiveData<>();
        this.countDown = new SingleLiveEvent<>();
        this.compositeDisposable = new CompositeDisposable();
        initCurrentPlayer();
        observeCountdown();
        observeRoomStatus();
    }

    private final PlayerViewData createCurrentPlayer() {
        // SessionConfiguration is used here through the PlayerInfoService interface for the local
        // player's name and Facebook id.
        PlayerInfoService playerInfoService = this.sessionConfiguration;
        return new PlayerViewData(playerInfoService.getName(), playerInfoService.getFacebookId());
    }

    private final void disablePlay() {
        this.isPlayEnabled.postValue(false);
    }

    private final void disposeStatusChange() {
        // Null check covers the case where observeRoomStatus has not assigned the connection.
        Disposable disposable = this.statusChangeConnection;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private final boolean isCurrentPlayer(Player player) {
        return player.getId() == this.sessionConfiguration.getPlayerId();
    }

    // Every player in the room except the local one
    private final List<PlayerViewData> mapOpponents(ObservePrivateRoomStatusChange.Response response) {
        List<Player> otherPlayers = new ArrayList<>();
        for (Player player : response.getPlayers()) {
            if (!isCurrentPlayer(player)) {
                otherPlayers.add(player);
            }
        }
        // collectionSizeOrDefault gives the list's size as the initial capacity; the result keeps
        // the room's player order.
        List<PlayerViewData> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(otherPlayers, 10));
        for (Player player : otherPlayers) {
            result.add(toPlayerViewData(player));
        }
        return result;
    }

    private final void notifyError(ErrorCode errorCode) {
        // Errors are not shown by this class; they go into the injected subject so a handler
        // elsewhere can react.
        this.gameErrorSubject.onNext(new GameErrorHandler.GameErrorData(errorCode.getCode()));
    }

    /**
     * Every countdown event posts the countdown, records it in analytics and increases the rematch
     * count, in that order.
     */
    private final void onCountdown() {
        this.countDown.postValue(true);
        this.analytics.trackCountdown();
        this.increaseRematchCount.invoke();
    }

    private final void observeCountdown() {
        Observable<GameChangeEvent> filter = this.observeGameEvents.invoke().filter(CountdownEventPredicate.INSTANCE);
        DisposableKt.addTo(SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(filter)).subscribe(event -> onCountdown()), this.compositeDisposable);
    }

    private final void observeRoomStatus() {
        // An error reports OBSERVE_PRIVATE_ROOM_ERROR, completion does nothing, and each response
        // goes through updateState.
        Disposable connection = SubscribersKt.subscribeBy(SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(this.observePrivateRoomStatusChange.invoke())), error -> {
            notifyError(ErrorCode.OBSERVE_PRIVATE_ROOM_ERROR);
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE, response -> {
            updateState(response);
            return Unit.INSTANCE;
        });
        DisposableKt.addTo(connection, this.compositeDisposable);
        this.statusChangeConnection = connection;
    }

    private final void requestStartGame() {
        // A successful start does nothing here; only a failure is reported, as
        // START_PRIVATE_GAME_FAILED.
        DisposableKt.addTo(SubscribersKt.subscribeBy(SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(this.startPrivateGameAction.invoke())), error -> {
            notifyError(ErrorCode.START_PRIVATE_GAME_FAILED);
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE), this.compositeDisposable);
    }

    private final PlayerViewData toPlayerViewData(Player player) {
        return new PlayerViewData(player.getName(), player.getFacebookId());
    }

    private final void trackGameStart(List<PlayerViewData> list) {
        // The count passed to analytics is the number of opponents, so it leaves out the local
        // player.
        this.analytics.trackStartGame(list.size());
    }

    private final void trackRoomClose(boolean isOwner, List<PlayerViewData> list) {
        this.analytics.trackRoomClose(isOwner, list.size());
    }

    /**
     * Example: an owner alone in the room gets rules true and info false; an owner with two
     * opponents gets rules false and info true; a non-owner gets both false. Play enabled comes
     * straight from the response's canStartGame.
     */
    private final void updateState(ObservePrivateRoomStatusChange.Response response) {
        boolean shouldShowRules;
        boolean shouldShowInfo;
        List<PlayerViewData> mapOpponents = mapOpponents(response);
        // areEqual accepts null, so the first response always posts, because nothing has been set
        // yet.
        if (!Intrinsics.areEqual(this.isOwner.getValue(), Boolean.valueOf(response.isOwner()))) {
            this.isOwner.postValue(response.isOwner());
        }
        if (!Intrinsics.areEqual(this.isPlayEnabled.getValue(), Boolean.valueOf(response.getCanStartGame()))) {
            this.isPlayEnabled.postValue(response.getCanStartGame());
        }
        if (response.isOwner() && mapOpponents.isEmpty()) {
            shouldShowRules = true;
        } else {
            shouldShowRules = false;
        }
        if (!Intrinsics.areEqual(this.showRules.getValue(), Boolean.valueOf(shouldShowRules))) {
            this.showRules.postValue(shouldShowRules);
        }
        if (response.isOwner() && !mapOpponents.isEmpty()) {
            shouldShowInfo = true;
        } else {
            shouldShowInfo = false;
        }
        if (!Intrinsics.areEqual(this.showInfo.getValue(), Boolean.valueOf(shouldShowInfo))) {
            this.showInfo.postValue(shouldShowInfo);
        }
        // The opponent list is compared by value, so an unchanged roster does not post again.
        if (!Intrinsics.areEqual(this.opponents.getValue(), mapOpponents)) {
            this.opponents.postValue(mapOpponents(response));
        }
    }

    public final SingleLiveEvent<Boolean> getCountDown() {
        return this.countDown;
    }

    public final MutableLiveData<PlayerViewData> getCurrentPlayer() {
        return this.currentPlayer;
    }

    public final SingleLiveEvent<Boolean> getDisconnected() {
        return this.disconnected;
    }

    @Override
    public MutableLiveData<Boolean> getLoadingIsVisible() {
        return this.loadingDelegate.getLoadingIsVisible();
    }

    public final MutableLiveData<List<PlayerViewData>> getOpponents() {
        return this.opponents;
    }

    public final SingleLiveEvent<Boolean> getShowInfo() {
        return this.showInfo;
    }

    public final SingleLiveEvent<Boolean> getShowRules() {
        return this.showRules;
    }

    private final void initCurrentPlayer() {
        this.currentPlayer.postValue(createCurrentPlayer());
    }

    public final SingleLiveEvent<Boolean> isOwner() {
        return this.isOwner;
    }

    public final MutableLiveData<Boolean> isPlayEnabled() {
        return this.isPlayEnabled;
    }

    /**
     * Analytics for closing the room run only after an opponent list has been posted. If that list
     * exists but isOwner has no value yet, a NullPointerException is thrown and the leave action
     * never starts.
     */
    public final void leaveGame() {
        List<PlayerViewData> value = this.opponents.getValue();
        if (value != null) {
            Boolean isOwnerValue = this.isOwner.getValue();
            if (isOwnerValue != null) {
                trackRoomClose(isOwnerValue.booleanValue(), value);
            } else {
                throw new NullPointerException();
            }
        }
        Function0<Unit> onDisconnected = () -> {
            // setValue is used instead of postValue, so this callback must run on the main thread.
            getDisconnected().setValue(true);
            return Unit.INSTANCE;
        };
        DisposableKt.addTo(SubscribersKt.subscribeBy(SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(this.leaveGameAction.invoke())), error -> {
            notifyError(ErrorCode.LEAVE_GAME_ERROR);
            return Unit.INSTANCE;
        }, onDisconnected), this.compositeDisposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes the countdown, status, start and leave subscriptions, which were all added to
        // this container.
        this.compositeDisposable.clear();
    }

    public final void sendInvite() {
        // withLoadings shows the loading indicator while the invite link is sent; a failure
        // reports INVITE_PRIVATE_GAME_ERROR.
        SubscribersKt.subscribeBy(withLoadings(SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(this.sendInviteLink.invoke()))), error -> {
            notifyError(ErrorCode.INVITE_PRIVATE_GAME_ERROR);
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);
    }

    public final void startPrivateGame() {
        // The status stream is stopped first; without this, a later response could post
        // canStartGame and turn the play button back on after disablePlay.
        disposeStatusChange();
        disablePlay();
        trackStart();
        requestStartGame();
    }

    private final void trackStart() {
        List<PlayerViewData> value = this.opponents.getValue();
        // No start analytics are sent if no opponent list has been posted yet.
        if (value != null) {
            trackGameStart(value);
        }
    }

    @Override
    public Completable withLoadings(Completable completable) {
        // All three withLoadings overloads pass their source to the same loading delegate, so they
        // share one loading state.
        return this.loadingDelegate.withLoadings(completable);
    }

    @Override
    public <T> Single<T> withLoadings(Single<T> source) {
        return this.loadingDelegate.withLoadings(source);
    }

    @Override
    public <T> Maybe<T> withLoadings(Maybe<T> source) {
        return this.loadingDelegate.withLoadings(source);
    }
}

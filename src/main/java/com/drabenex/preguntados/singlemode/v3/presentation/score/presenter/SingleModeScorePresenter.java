/*
 * Drives the end-of-game score screen. When the view is created it shows the score, the mission
 * and any high-score bonus, then either loads attempts info or shows the play button, depending on
 * a toggle, and records the game end in analytics. The first info load also subscribes to
 * single-mode events, which can start a retry, stream the credit balance, open the mini shop or
 * reload the info. A retry or close pays the first reward at most once, and a retry requests a new
 * game and hands it to the main presenter. Every Rx subscription goes into one CompositeDisposable
 * that is cleared on close and on destroy, and most view updates pass through doIfViewIsActive.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.score.presenter;

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.preguntados.economy.core.domain.action.coins.IncreaseCoins;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.singlemode.v3.core.actions.CreateGame;
import com.drabenex.preguntados.singlemode.v3.core.actions.GetInfo;
import com.drabenex.preguntados.singlemode.v3.core.analytics.Placement;
import com.drabenex.preguntados.singlemode.v3.core.analytics.SingleModeAnalyticsTracker;
import com.drabenex.preguntados.singlemode.v3.core.domain.Game;
import com.drabenex.preguntados.singlemode.v3.core.domain.attempts.Currency;
import com.drabenex.preguntados.singlemode.v3.core.domain.attempts.Price;
import com.drabenex.preguntados.singlemode.v3.core.domain.economy.EconomyService;
import com.drabenex.preguntados.singlemode.v3.core.domain.info.Info;
import com.drabenex.preguntados.singlemode.v3.core.domain.notifier.SingleModeEvent;
import com.drabenex.preguntados.singlemode.v3.core.domain.notifier.SingleModeUpdates;
import com.drabenex.preguntados.singlemode.v3.presentation.info.AttemptsViewData;
import com.drabenex.preguntados.singlemode.v3.presentation.main.SingleModeMainContract;
import com.drabenex.preguntados.singlemode.v3.presentation.score.SingleModeScoreContract;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import org.joda.time.DateTime;

public final class SingleModeScorePresenter implements SingleModeScoreContract.Presenter {

    private final SingleModeMainContract.Presenter mainPresenter;
    /**
     * Package-visible so the helper action classes can reach it through presenter.view.
     */
    final SingleModeScoreContract.View view;
    /**
     * The finished game whose score, rewards and high-score data this screen shows.
     */
    private final Game game;
    private final ExceptionLogger exceptionLogger;
    private final CreateGame createGameAction;
    private final SingleModeAnalyticsTracker analytics;
    private final IncreaseCoins increaseCoins;
    private final AdSpace adSpace;
    private final TogglesService togglesService;
    private final GetInfo getInfo;
    private final SingleModeUpdates singleModeUpdates;
    private final EconomyService economyService;
    /**
     * Cleared rather than disposed on close and destroy, so it can still accept subscriptions
     * added afterwards.
     */
    private final CompositeDisposable subscriptions;
    /**
     * Guards grantFirstReward so the coins are paid at most once per presenter instance.
     */
    private boolean firstRewardGiven;

    public SingleModeScorePresenter(SingleModeMainContract.Presenter mainPresenter,
                                    SingleModeScoreContract.View view,
                                    Game game,
                                    ExceptionLogger exceptionLogger,
                                    CreateGame createGameAction,
                                    SingleModeAnalyticsTracker analytics,
                                    IncreaseCoins increaseCoins,
                                    AdSpace adSpace,
                                    TogglesService togglesService,
                                    GetInfo getInfo,
                                    SingleModeUpdates singleModeUpdates,
                                    EconomyService economyService) {
        Intrinsics.checkParameterIsNotNull(mainPresenter, "mainPresenter");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(game, "game");
        Intrinsics.checkParameterIsNotNull(exceptionLogger, "exceptionLogger");
        Intrinsics.checkParameterIsNotNull(createGameAction, "createGameAction");
        Intrinsics.checkParameterIsNotNull(analytics, "analytics");
        Intrinsics.checkParameterIsNotNull(increaseCoins, "increaseCoins");
        // adSpace is the one parameter with no null check; onViewStarted and onViewStopped test it
        // for null.
        Intrinsics.checkParameterIsNotNull(togglesService, "togglesService");
        Intrinsics.checkParameterIsNotNull(getInfo, "getInfo");
        Intrinsics.checkParameterIsNotNull(singleModeUpdates, "singleModeUpdates");
        Intrinsics.checkParameterIsNotNull(economyService, "economyService");
        this.mainPresenter = mainPresenter;
        this.view = view;
        this.game = game;
        this.exceptionLogger = exceptionLogger;
        this.createGameAction = createGameAction;
        this.analytics = analytics;
        this.increaseCoins = increaseCoins;
        this.adSpace = adSpace;
        this.togglesService = togglesService;
        this.getInfo = getInfo;
        this.singleModeUpdates = singleModeUpdates;
        this.economyService = economyService;
        this.subscriptions = new CompositeDisposable();
    }

    /**
     * Converts Info into AttemptsViewData; a null total, available count or renew price throws a
     * NullPointerException, while a null renew time is passed through as is.
     */
    private final AttemptsViewData toAttemptsViewData(Info info) {
        Price renewAttemptsPrice;
        Price renewAttemptsPrice2;
        Integer totalAttempts = info.totalAttempts();
        if (totalAttempts == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        int total = totalAttempts.intValue();
        Integer availableAttempts = info.availableAttempts();
        if (availableAttempts == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        int available = availableAttempts.intValue();
        DateTime timeToRenewNextAttempt = info.timeToRenewNextAttempt();
        renewAttemptsPrice = info.renewAttemptsPrice();
        if (renewAttemptsPrice == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The currency goes into the view data as its name() string; amount is read from a second
        // call to renewAttemptsPrice below.
        String name = renewAttemptsPrice.getCurrency().name();
        renewAttemptsPrice2 = info.renewAttemptsPrice();
        if (renewAttemptsPrice2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // For example total 5 and available 2 give AttemptsViewData(5, 2, renewTime, currencyName,
        // amount).
        return new AttemptsViewData(total, available, timeToRenewNextAttempt, name, renewAttemptsPrice2.getAmount());
    }

    /**
     * Builds a new game on the scheduler pair from applySingleSchedulers; loading shows on
     * subscribe and is hidden in doFinally.
     */
    private final void requestNewGame() {
        Disposable disposable = this.createGameAction.build().compose(RXUtils.applySingleSchedulers()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable subscription) {
                SingleModeScorePresenter.this.view.showLoading();
            }
        }).doFinally(new HideLoadingOnComplete(this)).subscribe(new Consumer<Game>() {
            @Override
            public final void accept(Game game) {
                SingleModeScorePresenter singleModeScorePresenter = SingleModeScorePresenter.this;
                Intrinsics.checkExpressionValueIsNotNull(game, "it");
                // Success hands the new game to the main presenter, which continues from there.
                singleModeScorePresenter.propagateNewGame(game);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                SingleModeScorePresenter singleModeScorePresenter = SingleModeScorePresenter.this;
                Intrinsics.checkExpressionValueIsNotNull(error, "it");
                // Failure is logged and, if the view is active, shown as an unknown error.
                singleModeScorePresenter.onRequestError(error);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "createGameAction\n       …, { onRequestError(it) })");
        // Kept so that clearing subscriptions cancels a request still in flight.
        this.subscriptions.add(disposable);
    }

    private final void propagateNewGame(Game game) {
        this.mainPresenter.onNewGame(game);
    }

    /**
     * Subscribes to events only when asked, then shows the attempts, both inside doIfViewIsActive;
     * with an inactive view neither happens.
     */
    private final void showAttempts(final Info info, final boolean subscribeToEventUpdates) {
        final class ShowAttemptsAction extends Lambda<Unit> implements Function1<SingleModeScoreContract.View, Unit> {
            ShowAttemptsAction() {
                super(1);
            }

            @Override
            public Unit invoke(SingleModeScoreContract.View it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Runs before the conversion, so a NullPointerException from toAttemptsViewData
                // still leaves the event subscription in place.
                observeUpdates(subscribeToEventUpdates);
                view.showAttempts(toAttemptsViewData(info));
                return Unit.INSTANCE;
            }
        }
        doIfViewIsActive(new ShowAttemptsAction());
    }

    /**
     * Maps each single-mode event to a screen reaction; any other event is ignored.
     */
    private final void handleEvent(SingleModeEvent singleModeEvent) {
        switch (singleModeEvent) {
            case PLAY_NOW:
                // Behaves exactly like pressing the retry button, including analytics, sound and
                // the first reward.
                onTryAgainButtonClicked();
                return;
            case SHOW_CREDITS:
                // Each SHOW_CREDITS event starts a new credits subscription via observeCredits.
                observeCredits();
                return;
            case OPEN_MINISHOP:
                this.view.showCreditsMiniShop();
                return;
            case ATTEMPTS_UPDATED:
                // Reloads with false so the event stream already subscribed by the first load is
                // not subscribed again.
                loadInfo(false);
                return;
            default:
                return;
        }
    }

    private final void onRequestError(Throwable error) {
        // Logging happens even when the view is no longer active; only the error display is
        // skipped then.
        this.exceptionLogger.log(error);
        final class ShowUnknownErrorAction extends Lambda<Unit> implements Function1<SingleModeScoreContract.View, Unit> {
            ShowUnknownErrorAction() {
                super(1);
            }

            @Override
            public Unit invoke(SingleModeScoreContract.View it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                view.showUnknownError();
                return Unit.INSTANCE;
            }
        }
        doIfViewIsActive(new ShowUnknownErrorAction());
    }

    /**
     * Package-visible entry point that the helper classes also use; calls the action with this
     * presenter's view only when isActive returns true.
     */
    void doIfViewIsActive(Function1<? super SingleModeScoreContract.View, Unit> action) {
        if (this.view.isActive()) {
            action.invoke(this.view);
        }
    }

    /**
     * Shared by onViewCreated, with true, and by the ATTEMPTS_UPDATED event, with false; the flag
     * travels through showAttempts to observeUpdates.
     */
    private final void loadInfo(final boolean subscribeToEventUpdates) {
        Disposable disposable = this.getInfo.build().compose(RXUtils.applySingleSchedulers()).doOnSubscribe(new ShowLoadingOnSubscribe(this)).doFinally(new HideLoadingOnInfoComplete(this)).subscribe(new Consumer<Info>() {
            @Override
            public final void accept(Info info) {
                SingleModeScorePresenter singleModeScorePresenter = SingleModeScorePresenter.this;
                Intrinsics.checkExpressionValueIsNotNull(info, "it");
                // The success path passes the flag on, so only a subscribing load adds the event
                // stream.
                singleModeScorePresenter.showAttempts(info, subscribeToEventUpdates);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                SingleModeScorePresenter singleModeScorePresenter = SingleModeScorePresenter.this;
                Intrinsics.checkExpressionValueIsNotNull(error, "it");
                singleModeScorePresenter.onRequestError(error);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "getInfo.build().compose(…, { onRequestError(it) })");
        this.subscriptions.add(disposable);
    }

    /**
     * The flag is set before execute, so a throwing execute is not retried on a later close or
     * retry.
     */
    private final void grantFirstReward() {
        IncreaseCoins increaseCoins = this.increaseCoins;
        // Pays the first reward amount as coins, once, on the first close or retry.
        if (firstRewardGiven) {
            return;
        }
        firstRewardGiven = true;
        // The source tag has the same value as SINGLE_PLAYER_COINS_SOURCE.
        increaseCoins.execute(this.game.getFirstReward().getAmount(), "single_player");
    }

    /**
     * With false this does nothing; with true each event is handed to handleEvent.
     */
    private final void observeUpdates(boolean subscribeToEventUpdates) {
        if (subscribeToEventUpdates) {
            final class HandleEventAction extends Lambda<Unit> implements Function1<SingleModeEvent, Unit> {
                HandleEventAction() {
                    super(1);
                }

                @Override
                public Unit invoke(SingleModeEvent it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    handleEvent(it);
                    return Unit.INSTANCE;
                }
            }
            // Only the onNext handler is given; error and completion use the defaults
            Disposable disposable = SchedulerExtensionsKt.onDefaultSchedulers(this.singleModeUpdates.observe()).subscribe(new HandleEventAction()::invoke);
            // Adding it to subscriptions ties the event stream to the same clear on close and
            // destroy.
            io.reactivex.rxkotlin.DisposableKt.addTo(disposable, this.subscriptions);
        }
    }

    private final boolean areAttemptsEnabled() {
        // The toggle is read on each call, so onViewCreated uses its value at that moment.
        return this.togglesService.find("is_single_mode_attempts_enabled", false).isEnabled();
    }

    private final void observeCredits() {
        // Observable.just captures the balance read right now, then concatWith appends the change
        // stream; a balance of 120 followed by a change to 150 shows 120, then 150.
        Disposable subscribe = Observable.just(Long.valueOf(this.economyService.find(Currency.CREDITS))).concatWith(this.economyService.observeCreditsChanges()).compose(RXUtils.applySchedulers()).subscribe(new Consumer<Long>() {
            @Override
            public final void accept(Long credits) {
                SingleModeScoreContract.View view = SingleModeScorePresenter.this.view;
                Intrinsics.checkExpressionValueIsNotNull(credits, "it");
                view.showCredits(credits.longValue());
            }
        }, new IgnoreErrorConsumer(), new EmptyAction());
        // Errors are dropped by IgnoreErrorConsumer and completion does nothing.
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "Observable.just(economyS…owCredits(it) }, { }, {})");
        io.reactivex.rxkotlin.DisposableKt.addTo(subscribe, this.subscriptions);
    }

    private final void playPrizeSoundIfScored() {
        // The sound plays only when the player scored in this game and the view is active.
        if (this.game.playerHasScored()) {
            final class PlayPrizeSoundAction extends Lambda<Unit> implements Function1<SingleModeScoreContract.View, Unit> {
                PlayPrizeSoundAction() {
                    super(1);
                }

                @Override
                public Unit invoke(SingleModeScoreContract.View it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    view.playCollectPrizeSound();
                    return Unit.INSTANCE;
                }
            }
            doIfViewIsActive(new PlayPrizeSoundAction());
        }
    }

    /**
     * Called only from ShowScoreAction, which already runs under the active-view check, so there
     * is no check here.
     */
    private final void showHighScoreBonus() {
        if (this.game.isANewHighScore()) {
            this.view.showBonusByHighScore(this.game.getHighScoreMultiplier());
        }
    }

    /**
     * Always records the game-end view with last score and first reward, and adds a high-score
     * event only for a new high score.
     */
    private final void trackGameEnd() {
        this.analytics.trackShowGameEndView(this.game.getLastScore(), this.game.getFirstReward());
        if (this.game.isANewHighScore()) {
            this.analytics.trackNewHighScore();
        }
    }

    @Override
    public void onCloseButtonClicked() {
        // Pays the reward before closing, then clears subscriptions so pending requests and
        // streams stop.
        grantFirstReward();
        this.view.close();
        this.subscriptions.clear();
    }

    @Override
    public void onTryAgainButtonClicked() {
        // Order: record the retry, play the prize sound, pay the reward once, then request the
        // game.
        this.analytics.trackGameStart(Placement.RETRY);
        playPrizeSoundIfScored();
        grantFirstReward();
        requestNewGame();
    }

    /**
     * The whole screen setup, including loadInfo, is skipped when the view is inactive, but
     * trackGameEnd still runs.
     */
    @Override
    public void onViewCreated() {
        final class ShowScoreAction extends Lambda<Unit> implements Function1<SingleModeScoreContract.View, Unit> {
            ShowScoreAction() {
                super(1);
            }

            @Override
            public Unit invoke(SingleModeScoreContract.View it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                view.showScore(game);
                view.showMission();
                showHighScoreBonus();
                // With attempts on, loadInfo(true) shows the attempts and subscribes to events;
                // with them off, only the play button appears.
                if (areAttemptsEnabled()) {
                    loadInfo(true);
                } else {
                    view.showPlay();
                }
                return Unit.INSTANCE;
            }
        }
        doIfViewIsActive(new ShowScoreAction());
        trackGameEnd();
    }

    @Override
    public void onViewDestroyed() {
        // Cancels all pending requests and streams; the presenter can still add new ones.
        this.subscriptions.clear();
    }

    @Override
    public void onViewStarted() {
        AdSpace adSpace = this.adSpace;
        // adSpace may be null, in which case no ad is shown.
        if (adSpace != null) {
            adSpace.show();
        }
    }

    @Override
    public void onViewStopped() {
        AdSpace adSpace = this.adSpace;
        // Disposes the ad space when the view stops; nothing happens when it is null.
        if (adSpace != null) {
            adSpace.dispose();
        }
    }

    @Override
    public void showMiniShop() {
        this.view.showCreditsMiniShop();
    }
}

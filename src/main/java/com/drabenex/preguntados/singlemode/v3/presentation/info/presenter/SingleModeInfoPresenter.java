/*
 * Drives the single-mode info screen. On view creation it shows the rules on first use and shows
 * missions, then loads game info and renders attempts or a play button, game details, the bonus
 * timer and a welcome for new players. Create-game and get-info requests run on RXUtils
 * schedulers; the small helper classes in this package show loading on subscribe and hide it on
 * finish. Loading, info and error updates go through runIfViewActive, so they skip an inactive
 * view. All subscriptions share one CompositeDisposable that onDestroyView clears, and a created
 * game is handed to the main presenter.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.info.presenter;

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
import com.drabenex.preguntados.singlemode.v3.infrastructure.factory.SingleModeSharedPreferencesEvents;
import com.drabenex.preguntados.singlemode.v3.presentation.info.AttemptsViewData;
import com.drabenex.preguntados.singlemode.v3.presentation.info.SingleModeInfoContract;
import com.drabenex.preguntados.singlemode.v3.presentation.main.SingleModeMainContract;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

public final class SingleModeInfoPresenter implements SingleModeInfoContract.Presenter {

    /**
     * Toggle key read each time info is shown; when enabled, the screen shows attempts and may
     * subscribe to events, otherwise it shows the plain play view.
     */
    public static final String attemptsToggle = "is_single_mode_attempts_enabled";
    public static final Companion Companion = new Companion();
    private final SingleModeMainContract.Presenter mainPresenter;
    private final CreateGame createGame;
    private final GetInfo getInfo;
    /**
     * Holds every subscription this presenter starts (create game, info, events, credits), so
     * onDestroyView can dispose them together.
     */
    private final CompositeDisposable subscriptions;
    private final ExceptionLogger logger;
    private final SingleModeAnalyticsTracker analytics;
    private final SingleModeSharedPreferencesEvents localPreferencesEvents;
    private final TogglesService togglesService;
    private final SingleModeUpdates singleModeUpdates;
    private final EconomyService economyService;
    /**
     * Package-private so the loading helper classes can reach it through their presenter field.
     */
    final SingleModeInfoContract.View view;

    public SingleModeInfoPresenter(SingleModeInfoContract.View view,
                                   SingleModeMainContract.Presenter mainPresenter,
                                   CreateGame createGame,
                                   GetInfo getInfo,
                                   ExceptionLogger logger,
                                   SingleModeAnalyticsTracker analytics,
                                   SingleModeSharedPreferencesEvents localPreferencesEvents,
                                   TogglesService togglesService,
                                   SingleModeUpdates singleModeUpdates,
                                   EconomyService economyService) {
        this.view = view;
        this.mainPresenter = mainPresenter;
        this.createGame = createGame;
        this.getInfo = getInfo;
        this.logger = logger;
        this.analytics = analytics;
        this.localPreferencesEvents = localPreferencesEvents;
        this.togglesService = togglesService;
        this.singleModeUpdates = singleModeUpdates;
        this.economyService = economyService;
        subscriptions = new CompositeDisposable();
    }

    /**
     * Throws NullPointerException when total attempts, available attempts or the renew price is
     * null; the time to the next attempt is passed on unchecked. It is only called when the
     * attempts toggle is on. The currency reaches the view as its enum name.
     */
    private AttemptsViewData buildAttemptsViewData(Info info) {
        Integer totalAttempts = info.totalAttempts();
        if (totalAttempts == null) {
            throw new NullPointerException();
        }

        Integer availableAttempts = info.availableAttempts();
        if (availableAttempts == null) {
            throw new NullPointerException();
        }

        DateTime timeToNextAttempt = info.timeToRenewNextAttempt();
        Price renewAttemptsPrice = info.renewAttemptsPrice();
        if (renewAttemptsPrice == null) {
            throw new NullPointerException();
        }
        String currencyName = renewAttemptsPrice.getCurrency().name();
        Price renewAttemptsPrice2 = info.renewAttemptsPrice();
        if (renewAttemptsPrice2 == null) {
            throw new NullPointerException();
        }
        return new AttemptsViewData(totalAttempts, availableAttempts, timeToNextAttempt, currencyName, renewAttemptsPrice2.getAmount());
    }

    private void startNewGame() {
        // Each call builds a fresh create-game request. Loading shows on subscribe and hides in
        // doFinally, so it clears after success, error or disposal. A created game goes to the
        // main presenter; an error is logged and shown.
        Disposable subscription = createGame.build()
                .compose(RXUtils.applySingleSchedulers())
                .doOnSubscribe(new CreateGameLoadingConsumer(this))
                .doFinally(new CreateGameHideLoadingAction(this))
                .subscribe(new Consumer<Game>() {
                    @Override
                    public void accept(Game game) {
                        notifyNewGame(game);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        handleError(error);
                    }
                });
        this.subscriptions.add(subscription);
    }

    private void notifyNewGame(Game game) {
        mainPresenter.onNewGame(game);
    }

    /**
     * Runs only while the view is active. With the attempts toggle on, it first subscribes to
     * events when asked and then shows attempts; otherwise it shows the play view. Game info, the
     * bonus timer and the welcome check follow in both cases.
     */
    private void showInfo(final Info gameInfo, final boolean subscribeToEventUpdates) {
        runIfViewActive(new Function1<SingleModeInfoContract.View, Unit>() {
            @Override
            public Unit invoke(SingleModeInfoContract.View it) {
                if (isAttemptsToggleEnabled()) {
                    subscribeToUpdates(subscribeToEventUpdates);
                    SingleModeInfoPresenter.this.view.showAttempts(buildAttemptsViewData(gameInfo));
                } else {
                    SingleModeInfoPresenter.this.view.showPlay();
                }
                SingleModeInfoPresenter.this.view.showGameInfo(gameInfo);
                showBonusTimer(gameInfo);
                showWelcomeIfNew(gameInfo);
                return Unit.INSTANCE;
            }

        });
    }

    /**
     * PLAY_NOW goes through onNewGameClicked, so it is tracked like a tap. ATTEMPTS_UPDATED
     * reloads with false, so no second event subscription is added. Values not listed do nothing.
     */
    private void handleEvent(SingleModeEvent event) {
        switch (event) {
            case PLAY_NOW:
                onNewGameClicked();
                break;
            case OPEN_MINISHOP:
                view.showCreditsMiniShop();
                break;
            case SHOW_CREDITS:
                observeCredits();
                break;
            case ATTEMPTS_UPDATED:
                loadInfo(false);
                break;
        }
    }

    /**
     * Every error is logged, even when the view is inactive; only the on-screen error message
     * depends on runIfViewActive.
     */
    private void handleError(final Throwable it) {
        logger.log(it);
        runIfViewActive(new Function1<SingleModeInfoContract.View, Unit>() {
            @Override
            public Unit invoke(SingleModeInfoContract.View it) {
                SingleModeInfoPresenter.this.view.showUnknownError();
                return Unit.INSTANCE;
            }

        });
    }

    /**
     * Package-private so the helper classes can call it. The block receives this presenter's view,
     * and it is dropped, not queued, when the view is inactive.
     */
    void runIfViewActive(Function1<? super SingleModeInfoContract.View, Unit> block) {
        if (view.isActive()) {
            block.invoke(view);
        }
    }

    /**
     * Uses the same loading pattern as startNewGame, and carries the flag to showInfo.
     * onViewCreated is the only caller passing true, so reloads after the bonus ends or after an
     * ATTEMPTS_UPDATED event add no further event subscription.
     */
    private void loadInfo(final boolean subscribeToEventUpdates) {
        Disposable subscription = getInfo.build()
                .compose(RXUtils.applySingleSchedulers())
                .doOnSubscribe(new GetInfoLoadingConsumer(this))
                .doFinally(new GetInfoHideLoadingAction(this))
                .subscribe(new Consumer<Info>() {
                    @Override
                    public void accept(Info info) {
                        showInfo(info, subscribeToEventUpdates);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        handleError(error);
                    }
                });
        this.subscriptions.add(subscription);
    }

    /**
     * A high score of exactly 0 counts as a new player; any other value shows nothing.
     */
    private void showWelcomeIfNew(Info gameInfo) {
        if (gameInfo.getHighScore() == 0) {
            view.showWelcomeMessage();
        }
    }

    /**
     * Does nothing when the flag is false. Events are observed on the schedulers chosen by
     * onDefaultSchedulers and routed to handleEvent, and the subscription joins subscriptions.
     */
    private void subscribeToUpdates(boolean subscribeToEventUpdates) {
        if (subscribeToEventUpdates)
            DisposableKt.addTo(SchedulerExtensionsKt.onDefaultSchedulers(singleModeUpdates.observe()).subscribe(
                    new Consumer<SingleModeEvent>() {
                        @Override
                        public void accept(SingleModeEvent it) {
                            handleEvent(it);
                        }
                    }), subscriptions);
    }

    /**
     * Queried on every call, with false as the default argument to find.
     */
    private boolean isAttemptsToggleEnabled() {
        return togglesService.find(attemptsToggle, false).isEnabled();
    }

    /**
     * The balance is read when this method runs, since Observable.just takes a ready value. It is
     * emitted first, then concatWith subscribes to later changes once that value completes. Errors
     * are ignored.
     */
    private void observeCredits() {
        Disposable subscription = Observable.just(economyService.find(Currency.CREDITS))
                .concatWith(economyService.observeCreditsChanges())
                .compose(RXUtils.applySchedulers())
                .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long credits) {
                                SingleModeInfoPresenter.this.view.showCredits(credits);
                            }
                        },
                        IgnoreErrorConsumer.INSTANCE,
                        EmptyAction.INSTANCE);
        DisposableKt.addTo(subscription, this.subscriptions);
    }

    /**
     * One timestamp serves both the active check and the remaining seconds, so the two agree;
     * reading the clock twice could let the bonus lapse between the two calls.
     */
    private void showBonusTimer(Info gameInfo) {
        LocalDateTime localDateTime = new LocalDateTime();
        if (gameInfo.isBonusActive(localDateTime)) {
            view.startTimer(gameInfo.bonusTimeRemaining(localDateTime).getSeconds());
        } else {
            view.hideTimer();
        }
    }

    /**
     * Analytics tracks the welcome first. The first-time flag is saved before the rules show, so
     * later creations skip them, while missions show every time.
     */
    @Override
    public void onViewCreated() {
        analytics.trackShowWelcome();
        if (localPreferencesEvents.isFirstTimeInTheFeature()) {
            localPreferencesEvents.saveFirstTimeInTheFeature();
            view.showRules();
        }
        view.showMissions();
        // Only this load asks for event updates.
        loadInfo(true);
    }

    /**
     * Reloads info to refresh the timer and attempts, passing false so no extra event subscription
     * is made.
     */
    @Override
    public void onBonusTimeEnded() {
        loadInfo(false);
    }

    @Override
    public void onCloseClicked() {
        view.close();
    }

    @Override
    public void onNewGameClicked() {
        analytics.trackGameStart(Placement.NEW_GAME);
        startNewGame();
    }

    /**
     * Unlike onCloseClicked and showMiniShop, this goes through runIfViewActive and is skipped
     * when the view is inactive.
     */
    @Override
    public void onRulesClicked() {
        runIfViewActive(new Function1<SingleModeInfoContract.View, Unit>() {
            @Override
            public Unit invoke(SingleModeInfoContract.View it) {
                SingleModeInfoPresenter.this.view.showRules();
                return Unit.INSTANCE;
            }

        });
    }

    @Override
    public void showMiniShop() {
        view.showCreditsMiniShop();
    }

    /**
     * clear disposes every held subscription but leaves the container usable, so a later request
     * can still add to it.
     */
    @Override
    public void onDestroyView() {
        this.subscriptions.clear();
    }

    public static final class Companion {

        private Companion() {
        }
    }
}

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

import j.a.j0.a;
import j.a.j0.b;
import j.a.l0.f_2;
import j.a.r0.d;
import j.a.t;

import l.f0.c.l_2;
import l.f0.d.m_2;
import l.f0.d.n_2;
import l.y;

import org.joda.time.DateTime;

/**
 * Score screen shown after a game ends. It grants the game's first reward on close or retry and
 * shows the score, mission and high score bonus. When the attempts toggle is on, it also shows an
 * attempts panel that update events keep current.
 */
public final class SingleModeScorePresenter implements SingleModeScoreContract.Presenter {

    private final SingleModeMainContract.Presenter mainPresenter;
    /**
     * Package-private because the loading helper actions in this package reach the view through
     * the presenter.
     */
    final SingleModeScoreContract.View view;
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
     * Every subscription made by this presenter is added here, and both onViewDestroyed and
     * onCloseButtonClicked call a() on it.
     */
    private final a subscriptions;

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
        // adSpace is not checked here, and onViewStarted and onViewStopped skip it when it is
        // null.
        m_2.b(mainPresenter, "mainPresenter");
        m_2.b(view, "view");
        m_2.b(game, "game");
        m_2.b(exceptionLogger, "exceptionLogger");
        m_2.b(createGameAction, "createGameAction");
        m_2.b(analytics, "analytics");
        m_2.b(increaseCoins, "increaseCoins");
        m_2.b(togglesService, "togglesService");
        m_2.b(getInfo, "getInfo");
        m_2.b(singleModeUpdates, "singleModeUpdates");
        m_2.b(economyService, "economyService");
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
        this.subscriptions = new a();
    }

    /**
     * A null total, available count or price ends in an exception rather than a default. The renew
     * time is passed through without a null check. The currency goes by its constant name, so
     * Currency.CREDITS becomes "CREDITS".
     */
    private final AttemptsViewData toAttemptsViewData(Info info) {
        Price renewAttemptsPrice;
        Price renewAttemptsPrice2;
        Integer totalAttempts = info.totalAttempts();
        if (totalAttempts == null) {
            m_2.b();
            throw null;
        }
        int total = totalAttempts.intValue();
        Integer availableAttempts = info.availableAttempts();
        if (availableAttempts == null) {
            m_2.b();
            throw null;
        }
        int available = availableAttempts.intValue();
        DateTime timeToRenewNextAttempt = info.timeToRenewNextAttempt();
        renewAttemptsPrice = info.renewAttemptsPrice();
        if (renewAttemptsPrice == null) {
            m_2.b();
            throw null;
        }
        String name = renewAttemptsPrice.getCurrency().name();
        renewAttemptsPrice2 = info.renewAttemptsPrice();
        if (renewAttemptsPrice2 == null) {
            m_2.b();
            throw null;
        }
        return new AttemptsViewData(total, available, timeToRenewNextAttempt, name, renewAttemptsPrice2.getAmount());
    }

    /**
     * Shows loading, creates a game and hands it to the main presenter. Failures go to
     * onRequestError.
     */
    private final void requestNewGame() {
        b disposable = this.createGameAction.build().a(RXUtils.applySingleSchedulers()).c(new f_2<b>() {
            @Override
            public final void accept(b subscription) {
                SingleModeScorePresenter.this.view.showLoading();
            }
        }).a(new HideLoadingOnComplete(this)).a(new f_2<Game>() {
            @Override
            public final void accept(Game game) {
                SingleModeScorePresenter singleModeScorePresenter = SingleModeScorePresenter.this;
                m_2.a((Object) game, "it");
                singleModeScorePresenter.propagateNewGame(game);
            }
        }, new f_2<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                SingleModeScorePresenter singleModeScorePresenter = SingleModeScorePresenter.this;
                m_2.a((Object) error, "it");
                singleModeScorePresenter.onRequestError(error);
            }
        });
        m_2.a((Object) disposable, "createGameAction\n       …, { onRequestError(it) })");
        this.subscriptions.b(disposable);
    }

    private final void propagateNewGame(Game game) {
        this.mainPresenter.onNewGame(game);
    }

    /**
     * The event subscription and the panel update both happen only while the view is active.
     * Otherwise this info is dropped and no updates are observed.
     */
    private final void showAttempts(final Info info, final boolean subscribeToEventUpdates) {
        final class ShowAttemptsAction extends n_2 implements l_2<SingleModeScoreContract.View, y> {
            ShowAttemptsAction() {
                super(1);
            }

            @Override
            public y invoke(SingleModeScoreContract.View it) {
                m_2.b(it, "it");
                // Only the first load from onViewCreated passes true, so later reloads do not
                // stack extra event subscriptions.
                observeUpdates(subscribeToEventUpdates);
                view.showAttempts(toAttemptsViewData(info));
                return y.a;
            }
        }
        doIfViewIsActive(new ShowAttemptsAction());
    }

    /**
     * PLAY_NOW behaves exactly like pressing try again, including the reward, sound and analytics.
     * Values not listed are ignored.
     */
    private final void handleEvent(SingleModeEvent singleModeEvent) {
        switch (singleModeEvent) {
            case PLAY_NOW:
                onTryAgainButtonClicked();
                return;
            case SHOW_CREDITS:
                observeCredits();
                return;
            case OPEN_MINISHOP:
                this.view.showCreditsMiniShop();
                return;
            case ATTEMPTS_UPDATED:
                // false keeps a single event subscription, since true here would add another one
                // and every later event would be handled once more.
                loadInfo(false);
                return;
            default:
                return;
        }
    }

    /**
     * The error is always logged, but the user sees it only if the view is still active.
     */
    private final void onRequestError(Throwable error) {
        this.exceptionLogger.log(error);
        final class ShowUnknownErrorAction extends n_2 implements l_2<SingleModeScoreContract.View, y> {
            ShowUnknownErrorAction() {
                super(1);
            }

            @Override
            public y invoke(SingleModeScoreContract.View it) {
                m_2.b(it, "it");
                view.showUnknownError();
                return y.a;
            }
        }
        doIfViewIsActive(new ShowUnknownErrorAction());
    }

    /**
     * Gate for view updates from callbacks that may arrive after the screen is no longer active. A
     * skipped action is not queued for later.
     */
    void doIfViewIsActive(l_2<? super SingleModeScoreContract.View, y> action) {
        if (this.view.isActive()) {
            action.invoke(this.view);
        }
    }

    private final void loadInfo(final boolean subscribeToEventUpdates) {
        b disposable = this.getInfo.build().a(RXUtils.applySingleSchedulers()).c(new ShowLoadingOnSubscribe(this)).a(new HideLoadingOnInfoComplete(this)).a(new f_2<Info>() {
            @Override
            public final void accept(Info info) {
                SingleModeScorePresenter singleModeScorePresenter = SingleModeScorePresenter.this;
                m_2.a((Object) info, "it");
                singleModeScorePresenter.showAttempts(info, subscribeToEventUpdates);
            }
        }, new f_2<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                SingleModeScorePresenter singleModeScorePresenter = SingleModeScorePresenter.this;
                m_2.a((Object) error, "it");
                singleModeScorePresenter.onRequestError(error);
            }
        });
        m_2.a((Object) disposable, "getInfo.build().compose(…, { onRequestError(it) })");
        this.subscriptions.b(disposable);
    }

    private final void grantFirstReward() {
        IncreaseCoins increaseCoins = this.increaseCoins;
        // Pays the first reward amount as coins, and this runs on every close and every retry.
        increaseCoins.execute(this.game.getFirstReward().getAmount(), "single_player");
    }

    private final void observeUpdates(boolean subscribeToEventUpdates) {
        if (subscribeToEventUpdates) {
            final class HandleEventAction extends n_2 implements l_2<SingleModeEvent, y> {
                HandleEventAction() {
                    super(1);
                }

                @Override
                public y invoke(SingleModeEvent it) {
                    m_2.b(it, "it");
                    handleEvent(it);
                    return y.a;
                }
            }
            // Only the onNext handler is given; error and completion use the defaults
            b disposable = d.a(SchedulerExtensionsKt.onDefaultSchedulers(this.singleModeUpdates.observe()), null, null, new HandleEventAction(), 3, null);
            j.a.r0.a.a(disposable, this.subscriptions);
        }
    }

    private final boolean areAttemptsEnabled() {
        return this.togglesService.find("is_single_mode_attempts_enabled", false).isEnabled();
    }

    /**
     * Emits the current credits balance first and then each change, so the view gets a value
     * without waiting. Errors and the final callback are ignored.
     */
    private final void observeCredits() {
        b subscribe = t.just(Long.valueOf(this.economyService.find(Currency.CREDITS))).concatWith(this.economyService.observeCreditsChanges()).compose(RXUtils.applySchedulers()).subscribe(new f_2<Long>() {
            @Override
            public final void accept(Long credits) {
                SingleModeScoreContract.View view = SingleModeScorePresenter.this.view;
                m_2.a((Object) credits, "it");
                view.showCredits(credits.longValue());
            }
        }, new IgnoreErrorConsumer(), new EmptyAction());
        m_2.a((Object) subscribe, "Observable.just(economyS…owCredits(it) }, { }, {})");
        j.a.r0.a.a(subscribe, this.subscriptions);
    }

    /**
     * Called only from the retry path, so closing the screen never plays this sound.
     */
    private final void playPrizeSoundIfScored() {
        if (this.game.playerHasScored()) {
            final class PlayPrizeSoundAction extends n_2 implements l_2<SingleModeScoreContract.View, y> {
                PlayPrizeSoundAction() {
                    super(1);
                }

                @Override
                public y invoke(SingleModeScoreContract.View it) {
                    m_2.b(it, "it");
                    view.playCollectPrizeSound();
                    return y.a;
                }
            }
            doIfViewIsActive(new PlayPrizeSoundAction());
        }
    }

    private final void showHighScoreBonus() {
        if (this.game.isANewHighScore()) {
            this.view.showBonusByHighScore(this.game.getHighScoreMultiplier());
        }
    }

    /**
     * The game end is tracked first, then a new high score as a separate event.
     */
    private final void trackGameEnd() {
        SingleModeAnalyticsTracker singleModeAnalyticsTracker = this.analytics;
        singleModeAnalyticsTracker.trackShowGameEndView(this.game.getLastScore(), this.game.getFirstReward());
        if (this.game.isANewHighScore()) {
            this.analytics.trackNewHighScore();
        }
    }

    @Override
    public void onCloseButtonClicked() {
        // The reward is granted before the view closes.
        grantFirstReward();
        this.view.close();
        this.subscriptions.a();
    }

    @Override
    public void onTryAgainButtonClicked() {
        // The reward is paid before the next game is requested, so it is kept even if that request
        // fails.
        this.analytics.trackGameStart(Placement.RETRY);
        playPrizeSoundIfScored();
        grantFirstReward();
        requestNewGame();
    }

    @Override
    public void onViewCreated() {
        final class ShowScoreAction extends n_2 implements l_2<SingleModeScoreContract.View, y> {
            ShowScoreAction() {
                super(1);
            }

            @Override
            public y invoke(SingleModeScoreContract.View it) {
                m_2.b(it, "it");
                view.showScore(game);
                view.showMission();
                showHighScoreBonus();
                // With attempts on, info loads and update events are subscribed once. With
                // attempts off, only the play button is shown.
                if (areAttemptsEnabled()) {
                    loadInfo(true);
                } else {
                    view.showPlay();
                }
                return y.a;
            }
        }
        doIfViewIsActive(new ShowScoreAction());
        // Tracked even when the view is not active, unlike the steps above.
        trackGameEnd();
    }

    @Override
    public void onViewDestroyed() {
        this.subscriptions.a();
    }

    @Override
    public void onViewStarted() {
        // The ad space is optional: it is shown on start and disposed on stop.
        AdSpace adSpace = this.adSpace;
        if (adSpace != null) {
            adSpace.show();
        }
    }

    @Override
    public void onViewStopped() {
        AdSpace adSpace = this.adSpace;
        if (adSpace != null) {
            adSpace.dispose();
        }
    }

    @Override
    public void showMiniShop() {
        this.view.showCreditsMiniShop();
    }
}

/*
 * Drives the end-of-game score screen of single mode topics. On view creation it shows the game's
 * score, mission and any high-score bonus. On start it loads BI tags from the app config, maps
 * them to banner segments and then starts the banner; on stop and destroy it stops or destroys
 * that banner. Close and try-again both pay the first reward; try-again also plays a prize sound
 * when the player scored and requests a new game for the main presenter. Rx subscriptions share
 * one CompositeDisposable, which is cleared on close and on destroy.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.score.presenter;

import com.drabenex.ads.core.domain.AdServer;
import com.drabenex.ads.core.domain.AdSpace;
import com.drabenex.preguntados.ads.infrastructure.SegmentPropertiesMapper;
import com.drabenex.ads.AdsManager;
import com.drabenex.preguntados.config.infrastructure.GetAppConfigProvider;
import com.drabenex.preguntados.economy.coins.IncreaseCoins;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.CreateGame;
import com.drabenex.preguntados.singlemodetopics.v1.core.actions.CreateGame;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.main.SingleModeMainContract;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.main.SingleModeMainContract.Presenter;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.score.SingleModeScoreContract$Presenter;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.score.SingleModeScoreContract$View;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.HashMap;

public final class SingleModeScorePresenter implements SingleModeScoreContract$Presenter {

    /**
     * Holds the new-game and banner-segment subscriptions. clear disposes them but leaves the
     * container usable, so later requests can still be added.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Name looked up in the AdsManager each time the banner's ad space or server is needed.
     */
    private final String bannerSpaceName;
    private final CreateGame createGame;
    /**
     * The finished game this screen reports; package-visible so the callback classes can read it.
     */
    final Game game;
    private final AdsManager adsManager;
    private final ExceptionLogger exceptionLogger;
    private final IncreaseCoins increaseCoins;
    /**
     * Package-visible so the callback classes can call the view directly.
     */
    final SingleModeScoreContract$View view;
    private final SingleModeMainContract.Presenter mainPresenter;
    private final SegmentPropertiesMapper segmentPropertiesMapper;

    public SingleModeScorePresenter(SingleModeMainContract.Presenter mainPresenter, SingleModeScoreContract$View view, Game game, ExceptionLogger exceptionLogger, CreateGame createGameAction, IncreaseCoins increaseCoins, AdsManager adsManager) {
        Intrinsics.checkNotNullParameter(mainPresenter, "mainPresenter");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(game, "game");
        Intrinsics.checkNotNullParameter(exceptionLogger, "exceptionLogger");
        Intrinsics.checkNotNullParameter(createGameAction, "createGameAction");
        Intrinsics.checkNotNullParameter(increaseCoins, "increaseCoins");
        Intrinsics.checkNotNullParameter(adsManager, "adsManager");
        this.mainPresenter = mainPresenter;
        this.view = view;
        this.game = game;
        this.exceptionLogger = exceptionLogger;
        this.createGame = createGameAction;
        this.increaseCoins = increaseCoins;
        this.adsManager = adsManager;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.bannerSpaceName = "banner_single_mode_end";
        // Created here rather than injected; its from method backs the segment mapping step.
        this.segmentPropertiesMapper = new SegmentPropertiesMapper();
    }

    /**
     * The sound and the reward payout both happen synchronously, before the new-game request is
     * subscribed.
     */
    public void onTryAgainButtonClicked() {
        playPrizeSoundIfScored();
        collectFirstReward();
        requestNewGame();
    }

    private final void requestNewGame() {
        // Builds the request for the fixed ARTS topic on the schedulers RXUtils applies. The
        // loading indicator shows on subscribe and hides in doFinally, whether the request
        // succeeds, fails or is disposed. The game or the error then goes to the matching
        // consumer.
        io.reactivex.disposables.Disposable requestNewGame = createGame.build(new CreateGame.ActionData("ARTS")).compose(RXUtils.applySingleSchedulers()).doOnSubscribe(new ShowLoadingConsumer(this)).doFinally(new HideLoadingAction(this)).subscribe(new GameReceivedConsumer(this), new RequestErrorConsumer(this));
        // Tracked so that closing or destroying the view disposes a request that is still running.
        this.disposables.add(requestNewGame);
    }

    final void startNewGame(Game game) {
        // Uses the same ARTS topic that the request was built with.
        this.mainPresenter.onNewGame(game, "ARTS");
    }

    final void handleError(Throwable error) {
        // The error is logged even when the view is no longer active; only the message depends on
        // isActive.
        this.exceptionLogger.log(error);
        doIfViewIsActive(new ShowUnknownErrorAction(this));
    }

    private final void playPrizeSoundIfScored() {
        // Without a score no sound plays, but the caller still collects the reward.
        if (this.game.playerHasScored()) {
            doIfViewIsActive(new PlayCollectPrizeSoundAction(this));
        }
    }

    public void onViewCreated() {
        doIfViewIsActive(new ShowScoreAction(this));
    }

    final void showHighScoreBonus() {
        // The bonus shows only for a new high score, and the multiplier reaches the view
        // unchanged.
        if (this.game.isANewHighScore()) {
            this.view.showBonusByHighScore(this.game.getHighScoreMultiplier());
        }
    }

    public void onCloseButtonClicked() {
        // The reward is paid before the view closes. Clearing the subscriptions afterwards stops a
        // running new-game request from delivering anything.
        collectFirstReward();
        this.view.close();
        this.disposables.clear();
    }

    /**
     * Called from both close and try-again; each call executes IncreaseCoins once with the game's
     * first reward amount.
     */
    private final void collectFirstReward() {
        // Only the first reward is paid here, from the mode's coins source (the one the older
        // factory gave IncreaseCoins).
        this.increaseCoins.execute(this.game.getFirstRewardAmount(), "single_mode_topics");
    }

    public void onViewDestroyed() {
        // Destroying also clears the subscriptions, so no late banner-segment or game callback
        // reaches a torn-down view.
        this.view.destroyBanner(getBannerServer());
        this.disposables.clear();
    }

    /**
     * Invokes the action with the view only when isActive is true; otherwise the action is
     * silently skipped.
     */
    final void doIfViewIsActive(Function1<? super SingleModeScoreContract$View, Unit> action) {
        if (this.view.isActive()) {
            action.invoke(this.view);
        }
    }

    public void onViewStarted() {
        // Each start reloads the segments and, once that request ends, starts the banner; a stop
        // only stops the banner.
        loadBannerSegments();
    }

    public void onViewStopped() {
        this.view.stopBanner(getBannerServer());
    }

    private final void loadBannerSegments() {
        // Maps the app config's BI tags to banner segment properties
        io.reactivex.disposables.Disposable requestBannerSegments = io.reactivex.Single.fromPublisher(GetAppConfigProvider.provide().build(false).toFlowable()).compose(RXUtils.applySingleSchedulers()).map(new Function1Adapter(BiTagsFunction.INSTANCE)).map(new Function1Adapter(new SegmentPropertiesFunction(this.segmentPropertiesMapper))).doAfterTerminate(new StartBannerRunnable(this)).subscribe(new BannerSegmentsConsumer(this), new IgnoreErrorConsumer(this));
        this.disposables.add(requestBannerSegments);
    }

    final void setBannerSegments(HashMap<String, String> segments) {
        // The segments are set for the banner's ad server as it stands now.
        this.view.setSegmentsBanners(getBannerServer(), segments);
    }

    private final AdServer getBannerServer() {
        // Looked up on each call rather than cached.
        return this.adsManager.getAdSpaceByName(this.bannerSpaceName).getServer();
    }

    final void startBanner() {
        AdSpace adSpace = this.adsManager.getAdSpaceByName(this.bannerSpaceName);
        // A disabled server skips the start; stop and destroy still receive the server, whether it
        // is disabled or not.
        if (adSpace.getServer() != AdServer.disabled) {
            this.view.startBanner(adSpace);
        }
    }
}

/**
 * Hands a Kotlin function to RxJava's map (in no file; written from the presenter's calls).
 */
final class Function1Adapter implements io.reactivex.functions.Function<Object, Object> {
    private final Function1<Object, Object> function;

    /**
     * The unchecked cast lets one adapter serve both BiTagsFunction and SegmentPropertiesFunction;
     * the argument types are checked only when invoke casts them.
     */
    @SuppressWarnings("unchecked")
    Function1Adapter(Function1<?, ?> function) {
        this.function = (Function1<Object, Object>) function;
    }

    @Override
    public Object apply(Object value) {
        // Returns whatever the function returns; RxJava's map fails the stream with an error if
        // that value is null.
        return function.invoke(value);
    }
}

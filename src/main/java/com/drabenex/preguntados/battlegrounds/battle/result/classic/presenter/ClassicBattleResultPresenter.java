/*
 * Drives the end-of-battle screen for both classic and tournament battlegrounds, and reacts to
 * second-chance dialog events as a registered observer of the notifier. On creation it zips the
 * current battle with the actual battleground, renders players, score and a result mode, and for
 * classic results credits a non-zero win or tie reward right away. The continue button repeats
 * that zip: classic battles end with a reward animation or an optional interstitial and close,
 * while tournament battles either offer a second chance, paid with coins or a rewarded video, or
 * fetch the tournament summary and navigate. The videoShown flag survives recreation through the
 * saved Bundle, and every subscription goes into one CompositeDisposable that onDestroyView
 * disposes.
 */
package com.drabenex.preguntados.battlegrounds.battle.result.classic.presenter;

import android.os.Bundle;

import com.drabenex.preguntados.ads.providers.VideoProvider;
import com.drabenex.ads.AdPlacement;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardStatusEvent;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTracker;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardType;
import com.drabenex.preguntados.battlegrounds.analytics.BattlegroundsAnalytics;
import com.drabenex.preguntados.battlegrounds.battle.result.classic.ClassicBattleResultContract$Presenter;
import com.drabenex.preguntados.battlegrounds.battle.result.classic.ClassicBattleResultContract$View;
import com.drabenex.preguntados.battlegrounds.battle.result.classic.view.TournamentSecondChanceDialog$Events;
import com.drabenex.preguntados.battlegrounds.battle.result.classic.view.TournamentSecondChanceDialogNotifier;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.economy.core.domain.model.Coins;
import com.drabenex.preguntados.economy.core.domain.action.coins.GetCoins;
import com.drabenex.preguntados.economy.core.domain.action.coins.IncreaseCoins;
import com.drabenex.preguntados.economy.core.domain.action.coins.SpendCoins;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModelFactory;
import com.drabenex.preguntados.model.battlegrounds.battle.Battle;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.get.GetCurrentBattleRepository;
import com.drabenex.preguntados.model.battlegrounds.battleground.Battleground;
import com.drabenex.preguntados.model.battlegrounds.battleground.BattlegroundVisitor;
import com.drabenex.preguntados.model.battlegrounds.battleground.classic.ClassicBattleground;
import com.drabenex.preguntados.model.battlegrounds.battleground.repository.RequestActualBattlegroundRepository;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.model.battlegrounds.opponent.BattleOpponent;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.TournamentSummary;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.repository.CachedTournamentSummaryRepository;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.repository.TournamentSummaryRepository;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ClassicBattleResultPresenter implements ClassicBattleResultContract$Presenter, TournamentSecondChanceDialog$Events {

    private final VideoProvider videoProvider;
    private final TournamentSummaryRepository tournamentSummaryRepository;
    private final ExceptionLogger exceptionLogger;
    private final GetCurrentBattleRepository currentBattleRepository;
    private final BattlegroundsAnalytics analytics;
    private final RequestActualBattlegroundRepository requestBattlegroundRepository;
    private final IncreaseCoins increaseCoins;
    private final GetCoins getCoinsUseCase;
    private final ClassicBattleResultContract$View view;
    private final AppUser appUser;
    private final TournamentSecondChanceDialogNotifier secondChanceNotifier;
    /**
     * Chooses how a second chance is gated: true requires enough coins for the battle's price,
     * false requires a loaded rewarded video.
     */
    private final boolean useCoinsForSecondChance;
    /**
     * Switch checked together with Battle.hasSecondChance(); it is assigned only in the
     * constructor.
     */
    private boolean secondChanceEnabled;
    private final PlayerViewModelFactory playerViewModelFactory;
    /**
     * Holds every subscription this presenter starts; the field is never replaced, so once
     * onDestroyView disposes it, RxJava disposes any disposable added later immediately.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * True from the moment the reward video is requested until it fails or the dialog is closed;
     * saved under "VIDEO_SHOWN" so a recreated screen resumes the second-chance flow instead of
     * re-rendering the result.
     */
    private boolean videoShown;
    /**
     * Set by classic tie and lose results in showResultMode; a win never sets it. Read when the
     * result screen closes to decide on an interstitial.
     */
    private boolean interstitialPending;
    private SpendCoins spendCoins;
    private AdRewardTracker adRewardTracker;

    public ClassicBattleResultPresenter(ClassicBattleResultContract$View view,
                                        GetCurrentBattleRepository currentBattleRepository,
                                        RequestActualBattlegroundRepository requestBattlegroundRepository,
                                        TournamentSummaryRepository tournamentSummaryRepository,
                                        AppUser appUser,
                                        BattlegroundsAnalytics analytics,
                                        ExceptionLogger exceptionLogger,
                                        PlayerViewModelFactory playerViewModelFactory,
                                        IncreaseCoins increaseCoins,
                                        TournamentSecondChanceDialogNotifier secondChanceNotifier,
                                        boolean secondChanceEnabled,
                                        SpendCoins spendCoins,
                                        GetCoins getCoinsUseCase,
                                        boolean useCoinsForSecondChance,
                                        VideoProvider videoProvider,
                                        AdRewardTracker adRewardTracker) {
        this.view = view;
        this.currentBattleRepository = currentBattleRepository;
        this.requestBattlegroundRepository = requestBattlegroundRepository;
        this.tournamentSummaryRepository = tournamentSummaryRepository;
        this.appUser = appUser;
        this.analytics = analytics;
        this.exceptionLogger = exceptionLogger;
        this.playerViewModelFactory = playerViewModelFactory;
        this.increaseCoins = increaseCoins;
        this.secondChanceNotifier = secondChanceNotifier;
        this.secondChanceEnabled = secondChanceEnabled;
        this.spendCoins = spendCoins;
        this.getCoinsUseCase = getCoinsUseCase;
        this.useCoinsForSecondChance = useCoinsForSecondChance;
        this.videoProvider = videoProvider;
        this.adRewardTracker = adRewardTracker;
        // Paired with unregisterObserver in onDestroyView; until then second-chance dialog events
        // reach this presenter.
        subscribeToNotifier();
    }

    private void subscribeToNotifier() {
        secondChanceNotifier.registerObserver(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Must run before the branch below: a null bundle leaves videoShown false, while a saved
        // true skips rendering the result and resumes loading the second-chance battleground.
        restoreVideoShown(savedInstanceState);
        if (videoShown) {
            onVideoRewardCompleted();
        } else {
            showLoading();
            // zip pairs the first battle with the first battleground; the zipper renders
            // everything as a side effect and emits an empty Observable, which
            // onBattleResultReceived only answers by hiding the loading indicator. An error from
            // either source goes to onError. No schedulers are applied, so the zipper runs on the
            // thread the sources emit on.
            Disposable disposable = Observable.zip(currentBattleRepository.getActualBattle(), requestBattlegroundRepository.requestActualBattleground(),
                    (battle, battleground) -> showBattleResult(battle, battleground))
                    .subscribe(this::onBattleResultReceived, this::onError);
            disposables.add(disposable);
        }
    }

    /**
     * Called from the zip function, so the view calls here are not wrapped in runIfActive; the
     * returned empty Observable is only the value the zip emits.
     */
    private Observable showBattleResult(Battle battle, Battleground battleground) throws Exception {
        int playerScore = battle.getPlayerScore();
        int opponentScore = battle.getOpponentScore();

        showUserInfo();
        showOpponentInfo(battle.getOpponent());
        view.showScore(playerScore, opponentScore);

        // Rounds 0 and 1, and any negative value, hide the summary; from round 2 upwards it stays
        // visible.
        if (battle.getRoundNumber() <= 1) {
            view.hideViewSummary();
        }

        // Dispatch on the battleground type: classic gets reward-aware result modes, tournament
        // gets only the mode plus a continue button.
        battleground.visit(new BattlegroundVisitor() {
            @Override
            public void accept(ClassicBattleground classicBattleground) {
                showResultMode(classicBattleground, battle.result());
            }

            @Override
            public void accept(TournamentBattleground tournamentBattleground) {
                showBattleResultMode(battle);
            }
        });
        return Observable.empty();
    }

    private void onBattleResultReceived(Observable observable) throws Exception {
        hideLoading();
    }

    @Override
    public void onWatchVideoRewardTapped() {
        // Set before the video starts so onSaveInstanceState captures it if the screen is
        // recreated while the video plays.
        videoShown = true;
        runIfActive(view::showVideoReward);
    }

    @Override
    public void onVideoRewardCompleted() {
        // A completed video skips the coin charge that onBuySecondChance makes and goes straight
        // to reloading the tournament battleground.
        loadSecondChanceBattleground();
    }

    private void loadTournamentSummary(TournamentBattleground battleground) {
        // On success the summary's current level is tracked for monetization before the versus
        // screen is opened with its level-to-show value.
        Disposable disposable = tournamentSummaryRepository.getTournamentSummary(battleground)
                .compose(RXUtils.applySchedulers())
                .subscribe(summary -> onTournamentSummaryLoaded(battleground, summary), this::onError);
        disposables.add(disposable);
    }

    private void onTournamentSummaryLoaded(TournamentBattleground battleground, TournamentSummary summary) throws Exception {
        trackSecondChanceMonetization(summary);
        scheduleVersusWithSecondChance(battleground, summary);
    }

    private void trackSecondChanceMonetization(TournamentSummary summary) {
        analytics.trackTournamentSecondChanceMonetization(summary.getCurrentLevel());
    }

    private void scheduleVersusWithSecondChance(TournamentBattleground battleground, TournamentSummary summary) {
        // Navigation is skipped if the view is no longer active, but the analytics event has
        // already been sent by then.
        runIfActive(() -> goToVersusWithSecondChance(battleground, summary));
    }

    private void goToVersusWithSecondChance(TournamentBattleground battleground, TournamentSummary summary) {
        view.goVersusScreenWithSecondChance(battleground, summary.getCurrentLevelToShow());
    }

    @Override
    public void onVideoRewardFailed() {
        // Clearing the flag keeps a later recreation from re-entering the second-chance path; the
        // player then gets the normal tournament navigation.
        videoShown = false;
        loadTournamentSummaryAndNavigate();
    }

    @Override
    public void onCloseSecondChance() {
        // Handled like a failed video: the second chance is declined and the tournament summary
        // decides where to go.
        videoShown = false;
        loadTournamentSummaryAndNavigate();
    }

    @Override
    public void onBuySecondChance() {
        buySecondChance();
    }

    private void buySecondChance() {
        // blockingFirst waits on the calling thread for the first battle, subscribed on the io
        // scheduler; an error is thrown to the caller here instead of reaching onError.
        Battle battle = currentBattleRepository.getActualBattle().subscribeOn(Schedulers.io()).blockingFirst();
        spendCoins.execute(battle.secondChancePrice());
        loadSecondChanceBattleground();
    }

    private void loadSecondChanceBattleground() {
        showLoading();
        // The battleground must be a TournamentBattleground; otherwise cast emits
        // ClassCastException, which onError logs and reports as an unknown error.
        Disposable disposable = requestBattlegroundRepository.requestActualBattleground()
                .doOnDispose(this::hideLoading)
                .compose(RXUtils.applySchedulers())
                .cast(TournamentBattleground.class)
                .subscribe(this::loadTournamentSummary, this::onError);
        disposables.add(disposable);
    }

    private void showUserInfo() {
        view.showUserInfo(playerViewModelFactory.create(appUser));
    }

    private void showOpponentInfo(BattleOpponent opponent) {
        view.showOpponentInfo(playerViewModelFactory.create(opponent));
    }

    private void hideLoading() {
        runIfActive(view::hideLoading);
    }

    /**
     * Compares the result string with "win", "tie" and "lose"; any other value shows no mode, no
     * button and sets no flag. Example: a win where hasWinRewardZero is false and getWinReward
     * returns 50 shows the collect button and 50, starts the animation and credits 50 coins tagged
     * "trivia_rush" immediately, before the player taps collect.
     */
    private void showResultMode(ClassicBattleground battleground, final String result) {
        switch (result) {
            case "win":
                view.showWinMode();
                if (battleground.hasWinRewardZero()) {
                    view.showContinueButton();
                } else {
                    view.showCollectButton();
                    view.showReward(battleground.getWinReward());
                    view.showRewardAnimation();
                    // Coins are credited at display time; continueAfterBattle and
                    // onCollectRewardAnimationFinish add nothing further.
                    addCoins(battleground.getWinReward());
                }
                break;
            case "tie":
                view.showTieMode();
                if (battleground.hasTieRewardZero()) {
                    view.showContinueButton();
                } else {
                    view.showTieButton();
                    view.showReward(battleground.getTieReward());
                    addCoins(battleground.getTieReward());
                }
                interstitialPending = true;
                break;
            case "lose":
                view.showLostMode();
                if (battleground.isFree()) {
                    view.showContinueButton();
                } else {
                    view.showLostButton();
                }
                interstitialPending = true;
                break;
        }
    }

    /**
     * Tournament results always end with the continue button, whatever the result string; second
     * chances and tournament rewards are decided after continue is tapped.
     */
    private void showBattleResultMode(Battle battle) {
        switch (battle.result()) {
            case "win":
                view.showWinMode();
                break;
            case "tie":
                view.showTieMode();
                break;
            case "lose":
                view.showLostMode();
                break;
        }
        view.showContinueButton();
    }

    /**
     * Both && are short-circuit: when the battle has no second chance or the switch is off, no
     * coins are loaded and no video status is tracked. Otherwise useCoinsForSecondChance picks
     * exactly one of the two checks.
     */
    private boolean hasSecondChanceAvailable(Battle battle) {
        boolean secondChance = battle.hasSecondChance() && secondChanceEnabled;
        if (useCoinsForSecondChance) {
            return secondChance && hasCoinsForSecondChance(battle);
        } else {
            return secondChance && isVideoRewardLoaded();
        }
    }

    private boolean isVideoRewardLoaded() {
        boolean loaded = videoProvider.isLoaded();
        if (!loaded) {
            // A status event is sent only when no video is loaded; a loaded video is returned
            // without tracking.
            adRewardTracker.trackStatusEvent(new AdRewardStatusEvent(
                    AdPlacement.triviaRush(),
                    AdRewardType.secondChance(), AdStatus.AVAILABLE));
        }
        return loaded;
    }

    private boolean hasCoinsForSecondChance(Battle battle) {
        // hasCoinsToPay checks the blocking coin balance against this battle's second-chance
        // price.
        return loadCoins().hasCoinsToPay(battle.secondChancePrice());
    }

    private Coins loadCoins() {
        // Blocks the calling thread until GetCoins emits; the fully qualified RxJava 3 Schedulers
        // is needed because the imported Schedulers belongs to io.reactivex.
        return getCoinsUseCase.execute().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingFirst();
    }

    /**
     * Error path of every subscription: the exception is always logged, but the loading indicator
     * is hidden and the error shown only while the view is active.
     */
    private void onError(Throwable throwable) {
        exceptionLogger.log(throwable);
        runIfActive(this::showUnknownError);
    }

    private void showUnknownError() {
        view.hideLoading();
        view.onUnknownError();
    }

    private void addCoins(int reward) {
        // Every credit from this screen, classic rewards and tournament rewards alike, uses the
        // "trivia_rush" source tag.
        increaseCoins.execute(reward, "trivia_rush");
    }

    @Override
    public void onContinueButtonClicked() {
        continueAfterBattle();
    }

    private void continueAfterBattle() {
        // Re-reads both sources rather than reusing those from onActivityCreated; the zipper
        // chooses the end action per battleground type and emits an empty Observable that
        // ignoreResult drops.
        showLoading();
        Disposable disposable = Observable
                .zip(currentBattleRepository.getActualBattle(), requestBattlegroundRepository.requestActualBattleground(),
                        (battle, battleground) -> prepareBattleResultActions(battle, battleground))
                .doOnDispose(view::hideLoading)
                .subscribe(ClassicBattleResultPresenter::ignoreResult, this::onError);
        disposables.add(disposable);
    }

    private Observable prepareBattleResultActions(Battle battle, Battleground battleground) throws Exception {
        battleground.visit(new BattlegroundVisitor() {
            @Override
            public void accept(ClassicBattleground classicBattleground) {
                trackAndShowClassicResult(classicBattleground, battle);
            }

            @Override
            public void accept(TournamentBattleground tournamentBattleground) {
                checkSecondChance(tournamentBattleground, battle);
            }
        });
        return Observable.empty();
    }

    private void trackAndShowClassicResult(ClassicBattleground battleground, Battle battle) {
        // The finish is tracked even when the view is no longer active; only the on-screen ending
        // is skipped.
        trackBattleFinish(battleground, battle);
        runIfActive(() -> showClassicResultEnd(battleground, battle));
    }

    private void showClassicResultEnd(ClassicBattleground battleground, Battle battle) {
        // Rewarded results close later, in onCollectRewardAnimationFinish; unrewarded ones may
        // show the interstitial and close now.
        if (hasRewardForResult(battleground, battle.result())) {
            view.showCollectRewardAnimations();
        } else {
            showInterstitialIfNeeded();
            view.closeView();
        }
    }

    /**
     * Mirrors the reward branches of showResultMode: true exactly when that method credited a win
     * or tie reward; lose and unknown results give false.
     */
    private boolean hasRewardForResult(ClassicBattleground battleground, String result) {
        switch (result) {
            case "win":
                return !battleground.hasWinRewardZero();
            case "tie":
                return !battleground.hasTieRewardZero();
            case "lose":
                return false;
        }
        return false;
    }

    private void checkSecondChance(TournamentBattleground battleground, Battle battle) {
        // If available, the dialog gets the summary's current level, not the level-to-show used
        // for the versus screen, and the battle's second-chance price; otherwise the player goes
        // straight to tournament navigation.
        if (hasSecondChanceAvailable(battle)) {
            Disposable disposable = tournamentSummaryRepository.getTournamentSummary(battleground)
                    .compose(RXUtils.applySchedulers())
                    .map(TournamentSummary::getCurrentLevel)
                    .subscribe(level -> showSecondChanceView(battle, level), this::onError);
            disposables.add(disposable);
        } else {
            loadTournamentSummaryAndNavigate();
        }
    }

    private void showSecondChanceView(Battle battle, Integer level) throws Exception {
        // Called directly from the subscription, without a runIfActive check.
        view.showSecondChance(level, battle.secondChancePrice());
    }

    /**
     * Fetches a fresh summary to decide the tournament exit; used when no second chance is
     * offered, after a failed video and after the dialog is closed.
     */
    private void loadTournamentSummaryAndNavigate() {
        showLoading();
        // The wrapper is built only to call cleanCache and is then dropped; the summary request
        // below goes through tournamentSummaryRepository directly, with no schedulers applied.
        CachedTournamentSummaryRepository cachedRepository = new CachedTournamentSummaryRepository(tournamentSummaryRepository);
        cachedRepository.cleanCache();
        Disposable disposable = requestTournamentBattleground()
                .flatMap(tournamentSummaryRepository::getTournamentSummary)
                .subscribe(this::onTournamentSummaryNavigate, this::onError);
        disposables.add(disposable);
    }

    private void onTournamentSummaryNavigate(TournamentSummary summary) throws Exception {
        hideLoading();
        runIfActive(() -> navigateFromTournament(summary));
    }

    private void navigateFromTournament(TournamentSummary summary) {
        // Example: a finished, won tournament with reward 200 goes to progression, credits 200
        // coins and closes; a finished lost one goes to the result screen and is credited its
        // reward as well; one still in progress goes to progression with no credit.
        if (summary.isInProgress() || summary.wasWon()) {
            view.goToTournamentProgression();
        } else {
            view.goToTournamentResult();
        }
        if (!summary.isInProgress()) {
            addCoins(summary.getReward());
        }
        view.closeView();
    }

    private Observable<TournamentBattleground> requestTournamentBattleground() {
        return requestBattlegroundRepository.requestActualBattleground()
                .cast(TournamentBattleground.class);
    }

    private void showLoading() {
        runIfActive(view::showLoading);
    }

    private void trackBattleFinish(Battleground battleground, Battle battle) {
        analytics.trackBattleFinishButton(battleground.getId(), battle.result(), battle.finishedByOpponentAbandon(), battle.getBattleId());
    }

    @Override
    public void onCollectRewardAnimationFinish() {
        // Reached after the view finishes the animation started by showCollectRewardAnimations;
        // rewarded classic results close here.
        runIfActive(this::closeResultView);
    }

    private void closeResultView() {
        // For a tie with a reward the interstitial shows here, after the animation; a rewarded win
        // has no pending interstitial.
        showInterstitialIfNeeded();
        view.closeView();
    }

    @Override
    public void onViewAnswersClicked() {
        runIfActive(this::trackAndShowAnswers);
    }

    private void trackAndShowAnswers() {
        analytics.trackViewAnswers();
        view.showBattleAnswers();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The key must match the one read in restoreVideoShown.
        outState.putBoolean("VIDEO_SHOWN", videoShown);
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops dialog events from reaching a presenter whose subscriptions
        // are about to be disposed.
        secondChanceNotifier.unregisterObserver(this);
        // The isDisposed check makes a repeated onDestroyView harmless.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    private void restoreVideoShown(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A null bundle, as on first creation, leaves videoShown unchanged, which is false for
            // a new presenter.
            videoShown = savedInstanceState.getBoolean("VIDEO_SHOWN", false);
        }
    }

    private void showInterstitialIfNeeded() {
        if (interstitialPending) {
            view.showInterstitial();
        }
    }

    /**
     * When the view reports inactive the runnable is dropped, not queued, so skipped navigation or
     * error display never runs later.
     */
    private void runIfActive(Runnable runnable) {
        if (view.isActive()) {
            runnable.run();
        }
    }

    // The emitted value carries nothing; the work is done while building it.
    private static void ignoreResult(Observable observable) throws Exception {
    }
}

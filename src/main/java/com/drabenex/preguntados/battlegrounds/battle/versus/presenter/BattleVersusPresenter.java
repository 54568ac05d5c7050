/*
 * Runs the pre-battle versus screen: it shows the player, price and reward, then on start creates
 * a battle and reveals the opponent. Two independent events must both happen before the opponent
 * appears: the created battle arriving through storeBattle and the search animation finishing.
 * Each records its part and calls showOpponentIfReady, so whichever comes second triggers the
 * reveal. onShowOpponentCompleted then starts the battle. The disposables hold the pending create
 * request until onPause clears it.
 */
package com.drabenex.preguntados.battlegrounds.battle.versus.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.drabenex.preguntados.battlegrounds.analytics.BattlegroundsAnalytics;
import com.drabenex.preguntados.battlegrounds.battle.versus.BattleVersusContract$Presenter;
import com.drabenex.preguntados.battlegrounds.battle.versus.BattleVersusContract$View;
import com.drabenex.preguntados.battlegrounds.tournament.versus.presenter.DefaultLanguageProvider;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.battlegrounds.util.preferences.BattlegroundUserEvents;
import com.drabenex.preguntados.economy.core.domain.action.coins.SpendCoins;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModelFactory;
import com.drabenex.preguntados.model.battlegrounds.battle.Battle;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.create.CreateBattleRepository;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.get.CachedGetCurrentBattleRepository;
import com.drabenex.preguntados.model.battlegrounds.battleground.Battleground;
import com.drabenex.preguntados.model.battlegrounds.opponent.BattleOpponent;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

public class BattleVersusPresenter implements BattleVersusContract$Presenter {

    private final BattleVersusContract$View view;
    private final AppUser appUser;
    private final CreateBattleRepository createBattleRepository;
    private final CachedGetCurrentBattleRepository cachedBattleRepository;
    private final DefaultLanguageProvider languageProvider;
    private final ExceptionLogger exceptionLogger;
    private final Battleground battleground;
    private final BattlegroundsAnalytics analytics;
    private final BattlegroundUserEvents battlegroundUserEvents;

    /**
     * Null until creation succeeds; a non-null battle is one of the conditions for showing the
     * opponent.
     */
    private Battle battle;
    /**
     * Set once the search animation finishes and never reset in this class.
     */
    private boolean opponentAnimationFinished = false;
    private final CompositeDisposable disposables;
    private final PlayerViewModelFactory playerViewModelFactory;
    private final SpendCoins spendCoins;

    public BattleVersusPresenter(BattleVersusContract$View view,
                                 AppUser appUser,
                                 CreateBattleRepository createBattleRepository,
                                 CachedGetCurrentBattleRepository cachedBattleRepository,
                                 DefaultLanguageProvider languageProvider,
                                 ExceptionLogger exceptionLogger,
                                 Battleground battleground,
                                 BattlegroundsAnalytics analytics,
                                 BattlegroundUserEvents battlegroundUserEvents, PlayerViewModelFactory playerViewModelFactory, SpendCoins spendCoins) {
        this.view = view;
        this.appUser = appUser;
        this.createBattleRepository = createBattleRepository;
        this.cachedBattleRepository = cachedBattleRepository;
        this.languageProvider = languageProvider;
        this.exceptionLogger = exceptionLogger;
        this.battleground = battleground;
        this.analytics = analytics;
        this.battlegroundUserEvents = battlegroundUserEvents;
        this.playerViewModelFactory = playerViewModelFactory;
        this.spendCoins = spendCoins;
        disposables = new CompositeDisposable();
    }

    /**
     * Repaints the static info on each resume; it does not restart a creation cancelled by onPause
     * or re-check the opponent reveal.
     */
    @Override
    public void onResume() {
        showUserInfo();
        if (battleground.isFree()) {
            view.showFreePrice();
        } else {
            view.showPrice(battleground.getPrice());
        }
        view.showNormalMode();
        // A zero win reward hides the reward display instead of showing 0.
        if (battleground.hasWinRewardZero()) {
            view.hideReward();
        } else {
            view.showReward(battleground.getWinReward());
        }
    }

    private void showUserInfo() {
        view.showUserInfo(playerViewModelFactory.create(appUser));
    }

    /**
     * clear disposes a pending create request but keeps the container usable for later additions.
     * If paused before the battle arrives, storeBattle never runs.
     */
    @Override
    public void onPause() {
        disposables.clear();
        view.stopCoinAnimation();
        view.stopSearchingOpponentAnimation();
    }

    /**
     * Analytics are tracked before the request, so an attempt is counted even if creation later
     * fails.
     */
    @Override
    public void onStartBattleButtonPressed() {
        view.playSearchingOpponentSound();
        view.hideStartBattleButton();
        view.disableBackButton();
        view.startSearchingOpponentAnimation();
        analytics.trackBattleCreateGame(battleground.getId());
        createBattle();
        view.showAbandonedBattleIfViewIsClosed();
    }

    private void createBattle() {
        Disposable disposable = createBattleRepository.createNewBattle(languageProvider.getDefaultLanguage(), battleground)
                .compose(RXUtils.applySchedulers())
                .subscribe(
                        battle -> onBattleCreated(battle),
                        throwable -> handleError(throwable)
                );

        disposables.add(disposable);
    }

    /**
     * Records the battleground as last played before storing, so it is saved only after a
     * successful creation.
     */
    private void onBattleCreated(Battle battle) throws Exception {
        battlegroundUserEvents.saveLastBattlegroundPlayed(battleground.getId());
        storeBattle(battle);
    }

    /**
     * The error is logged even when the view is gone; only the error display depends on isActive.
     */
    private void handleError(Throwable throwable) {
        exceptionLogger.log(throwable);
        if (view.isActive()) {
            view.onUnknownError();
        }
    }

    @Override
    public void onSearchOpponentAnimationFinished() {
        opponentAnimationFinished = true;
        showOpponentIfReady();
    }

    @Override
    public void onShowOpponentCompleted() {
        if (view.isActive()) {
            view.startBattle();
        }
    }

    /**
     * The field is assigned before showOpponentIfReady, whose null check needs it. Coins are spent
     * only once a created battle arrives, using the battleground's price.
     */
    private void storeBattle(Battle battle) {
        this.battle = battle;
        cachedBattleRepository.storeActualBattle(battle);
        spendCoins.execute(battleground.getPrice());
        showOpponentIfReady();
    }

    // The opponent is shown only once both the battle arrived and the search animation ended
    private void showOpponentIfReady() {
        // Example: the animation ends first, so the flag is true but battle is null and nothing
        // shows. When the battle then arrives, storeBattle passes all three checks and the
        // opponent appears. An inactive view at that moment skips the reveal.
        if (view.isActive() && battle != null && opponentAnimationFinished) {
            view.stopSearchingOpponentAnimation();
            showOpponentInfo(battle.getOpponent());
        }
    }

    private void showOpponentInfo(BattleOpponent opponent) {
        view.showOpponentInfo(playerViewModelFactory.create(opponent));
    }
}

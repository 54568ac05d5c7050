/*
 * Runs the versus screen. Each resume refreshes the player, level and search animation while the
 * view is active, and sends one battle request unless a request is pending or a battle already
 * exists. A created battle is cached and may trigger a reward-video preload; then the tournament
 * summary is fetched, and that summary decides whether the entry price is charged. The battle
 * starts only once the summary has loaded and the view's animation has finished, in whichever
 * order they arrive. Failures from either request are logged and reported to the view as an
 * unknown error.
 */
package com.drabenex.preguntados.battlegrounds.tournament.versus.presenter;

import com.drabenex.preguntados.battlegrounds.tournament.versus.BattleVersusContract$Presenter;
import com.drabenex.preguntados.battlegrounds.tournament.versus.BattleVersusContract$View;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.battlegrounds.util.preferences.BattlegroundUserEvents;
import com.drabenex.preguntados.economy.core.domain.action.coins.SpendCoins;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModelFactory;
import com.drabenex.preguntados.model.battlegrounds.battle.Battle;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.create.CreateBattleRepository;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.get.CachedGetCurrentBattleRepository;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.model.battlegrounds.opponent.BattleOpponent;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.TournamentSummary;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.repository.TournamentSummaryRepository;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

public class BattleVersusPresenter implements BattleVersusContract$Presenter {

    private final CachedGetCurrentBattleRepository currentBattleRepository;
    private final CreateBattleRepository createBattleRepository;
    private final TournamentSummaryRepository tournamentSummaryRepository;
    private final PlayerViewModelFactory playerViewModelFactory;
    private final DefaultLanguageProvider languageProvider;
    private final AppUser appUser;
    private final BattlegroundUserEvents userEvents;
    private final ExceptionLogger exceptionLogger;
    private final int actualLevel;
    /**
     * Comes from the screen's arguments and only feeds shouldSpendCoins. The video preload is
     * decided separately by battle.hasSecondChance().
     */
    private final boolean hasSecondChance;
    private final SpendCoins spendCoins;
    private final BattleVersusContract$View view;
    private TournamentBattleground battleground;
    /**
     * True while a create request is pending. Together with battle != null it stops repeated
     * onResume calls from sending a second request; errors reset it, so the next resume retries.
     */
    private boolean creatingBattle = false;
    /**
     * Set by the view's animation callback. onSummaryLoaded reads it to decide whether it must
     * start the battle itself.
     */
    private boolean animationFinished = false;
    /**
     * Becomes true only after loadTournamentSummary has assigned battle, so a true value also
     * means battle is set.
     */
    private boolean summaryLoaded = false;
    private Battle battle;

    public BattleVersusPresenter(BattleVersusContract$View view,
                                 CachedGetCurrentBattleRepository currentBattleRepository,
                                 CreateBattleRepository createBattleRepository,
                                 TournamentSummaryRepository tournamentSummaryRepository,
                                 DefaultLanguageProvider languageProvider, AppUser appUser,
                                 BattlegroundUserEvents userEvents, ExceptionLogger exceptionLogger,
                                 PlayerViewModelFactory factory, int actualLevel, SpendCoins spendCoins,
                                 boolean hasSecondChance) {
        this.view = view;
        this.currentBattleRepository = currentBattleRepository;
        this.createBattleRepository = createBattleRepository;
        this.tournamentSummaryRepository = tournamentSummaryRepository;
        this.playerViewModelFactory = factory;
        this.languageProvider = languageProvider;
        this.appUser = appUser;
        this.userEvents = userEvents;
        this.exceptionLogger = exceptionLogger;
        this.actualLevel = actualLevel;
        this.spendCoins = spendCoins;
        this.hasSecondChance = hasSecondChance;
    }

    @Override
    public void onResume(TournamentBattleground battleground) {
        this.battleground = battleground;
        // UI work is skipped when the view is detached, but the battle request below still goes
        // out.
        if (view.isActive()) {
            showUserInfo();
            updateLevel(battleground);
            view.showCreatingBattleAnimation();
        }
        if (!creatingBattle && battle == null) {
            createBattle();
        }
    }

    private void updateLevel(TournamentBattleground battleground) {
        if (battleground.isARankingTournament()) {
            view.hideLevel();
        } else {
            view.showLevel(actualLevel);
        }
    }

    private void showUserInfo() {
        view.showUserInfo(playerViewModelFactory.create(appUser));
    }

    private void createBattle() {
        creatingBattle = true;
        // Clears the current-battle cache before asking for a new battle; onBattleCreated later
        // stores the result in that same cache.
        currentBattleRepository.cleanCache();
        // Subscribes with success, error and completion handlers. Only the completion handler
        // records this battleground as the last one played.
        createBattleRepository.createNewBattle(languageProvider.getDefaultLanguage(), battleground)
                .subscribe(this::onBattleCreated, this::onBattleCreationError, this::onCreateBattleCompleted);
    }

    /**
     * Order matters: the battle is cached first, then the video may preload, then
     * loadTournamentSummary assigns this.battle and requests the summary.
     */
    private void onBattleCreated(Battle battle) throws Exception {
        creatingBattle = false;
        currentBattleRepository.storeActualBattle(battle);
        preloadRewardIfSecondChance(battle);
        loadTournamentSummary(battle);
    }

    private void onBattleCreationError(Throwable throwable) throws Exception {
        // Resetting the flag without setting battle lets the next onResume create the battle
        // again.
        creatingBattle = false;
        handleError(throwable);
    }

    private void onCreateBattleCompleted() throws Exception {
        userEvents.saveLastBattlegroundPlayed(battleground.getId());
    }

    private void preloadRewardIfSecondChance(Battle battle) {
        // Reads the flag from the created battle, not the constructor's hasSecondChance field.
        if(battle.hasSecondChance()) {
            view.preloadVideoReward();
        }
    }

    @Override
    public void onCreatingBattleAnimationFinished() {
        animationFinished = true;
        // If the summary is not loaded yet, onSummaryLoaded starts the round instead because
        // animationFinished is now true.
        if (battle != null && summaryLoaded && view.isActive()) {
            showOpponentInfo(battle.getOpponent());
            view.startBattle();
        }

    }

    private void showOpponentInfo(BattleOpponent opponent) {
        view.showOpponentInfo(playerViewModelFactory.create(opponent));
    }

    private void loadTournamentSummary(Battle battle) {
        // The battle is stored before the summary request; the animation callback still waits
        // for the summary before starting the round.
        this.battle = battle;
        // The summary is requested for the same battleground the battle was created in; a failure
        // goes to the same handleError as a create failure.
        tournamentSummaryRepository.getTournamentSummary(battleground)
                .subscribe(this::onSummaryLoaded, (throwable) -> this.handleError(throwable));
    }

    private void onSummaryLoaded(TournamentSummary tournamentSummary) throws Exception {
        // Coins are charged before summaryLoaded is set, and even when the view is no longer
        // active.
        if (shouldSpendCoins(tournamentSummary)) {
            spendCoins.execute(battleground.getPrice());
        }
        summaryLoaded = true;
        if (view.isActive()) {
            // The opponent image starts loading as soon as the summary arrives; showOpponentInfo
            // reveals it later.
            view.startLoadingOpponentImage(playerViewModelFactory.create(battle.getOpponent()));

            if (animationFinished) {
                showOpponentInfo(battle.getOpponent());
                view.startBattle();
            }
        }
    }

    private boolean shouldSpendCoins(TournamentSummary tournamentSummary) {
        // With no second chance, a summary that is not in progress charges the price, and one in
        // progress charges only on its first level. At level 3 of a running tournament nothing is
        // spent, and a second-chance entry never charges here.
        return !hasSecondChance && (!tournamentSummary.isInProgress() || tournamentSummary.isOnFirstLevel());
    }


    /**
     * Handles both create and summary failures. The view is told whether or not it is active.
     */
    private void handleError(Throwable throwable) {
        exceptionLogger.log(throwable);
        view.onUnknownError();
    }
}

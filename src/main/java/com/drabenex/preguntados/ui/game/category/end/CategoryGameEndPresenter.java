/*
 * Drives the category-game end screen. On creation it records analytics, and it sends the Braze
 * won event only for normally won games. When the view becomes available, it pushes the user, the
 * result, either the scores or the tie-duel state, and the opponent, in that order. The click
 * handlers forward to view navigation or the share flow. A normal win also marks the app rater
 * eligible and posts a CLASSIC_GAME_WON_SHOWED event on the event bus.
 */
package com.drabenex.preguntados.ui.game.category.end;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.analytics.amplitude.ShareGameReferralType;
import com.drabenex.preguntados.appboy.BrazeTracker;
import com.drabenex.preguntados.apprater.presentation.ApplicationRater;
import com.drabenex.preguntados.avatar.domain.AppUser;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.eventbus.core.EventBus;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.eventbus.core.EventBusPayload;
import com.drabenex.preguntados.wallet.Wallet;

import java.util.List;

public class CategoryGameEndPresenter implements CategoryGameEndContract.Presenter {

    private final CategoryGameEndContract.View view;
    private final GameDTO game;
    private final PreguntadosAnalytics preguntadosAnalytics;
    private final BrazeTracker brazeTracker;
    private AppUser appUser;
    private ApplicationRater rater;
    private EventBus eventBus;
    private final Wallet.CurrencyData livesCurrencyData;

    public CategoryGameEndPresenter(CategoryGameEndContract.View view, GameDTO game,
                                    PreguntadosAnalytics preguntadosAnalytics,
                                    BrazeTracker brazeTracker, AppUser appUser, ApplicationRater rater, EventBus eventBus, Wallet.CurrencyData livesCurrencyData) {
        this.view = view;
        this.game = game;
        this.preguntadosAnalytics = preguntadosAnalytics;
        this.brazeTracker = brazeTracker;
        this.appUser = appUser;
        this.rater = rater;
        this.eventBus = eventBus;
        this.livesCurrencyData = livesCurrencyData;
    }

    @Override
    public void onCreated() {
        // Every finished game is tracked here, while the Braze event below depends on wonNormally.
        preguntadosAnalytics.trackGameFinished(game);
        trackBrazeGameWon();
    }

    public final void trackBrazeGameWon() {
        if (game.wonNormally()) {
            brazeTracker.trackGameWon();
        }
    }

    @Override
    public void onAcceptGame() {
        view.showRematchOpponent();
    }

    @Override
    public void onOpponentProfile() {
        view.showProfile(game.getOpponent().getId());
    }

    @Override
    public void onShareGame() {
        preguntadosAnalytics.trackShareButtonClicked(ShareGameReferralType.END_OF_GAME);
        view.showShare(game);
    }

    @Override
    public void onScorePressed() {
        view.showMatchScores(game);
    }

    @Override
    public void onPlayerProfile() {
        view.showProfile(appUser.id());
    }

    @Override
    public void onViewAvailable() {
        // The user's level comes from the game, so the displayed level belongs to this match's
        // data.
        view.displayUser(appUser, game.userLevel());
        showGameResult();
        showScoresOrTieDuel();
        showOpponent();
    }

    public final void showOpponent() {
        // A random opponent gets only the opponent DTO, while a known opponent gets the whole
        // game.
        if (game.isRandomOpponent()) {
            view.showRandomOpponent(game.getGameOpponentDto());
        } else {
            view.showKnownOpponent(game);
        }
    }

    public final void showScoresOrTieDuel() {
        // A finished duel replaces the score display completely, so no scores are shown in that
        // case.
        if (game.isAFinishedDuel()) {
            view.showTieDuel();
        } else {
            view.showScores(game.userScore(), game.opponentScore());
        }
    }

    public final void showGameResult() {
        // The abnormal finish is checked first, so a game that finished abnormally never reaches
        // the win branch. That skips the rater, the coin reward and the won event, whatever isWin
        // returns.
        if (game.finishedAbnormal()) {
            view.showGameOver();
        } else if (game.isWin()) {
            trackGameWonShowed(game.getId(), game.myCrowns());
            rater.setEligible();
            view.showGameWon();
            view.showCoinReward(game.getCoinReward());
        } else {
            view.showGameLost();
        }
    }

    public final void trackGameWonShowed(long gameId, List<QuestionCategory> crowns) {
        EventBusPayload eventBusPayload = new EventBusPayload();
        eventBusPayload.put("game_id", gameId);
        // A null crown list is reported as 0. For example, three crown categories give crowns=3.
        if (crowns != null) {
            eventBusPayload.put("crowns", crowns.size());
        } else {
            eventBusPayload.put("crowns", 0);
        }
        EventBusEvent eventBusEvent = new EventBusEvent("CLASSIC_GAME_WON_SHOWED", eventBusPayload);
        eventBus.notify(eventBusEvent);
    }

    @Override
    public boolean shouldShowRater() {
        // Both conditions must hold, so a player with zero lives is never shown the rater, even
        // when mustShow is true.
        return rater.mustShow() && hasLives();
    }

    public final boolean hasLives() {
        return livesCurrencyData.getAmount() > 0;
    }

}

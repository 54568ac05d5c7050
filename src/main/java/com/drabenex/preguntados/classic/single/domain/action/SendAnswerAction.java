/*
 * Posts a turn's answers for a game to the classic game service and returns the resulting game. A
 * Consumer attached to the service's Single runs three steps on each game it receives, in a fixed
 * order. First it reports a finished turn when it is no longer the player's turn, then it stores
 * the game in GamesRepository, then it credits coins on a win.
 */
package com.drabenex.preguntados.classic.single.domain.action;

import com.drabenex.preguntados.classic.game.core.repository.GamesRepository;
import com.drabenex.preguntados.classic.single.domain.service.AnalyticsService;
import com.drabenex.preguntados.classic.single.infrastructure.ApiClassicGameService;
import com.drabenex.preguntados.datasource.dto.AnswerListDTO;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.economyv2.Economy;
import com.drabenex.preguntados.user.service.UserAccount;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

public final class SendAnswerAction {
    private final UserAccount userAccount;
    private final ApiClassicGameService apiClassicGameService;
    private final AnalyticsService analyticsService;
    private final GamesRepository gamesRepository;

    public SendAnswerAction(UserAccount userAccount, ApiClassicGameService apiClassicGameService, AnalyticsService analyticsService, GamesRepository gamesRepository) {
        this.userAccount = userAccount;
        this.apiClassicGameService = apiClassicGameService;
        this.analyticsService = analyticsService;
        this.gamesRepository = gamesRepository;
    }

    public final Single<GameDTO> invoke(long gameNumber, AnswerListDTO answers) {
        Single<GameDTO> gameSingle = this.apiClassicGameService.sendAnswer(this.userAccount.getUserId(), gameNumber, answers);
        // The steps run in sequence, so if tracking or saving throws, the coin reward for that
        // game is skipped.
        return gameSingle.d(new Consumer<GameDTO>() {
            @Override
            public final void accept(GameDTO gameDto) {
                trackTurnIfOpponentPlays(gameDto);
                saveGame(gameDto);
                rewardWinCoins(gameDto);
            }
        });
    }

    private String resolveGameType(GameDTO gameDto) {
        // Random games are labelled "random" and all others "friend" for analytics.
        return gameDto.isRandomGame() ? "random" : "friend";
    }

    private void rewardWinCoins(GameDTO gameDto) {
        long coins = gameDto.getCoinReward();
        // Coins are credited only for a win with a positive reward: a win with 0 coins, or a
        // reward of 50 on a loss, adds nothing; otherwise the amount goes in as COINS with the
        // source "win_classic".
        if (gameDto.isWin() && coins > 0L) {
            Economy.increaseCurrency(new Economy.CurrencyData("COINS", coins), "win_classic");
        }
    }

    private void trackTurnIfOpponentPlays(GameDTO gameDto) {
        // Reports only when the returned game is not the player's turn; while it stays the
        // player's turn nothing is tracked.
        if (!gameDto.isMyTurn()) {
            String gameType = this.resolveGameType(gameDto);
            // The crowns-limit flag is what fills the firstTurnGame parameter of
            // trackTurnFinished.
            this.analyticsService.trackTurnFinished(gameDto.hasExceededFirstTurnCrownsLimit(), gameDto.getId(), gameType);
        }
    }

    private void saveGame(GameDTO gameDto) {
        this.gamesRepository.updateGame(gameDto);
    }
}

/*
 * Holds display data for a ranking battle result: view models for the user and the opponent, plus
 * the user's total, the user's reward and the opponent's reward as text. Everything is computed
 * once in the constructor. Subclasses only choose the title resource.
 */
package com.drabenex.preguntados.battlegrounds.battle.result.tournament.ranking.viewmodel;

import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModel;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModelFactory;
import com.drabenex.preguntados.model.battlegrounds.battle.Battle;

import java.util.Locale;

public abstract class RankingBattleResultViewModel {

    private final PlayerViewModel battleUserViewModel;
    private final PlayerViewModel battleOpponentViewModel;
    private String userTotalPoints;
    private String userPoints;
    private String opponentPoints;

    public RankingBattleResultViewModel(PlayerViewModelFactory playerViewModelFactory, AppUser appUser, Battle battle, int userTotalPoints) {
        battleUserViewModel = playerViewModelFactory.create(appUser);
        battleOpponentViewModel = playerViewModelFactory.create(battle.getOpponent());
        this.userTotalPoints = formatPoints(userTotalPoints);
        // Optional.ifPresent leaves userPoints or opponentPoints null when the battle has no such
        // reward, so the matching getter returns null.
        battle.getUserReward().ifPresent(this::updateUserPoints);
        battle.getOpponentReward().ifPresent(this::updateOpponentPoints);
    }

    private void updateUserPoints(int points) {
        userPoints = formatPoints(points);
    }

    private void updateOpponentPoints(int points) {
        opponentPoints = formatPoints(points);
    }

    public abstract int getTitleTextResId();

    public PlayerViewModel getBattleUserViewModel() {
        return battleUserViewModel;
    }

    public PlayerViewModel getBattleOpponentViewModel() {
        return battleOpponentViewModel;
    }

    public String getUserPoints() {
        return userPoints;
    }

    public String getOpponentPoints() {
        return opponentPoints;
    }

    public String getUserTotalPoints() {
        return userTotalPoints;
    }

    /**
     * Locale.US keeps the digits ASCII whatever the device locale, and %d adds no grouping, so
     * 1500 becomes "1500".
     */
    private String formatPoints(int points) {
        return String.format(Locale.US, "%d", points);
    }
}

/*
 * Picks the ranking battle result view model that matches the battle's outcome. create reads
 * battle.result() and builds the win, tie or lose subclass, passing the same factory, user, battle
 * and total points to each, so the results differ only in their title. The PlayerViewModelFactory
 * given at construction is shared by every view model it creates.
 */
package com.drabenex.preguntados.battlegrounds.battle.result.tournament.ranking.viewmodel.factory;

import com.drabenex.preguntados.battlegrounds.battle.result.tournament.ranking.viewmodel.RankingBattleLoseResultViewModel;
import com.drabenex.preguntados.battlegrounds.battle.result.tournament.ranking.viewmodel.RankingBattleResultViewModel;
import com.drabenex.preguntados.battlegrounds.battle.result.tournament.ranking.viewmodel.RankingBattleTieResultViewModel;
import com.drabenex.preguntados.battlegrounds.battle.result.tournament.ranking.viewmodel.RankingBattleWinResultViewModel;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModelFactory;
import com.drabenex.preguntados.model.battlegrounds.battle.Battle;

public class RankingBattleResultViewModelFactory {

    private final PlayerViewModelFactory playerViewModelFactory;

    public RankingBattleResultViewModelFactory(PlayerViewModelFactory playerViewModelFactory) {
        this.playerViewModelFactory = playerViewModelFactory;
    }

    public RankingBattleResultViewModel create(AppUser appUser, Battle battle, int userTotalPoints) {
        String battleResult = battle.result();
        // A string switch matches with equals, so case matters: "Win" or any unexpected value
        // reaches default, and a null result throws NullPointerException.
        switch (battleResult) {
            case "win":
                return new RankingBattleWinResultViewModel(playerViewModelFactory, appUser, battle, userTotalPoints);
            case "tie":
                return new RankingBattleTieResultViewModel(playerViewModelFactory, appUser, battle, userTotalPoints);
            case "lose":
                return new RankingBattleLoseResultViewModel(playerViewModelFactory, appUser, battle, userTotalPoints);

            default:
                // Any other outcome is rejected with a message-less exception instead of being
                // mapped to a fallback screen.
                throw new IllegalArgumentException();
        }
    }
}

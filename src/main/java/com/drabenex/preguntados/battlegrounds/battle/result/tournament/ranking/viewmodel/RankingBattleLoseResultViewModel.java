/*
 * Result view model for a lost ranking battle. It inherits all player and point data from the base
 * class and differs only in the title string it reports.
 */
package com.drabenex.preguntados.battlegrounds.battle.result.tournament.ranking.viewmodel;

import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModelFactory;
import com.drabenex.preguntados.model.battlegrounds.battle.Battle;
import com.drabenex.preguntados.pro.R;

public class RankingBattleLoseResultViewModel extends RankingBattleResultViewModel {

    public RankingBattleLoseResultViewModel(PlayerViewModelFactory playerViewModelFactory, AppUser appUser, Battle battle, int userTotalPoints) {
        super(playerViewModelFactory, appUser, battle, userTotalPoints);
    }

    @Override
    public int getTitleTextResId() {
        // The factory builds this class when battle.result() is "lose".
        return R.string.rush_game_lost;
    }
}

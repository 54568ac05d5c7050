/*
 * Builds a new factory on every call, wired with the player view model factory from its own
 * provider.
 */
package com.drabenex.preguntados.battlegrounds.battle.result.tournament.ranking.viewmodel.factory;

import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModelFactoryProvider;

public class RankingBattleResultViewModelFactoryInstanceProvider {

    public static RankingBattleResultViewModelFactory provide() {
        return new RankingBattleResultViewModelFactory(PlayerViewModelFactoryProvider.provide());
    }
}

/*
 * Callback that receives a share view once the view signals readiness.
 */
package com.drabenex.preguntados.battlegrounds.battle.result.tournament.ranking.view.share;

public interface RankingBattleResultShareView$Listener {
    void onViewReady(RankingBattleResultShareView view);
}

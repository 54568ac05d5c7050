/*
 * Lets a presenter switch the result screen between classic and tournament-ranking views.
 */
package com.drabenex.preguntados.battlegrounds.battle.result;

public interface BattleResultContract$View {

        void showClassicView();

        void showTournamentRankingView();
    }

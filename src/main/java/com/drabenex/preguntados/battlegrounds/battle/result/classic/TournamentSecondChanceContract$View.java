/*
 * The second-chance screen's one view method, which receives a TournamentSecondChanceViewModel to
 * display.
 */
package com.drabenex.preguntados.battlegrounds.battle.result.classic;

import com.drabenex.preguntados.battlegrounds.battle.result.classic.view.model.TournamentSecondChanceViewModel;

public interface TournamentSecondChanceContract$View {
        void showInfo(TournamentSecondChanceViewModel secondChance);
    }

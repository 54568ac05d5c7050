package com.drabenex.preguntados.model.battlegrounds.battleground;

import com.drabenex.preguntados.model.battlegrounds.battleground.classic.ClassicBattleground;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;

/**
 * Handles each kind of battleground; Battleground.visit hands the battleground to the matching
 * accept.
 */
public interface BattlegroundVisitor {

    void accept(ClassicBattleground battleground);

    void accept(TournamentBattleground battleground);
}

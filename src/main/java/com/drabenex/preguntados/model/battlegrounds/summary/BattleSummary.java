package com.drabenex.preguntados.model.battlegrounds.summary;

import com.drabenex.preguntados.model.battlegrounds.opponent.BattleOpponent;

import java.util.List;

/**
 * A finished battle as the summary screen shows it: the opponent and the rounds in order.
 */
public class BattleSummary {

    private final BattleOpponent opponent;
    private final List<RoundSummary> roundSummaries;

    public BattleSummary(BattleOpponent opponent, List<RoundSummary> roundSummaries) {
        this.opponent = opponent;
        this.roundSummaries = roundSummaries;
    }

    public BattleOpponent getOpponent() {
        return opponent;
    }

    public List<RoundSummary> getRoundSummaries() {
        return roundSummaries;
    }
}

/*
 * Turns a match outcome into a ladder-points reward.
 */
package com.drabenex.preguntados.elrerio.match.presentation.finish.v2.viewmodel;

import com.drabenex.preguntados.elrerio.match.core.domain.model.MatchResult;
import com.drabenex.preguntados.elrerio.match.core.domain.model.Reward;

import kotlin.NoWhenBranchMatchedException;

public final class MatchRewardMapper {

    /**
     * A win gives 10, a tie 1 and a loss -6, so one win plus one loss nets 4 points.
     */
    private int calculateLadderPoints(MatchResult result) {
        switch (result) {
            case WON:
                return 10;
            case TIED:
                return 1;
            case LOST:
                return -6;
            default:
                // Not reached for the three current constants. A null result fails earlier,
                // because switching on a null enum throws NullPointerException.
                throw new NoWhenBranchMatchedException();
        }
    }

    public Reward map(MatchResult result) {
        // The reward type is always LADDER_POINTS, so only the amount depends on the result.
        return new Reward(Reward.Type.LADDER_POINTS, calculateLadderPoints(result));
    }
}

/*
 * Combines four conditions with a single AND, so suggestions are available only when every
 * condition passes.
 */
package com.drabenex.preguntados.suggestmatches.v2.domain;

public class SuggestedMatchesCriteria {

    public boolean applies(LivesCondition livesCondition,
                           ActiveMatchesCondition matchesCondition,
                           ElapsedTimeCondition elapsedTimeCondition,
                           LevelCondition levelCondition) {
        // Short-circuit order is lives, then matches, then elapsed time, then level; the first
        // failure skips the remaining applies calls.
        return livesCondition.applies()
                && matchesCondition.applies()
                && elapsedTimeCondition.applies()
                && levelCondition.applies();
    }
}

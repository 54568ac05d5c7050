/*
 * Looks up the stats entry for a round's correct answer and returns its amount.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.transition;

import com.drabenex.preguntados.trivialive.v3.core.action.FinishRound;

public final class TransitionViewModelKt {

    // Amount reported for the correct answer, or 0 when there are no stats for it.
    static final long getCorrectAnswerAmount(FinishRound.RoundResult roundResult) {
        FinishRound.RoundResult.AnswerStats found = null;
        // The first entry with the correct id wins. For example, stats for ids 1, 2 and 3 with
        // correct id 2 return the amount of id 2, and an empty list returns 0.
        for (FinishRound.RoundResult.AnswerStats answerStats : roundResult.getAnswerStats()) {
            if (answerStats.getId() == roundResult.getCorrectAnswerId()) {
                found = answerStats;
                break;
            }
        }
        FinishRound.RoundResult.AnswerStats correctAnswerStats = found;
        return correctAnswerStats != null ? correctAnswerStats.getAmount() : 0;
    }
}

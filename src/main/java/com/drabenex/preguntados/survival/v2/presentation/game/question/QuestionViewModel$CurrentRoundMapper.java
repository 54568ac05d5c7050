/*
 * Mapping step in the view model's round-loading chain. It ignores the Clock it receives and
 * returns GetCurrentRound's Single, so the round is only requested after a clock has been chosen
 * and stored.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.question;

import com.drabenex.preguntados.survival.v2.core.action.player.GetCurrentRound;
import com.drabenex.preguntados.survival.v2.core.domain.Clock;
import com.drabenex.preguntados.survival.v2.core.domain.Round;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

final class QuestionViewModel$CurrentRoundMapper<T, R> implements Function {
    final GetCurrentRound getCurrentRound;

    QuestionViewModel$CurrentRoundMapper(GetCurrentRound getCurrentRound) {
        this.getCurrentRound = getCurrentRound;
    }

    public final Single<Round> apply(Clock it) {
        return this.getCurrentRound.invoke();
    }

    /**
     * Bridge for the raw Function interface; a non-Clock argument fails with ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        return apply((Clock) o);
    }
}

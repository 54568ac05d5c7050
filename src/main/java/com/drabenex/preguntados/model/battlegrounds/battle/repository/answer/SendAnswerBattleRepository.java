/*
 * Contract for sending a round answer: store it first, then send it and receive the updated battle
 * as a stream.
 */
package com.drabenex.preguntados.model.battlegrounds.battle.repository.answer;

import io.reactivex.Observable;

import com.drabenex.preguntados.model.battlegrounds.battle.Battle;

public interface SendAnswerBattleRepository {

    void storeAnswerBattle(long gameId, long questionId, int answerId, int secondsSpent, boolean timeOut);

    Observable<Battle> sendAnswerBattle(Battle battle);
}

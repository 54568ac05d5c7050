/*
 * Sends a user's answer for one round of a given battle and emits the resulting battle status
 * update as an Observable.
 */
package com.drabenex.preguntados.battlegrounds.v2.core.action.signature;

import io.reactivex.Observable;

import com.drabenex.preguntados.model.battlegrounds.BattleAnswerDTO;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattleStatusUpdateDTO;

public interface SendRoundAnswerAction {
  Observable<BattleStatusUpdateDTO> build(long userId, long battleId, BattleAnswerDTO battleAnswerDTO);
}

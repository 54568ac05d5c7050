/*
 * Yields, as a Single, the integer list that UseBombPowerUp emits once a bomb is paid for.
 */
package com.drabenex.preguntados.battlegrounds.battle.round.realtime;

import io.reactivex.Single;

import java.util.List;

public interface GetBombDisabledAnswerService {

    Single<List<Integer>> build();

}

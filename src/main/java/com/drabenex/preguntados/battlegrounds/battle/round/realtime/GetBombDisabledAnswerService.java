package com.drabenex.preguntados.battlegrounds.battle.round.realtime;

import c.b.ae;

import java.util.List;

/**
 * Supplies the answers that the bomb power-up disables, as a list of integers.
 */
public interface GetBombDisabledAnswerService {

    ae<List<Integer>> build();

}

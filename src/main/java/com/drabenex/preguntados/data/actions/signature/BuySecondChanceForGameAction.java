package com.drabenex.preguntados.data.actions.signature;

import ht.b_2;

public interface BuySecondChanceForGameAction {

    /**
     * Both ids identify the game whose second chance is being bought.
     */
    b_2 build(long userId, long gameId);
}

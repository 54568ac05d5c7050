package com.drabenex.preguntados.data.actions.signature;

import com.drabenex.preguntados.data.model.TradeTransactionDTO;

import ht.u_2;

public interface TradeDuplicateCardsAction {

    /**
     * The argument is how many repeated cards one trade consumes.
     */
    u_2<TradeTransactionDTO> tradeDuplicateCards(int repeatedCardsNeededForTransaction);

}

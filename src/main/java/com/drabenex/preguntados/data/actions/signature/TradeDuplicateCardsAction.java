/*
 * Contract for trading duplicate cards: it takes how many repeated cards one transaction needs and
 * emits the resulting TradeTransactionDTO.
 */
package com.drabenex.preguntados.data.actions.signature;

import com.drabenex.preguntados.data.model.TradeTransactionDTO;

import io.reactivex.rxjava3.core.Observable;

public interface TradeDuplicateCardsAction {

    Observable<TradeTransactionDTO> tradeDuplicateCards(int repeatedCardsNeededForTransaction);

}

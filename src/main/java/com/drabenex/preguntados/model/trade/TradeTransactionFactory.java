/*
 * Builds a TradeTransaction from a server DTO once TradeTransactionValidator accepts it; a
 * rejected DTO throws and nothing is built.
 */
package com.drabenex.preguntados.model.trade;

import com.drabenex.preguntados.datasource.dto.TradeTransactionDTO;

public class TradeTransactionFactory {

    public TradeTransaction createAfterTradeResponse(TradeTransactionDTO tradeTransactionDTO)
            throws InvalidTradeTransactionException {
        // A fresh validator is made on each call; it holds no state.
        TradeTransactionValidator validator = new TradeTransactionValidator();
        validator.validate(tradeTransactionDTO);
        return new TradeTransaction(
                tradeTransactionDTO.getGemsQuantity(),
                tradeTransactionDTO.getDuplicateCardsQuantity(),
                tradeTransactionDTO.getAvailableTrades()
        );
    }
}

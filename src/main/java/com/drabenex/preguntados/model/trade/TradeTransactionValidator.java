/*
 * Rejects a null TradeTransactionDTO, or one with a negative gems quantity, duplicate-card
 * quantity or available-trades count; zero values pass.
 */
package com.drabenex.preguntados.model.trade;

import com.drabenex.preguntados.datasource.dto.TradeTransactionDTO;
import com.drabenex.preguntados.model.validation.Preconditions;
import com.drabenex.preguntados.model.validation.Validator;

class TradeTransactionValidator implements Validator<TradeTransactionDTO, InvalidTradeTransactionException> {

    @Override
    public void validate(TradeTransactionDTO tradeTransactionDTO) throws InvalidTradeTransactionException {
        // Any exception raised inside this block is rethrown as InvalidTradeTransactionException
        // carrying only its message, and the original cause is dropped. This includes a
        // NullPointerException from a getter called on a null DTO.
        try {
            Preconditions.checkNotNull(tradeTransactionDTO, "El inventario no puede ser nulo");
            Preconditions.checkArgument(tradeTransactionDTO.getGemsQuantity() >= 0,
                    "La cantidad de gemas no puede ser menor a 0");
            Preconditions.checkArgument(tradeTransactionDTO.getDuplicateCardsQuantity() >= 0,
                    "La cantidad de cartas duplicadas no puede ser menor a 0");
            Preconditions.checkArgument(tradeTransactionDTO.getAvailableTrades() >= 0,
                    "La cantidad restante de cambios no puede ser menor a 0");

        } catch (Exception e) {
            throw new InvalidTradeTransactionException(e.getMessage());
        }
    }
}

/*
 * Turns a TradeConfigDTO into a TradeConfig only after range checks on its fields. The first
 * failing check throws InvalidTradeConfigException with a Spanish message, and in that case no
 * config is built.
 */
package com.drabenex.preguntados.model.trade;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.datasource.dto.TradeConfigDTO;

public class TradeConfigFactory {

    /**
     * Runs after validateReactivationTime, so reactivationTime is already known to be at least 0.
     * For example, reactivationTime 50 with maxReactivationTime 30 is rejected, while 30 with 30
     * passes.
     */
    private void validateMaxTime(long reactivationTime, long maxReactivationTime) throws InvalidTradeConfigException {
        if (maxReactivationTime < 0) {
            throw new InvalidTradeConfigException("El maxTime no puede ser menor a 0");
        }
        if (reactivationTime > maxReactivationTime) {
            throw new InvalidTradeConfigException("El reactivationTime no puede ser mayor al maxTime");
        }
    }

    /**
     * Zero is accepted here, unlike price and reward, which must be strictly positive.
     */
    private void validateMaxTrades(int maxTrades) throws InvalidTradeConfigException {
        if (maxTrades < 0) {
            throw new InvalidTradeConfigException("El maxTrades no puede ser menor a cero");
        }
    }

    private void validatePrice(int price) throws InvalidTradeConfigException {
        if (price <= 0) {
            throw new InvalidTradeConfigException("El precio no puede ser menor o igual a cero");
        }
    }

    private void validateReactivationTime(long reactivationTime) throws InvalidTradeConfigException {
        if (reactivationTime < 0) {
            throw new InvalidTradeConfigException("El reactivationTime no puede ser menor a cero");
        }
    }

    private void validateRemainingTrades(int remainingTrades) throws InvalidTradeConfigException {
        if (remainingTrades < 0) {
            throw new InvalidTradeConfigException("El remainingTrades no puede ser menor a cero");
        }
    }

    private void validateReward(int reward) throws InvalidTradeConfigException {
        if (reward <= 0) {
            throw new InvalidTradeConfigException("El reward no puede ser menor o igual a cero");
        }
    }

    public TradeConfig createTradeConfig(@NonNull TradeConfigDTO tradeConfigDTO) throws InvalidTradeConfigException {
        validatePrice(tradeConfigDTO.getPrice());
        validateMaxTrades(tradeConfigDTO.getMaxTrades());
        validateRemainingTrades(tradeConfigDTO.getRemainingTrades());
        validateReactivationTime(tradeConfigDTO.getReactivationTime());
        validateMaxTime(tradeConfigDTO.getReactivationTime(), tradeConfigDTO.getMaxReactivationTime());
        validateReward(tradeConfigDTO.getReward());

        return new TradeConfig(tradeConfigDTO.getPrice(), tradeConfigDTO.getMaxTrades(), tradeConfigDTO.getRemainingTrades(),
                tradeConfigDTO.getReactivationTime(), tradeConfigDTO.getMaxReactivationTime(), tradeConfigDTO.getReward(),
                tradeConfigDTO.isOpen());
    }
}

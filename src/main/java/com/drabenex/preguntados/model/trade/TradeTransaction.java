/*
 * Read-only result of a trade holding the gems, the duplicate-card count and the trades still
 * available. It is built through the package-private constructor by TradeTransactionFactory.
 */
package com.drabenex.preguntados.model.trade;

public class TradeTransaction {
    private int gemsQuantity;
    private int duplicateCardsQuantity;
    private int availableTrades;

    TradeTransaction(int gemsQuantity, int duplicateCardsQuantity, int availableTrades) {
        this.gemsQuantity = gemsQuantity;
        this.duplicateCardsQuantity = duplicateCardsQuantity;
        this.availableTrades = availableTrades;
    }

    public int getAvailableTrades() {
        return availableTrades;
    }

    public int getDuplicateCardsQuantity() {
        return duplicateCardsQuantity;
    }

    public int getGemsQuantity() {
        return gemsQuantity;
    }
}

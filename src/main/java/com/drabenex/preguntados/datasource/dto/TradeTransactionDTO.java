/*
 * Serializable Gson result of one trade, giving trades left, duplicate card count and gems, all
 * read-only.
 */
package com.drabenex.preguntados.datasource.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TradeTransactionDTO implements Serializable {

    /**
     * Filled from remaining_trades but exposed as getAvailableTrades.
     */
    @SerializedName("remaining_trades")
    private int availableTrades;

    @SerializedName("duplicate_cards_quantity")
    private int duplicateCardsQuantity;

    @SerializedName("gems_quantity")
    private int gemsQuantity;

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

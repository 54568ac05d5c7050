/*
 * Result of a duplicate-card trade as parsed by Gson; it is Serializable so Java serialization can
 * carry it.
 */
package com.drabenex.preguntados.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TradeTransactionDTO implements Serializable {

    /**
     * Read from remaining_trades, not from a key named after the field; a missing key leaves 0.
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

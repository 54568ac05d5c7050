/*
 * Serializable Gson DTO for a cost, pairing a currency string with a long amount. No setters
 * exist, so after construction only Gson's reflection fills the fields.
 */
package com.drabenex.preguntados.datasource.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExtraChanceCostDTO implements Serializable {

    @SerializedName("currency")
    private String currency;

    @SerializedName("amount")
    private long amount;

    /**
     * Until Gson fills it, an instance from this constructor has a null currency and an amount of
     * 0.
     */
    public ExtraChanceCostDTO() {
    }

    public ExtraChanceCostDTO(String currency, long amount) {
        this.currency = currency;
        this.amount = amount;
    }

    public long getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }
}

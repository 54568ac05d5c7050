/*
 * Plain Gson model for a price, made of a currency string and a long amount. Unlike CostResponse,
 * it has no conversion to a domain type, so callers read the raw fields.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

public final class PriceResponse {

    @SerializedName("currency")
    private final String currency;

    @SerializedName("amount")
    private final long amount;

    public PriceResponse(String currency, long amount) {
        this.currency = currency;
        this.amount = amount;
    }

    public final long getAmount() {
        return this.amount;
    }

    public final String getCurrency() {
        return this.currency;
    }

}

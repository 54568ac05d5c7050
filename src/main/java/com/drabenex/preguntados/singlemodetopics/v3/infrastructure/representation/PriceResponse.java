/*
 * Immutable price made of a long amount and a currency string.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

public final class PriceResponse {

    @SerializedName("amount")
    private final long amount;
    @SerializedName("currency")
    private final String currency;

    /**
     * The constructor takes currency first and then amount, the reverse of the field order. Their
     * types differ, so swapped arguments will not compile.
     */
    public PriceResponse(final String currency, final long amount) {
        this.currency = currency;
        this.amount = amount;
    }

    public final long getAmount() {
        return amount;
    }

    public final String getCurrency() {
        return currency;
    }
}

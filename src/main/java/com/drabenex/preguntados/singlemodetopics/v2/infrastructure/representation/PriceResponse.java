/*
 * Immutable Gson model for a price: a currency string and a whole-number amount held as a long.
 */
package com.drabenex.preguntados.singlemodetopics.v2.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PriceResponse {

    @SerializedName("currency")
    private final String currency;

    @SerializedName("amount")
    private final long amount;

    /**
     * Only the currency is null-checked; any amount, including zero or a negative value, is kept
     * as given.
     */
    public PriceResponse(String currency, long amount) {
        Intrinsics.checkParameterIsNotNull(currency, "currency");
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

/*
 * Carries a currency string and an amount read from JSON, and converts them into the domain
 * IterationCost.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.extrachance.IterationCost;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.extrachance.IterationCurrency;
import com.google.gson.annotations.SerializedName;

public final class CostResponse {

    @SerializedName("currency")
    private final String currency;

    @SerializedName("amount")
    private final long amount;

    public CostResponse(String currency, long amount) {
        this.currency = currency;
        this.amount = amount;
    }

    public final long getAmount() {
        return this.amount;
    }

    public final String getCurrency() {
        return this.currency;
    }

    /**
     * The currency string goes through IterationCurrency.valueOf, so the conversion works only for
     * strings that method accepts. The amount is passed on unchanged.
     */
    public final IterationCost toDomainEntity() {
        return new IterationCost(IterationCurrency.valueOf(this.currency), this.amount);
    }

}

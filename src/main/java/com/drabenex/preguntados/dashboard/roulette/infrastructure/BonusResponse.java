/*
 * Gson-mapped reward entry whose id, type and quantity are copied unchanged into a domain Bonus by
 * toModel.
 */
package com.drabenex.preguntados.dashboard.roulette.infrastructure;

import com.drabenex.preguntados.roulette.domain.model.Bonus;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BonusResponse {
    @SerializedName("id")
    private final long id;
    @SerializedName("type")
    private final String type;
    @SerializedName("quantity")
    private final int quantity;

    public BonusResponse(long id, String type, int quantity) {
        // This check only guards direct construction. Gson can fill the fields without calling
        // this constructor, so type may still be null there.
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.id = id;
        this.type = type;
        this.quantity = quantity;
    }

    public final Bonus toModel() {
        return new Bonus(this.id, this.type, this.quantity);
    }
}

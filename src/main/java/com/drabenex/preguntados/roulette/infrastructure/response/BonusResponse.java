/*
 * JSON body of the collect-bonus call, with Gson mapping id, type and quantity by name; toModel
 * converts it into the domain Bonus.
 */
package com.drabenex.preguntados.roulette.infrastructure.response;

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
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.id = id;
        this.type = type;
        this.quantity = quantity;
    }

    public final Bonus toModel() {
        // Bonus rejects a null type, so a response that arrives without a type fails at this
        // conversion.
        return new Bonus(id, type, quantity);
    }
}

/*
 * Gson-mapped cost of one power-up: an amount and a currency name, read from the JSON keys amount
 * and type. ApiEconomyService keeps a power-up only when this type is a currency it knows.
 */
package com.drabenex.preguntados.economy.infrastructure.service;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PowerUpCostResponse {
    @SerializedName("amount")
    private final int amount;
    @SerializedName("type")
    private final String type;

    public PowerUpCostResponse(String type, int amount) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.type = type;
        this.amount = amount;
    }

    public final int getAmount() {
        return this.amount;
    }

    public final String getType() {
        return this.type;
    }
}

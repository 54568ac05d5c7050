/*
 * Domain value for one roulette reward: an id, a free-form type string and a quantity. Only the
 * type is checked for null.
 */
package com.drabenex.preguntados.dashboard.roulette.domain.model;

import kotlin.jvm.internal.Intrinsics;

public final class RouletteReward {
    private final long id;
    private final String type;
    /**
     * Quantity has no range check, so zero or negative values are kept as given.
     */
    private final int quantity;

    public RouletteReward(long id, String type, int quantity) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.id = id;
        this.type = type;
        this.quantity = quantity;
    }

    public final String getType() {
        return type;
    }

    public final int getQuantity() {
        return quantity;
    }

    public final long getId() {
        return id;
    }
}

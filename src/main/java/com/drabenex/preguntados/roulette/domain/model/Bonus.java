/*
 * Immutable bonus value holding an id, a non-null type string and a quantity. Its one derived fact
 * is whether the type is exactly "GEMS".
 */
package com.drabenex.preguntados.roulette.domain.model;

import kotlin.jvm.internal.Intrinsics;

public final class Bonus {

    private final long id;
    private final int quantity;
    private final String type;

    public Bonus(long id, String type, int quantity) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.id = id;
        this.type = type;
        this.quantity = quantity;
    }

    public final long getId() {
        return id;
    }

    public final int getQuantity() {
        return quantity;
    }

    public final String getType() {
        return type;
    }

    public final boolean isGemsBonus() {
        // The comparison is case-sensitive, so "gems" or any other spelling returns false.
        return Intrinsics.areEqual((Object) "GEMS", (Object) type);
    }
}

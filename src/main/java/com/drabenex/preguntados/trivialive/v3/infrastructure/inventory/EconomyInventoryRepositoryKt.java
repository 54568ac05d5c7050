/*
 * Builds an Inventory from a long amount by narrowing it with a plain int cast, which keeps only
 * its low 32 bits.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.inventory;

import com.drabenex.preguntados.trivialive.v3.core.domain.inventory.Inventory;

public final class EconomyInventoryRepositoryKt {

    static final Inventory createInventory(long amount) {
        return new Inventory((int) amount);
    }
}

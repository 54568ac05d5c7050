package com.drabenex.preguntados.trivialive.v3.core.domain.inventory;

import k.a.b;
import k.a.c0;
import k.a.t;

/**
 * Reads the Inventory through get or observe and writes it through put.
 */
public interface InventoryRepository {
    c0<Inventory> get();

    t<Inventory> observe();

    b put(Inventory inventory);
}

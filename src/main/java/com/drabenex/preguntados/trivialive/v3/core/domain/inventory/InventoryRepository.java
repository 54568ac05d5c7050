/*
 * Stores the inventory: read it once, observe changes as a stream, or replace it.
 */
package com.drabenex.preguntados.trivialive.v3.core.domain.inventory;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Observable;

public interface InventoryRepository {
    Single<Inventory> get();

    Observable<Inventory> observe();

    Completable put(Inventory inventory);
}

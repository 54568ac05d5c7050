/*
 * Exposes the inventory repository's observe stream unchanged, so subscribers see inventory values
 * as the repository emits them.
 */
package com.drabenex.preguntados.trivialive.v3.core.action;

import com.drabenex.preguntados.trivialive.v3.core.domain.inventory.Inventory;
import com.drabenex.preguntados.trivialive.v3.core.domain.inventory.InventoryRepository;

import io.reactivex.Observable;

public final class GetInventory {

    /**
     * Stateless marker type: the private constructor makes INSTANCE the only Update object.
     */
    public static final class Update {
        public static final Update INSTANCE = new Update();

        private Update() {
        }
    }

    private final InventoryRepository inventoryRepository;

    public GetInventory(InventoryRepository inventoryRepository) {
        this.inventoryRepository = inventoryRepository;
    }

    public final Observable<Inventory> invoke() {
        return inventoryRepository.observe();
    }
}

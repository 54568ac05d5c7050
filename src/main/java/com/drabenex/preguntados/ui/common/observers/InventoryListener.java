/*
 * Process-wide relay that forwards each refreshInventory call to every registered observer, in the
 * order they were added. The single instance is created on the first getInstance call. Adding an
 * observer that is already present is ignored, and removing one that is absent does nothing.
 */
package com.drabenex.preguntados.ui.common.observers;

import java.util.ArrayList;
import java.util.List;

public class InventoryListener implements InventoryObserver {

    private static InventoryListener instance;

    private List<InventoryObserver> inventoryObservers = new ArrayList<>();

    public static InventoryListener getInstance() {
        if (instance == null) {
            instance = new InventoryListener();
        }

        return instance;
    }


    @Override
    public void refreshInventory() {
        for (InventoryObserver inventoryObserver : inventoryObservers) {
            inventoryObserver.refreshInventory();
        }
    }

    public void addObserver(InventoryObserver aObserver) {
        if (!inventoryObservers.contains(aObserver)) {
            inventoryObservers.add(aObserver);
        }
    }

    public void removeObserver(InventoryObserver aObserver) {
        inventoryObservers.remove(aObserver);
    }

}

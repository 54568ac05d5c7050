/*
 * Single callback that InventoryListener fans out to each registered observer.
 */
package com.drabenex.preguntados.ui.common.observers;

public interface InventoryObserver {
	public void refreshInventory();
}

/*
 * No-op RxJava consumer of UserInventory, kept as one shared instance; PackUpdater passes it as
 * the success callback for its inventory request.
 */
package com.drabenex.preguntados.shop.domain.action.updater;

import com.drabenex.preguntados.model.inventory.core.domain.UserInventory;

import io.reactivex.functions.Consumer;

// Ignores the reloaded inventory
final class EmptyInventoryConsumer<T> implements Consumer<UserInventory> {
    public static final EmptyInventoryConsumer INSTANCE = new EmptyInventoryConsumer<>();

    @Override
    public final void accept(UserInventory it) {
    }
}

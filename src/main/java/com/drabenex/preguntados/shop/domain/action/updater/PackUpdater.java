/*
 * Handles pack purchases by refreshing data rather than granting items directly: for any pack
 * product it calls the inventory provider with true and requests the profile frames from the API.
 * The inventory result is discarded through EmptyInventoryConsumer, the frames go to
 * ProfileFramesNotifier, and failures from either chain are passed to ExceptionLogger. The two
 * chains share no state, and neither depends on the other's outcome.
 */
package com.drabenex.preguntados.shop.domain.action.updater;

import com.drabenex.preguntados.frames.core.action.GetProfileFramesFromApi;
import com.drabenex.preguntados.frames.core.domain.ProfileFrame;
import com.drabenex.preguntados.frames.core.utils.observable.ProfileFramesNotifier;
import com.drabenex.preguntados.model.inventory.UserInventoryProvider;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class PackUpdater implements InventoryItemUpdater {

    private final UserInventoryProvider userInventoryProvider;
    private final GetProfileFramesFromApi getProfileFramesFromApi;
    private final ExceptionLogger exceptionLogger;
    private final ProfileFramesNotifier profileFramesNotifier;

    public PackUpdater(UserInventoryProvider userInventoryProvider, GetProfileFramesFromApi getProfileFramesFromApi, ExceptionLogger exceptionLogger, ProfileFramesNotifier profileFramesNotifier) {
        this.userInventoryProvider = userInventoryProvider;
        this.getProfileFramesFromApi = getProfileFramesFromApi;
        this.exceptionLogger = exceptionLogger;
        this.profileFramesNotifier = profileFramesNotifier;
    }

    // Reloads the inventory and the profile frames after a pack purchase
    private final void refreshInventoryAndFrames() {
        // Both chains apply the same RXUtils single schedulers before their callbacks are
        // attached; the inventory value itself is dropped, and only its error is handled.
        userInventoryProvider.inventory(true).a(RXUtils.applySingleSchedulers())
                .a(EmptyInventoryConsumer.INSTANCE, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        // PackUpdater.this reaches the outer instance so that the anonymous class
                        // can call its private helpers.
                        PackUpdater updater = PackUpdater.this;
                        updater.logError(it);
                    }
                });
        getProfileFramesFromApi.build().a(RXUtils.applySingleSchedulers())
                .a(new Consumer<List<ProfileFrame>>() {
                    @Override
                    public final void accept(List<ProfileFrame> it) {
                        PackUpdater updater = PackUpdater.this;
                        updater.notifyProfileFrames(it);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        PackUpdater updater = PackUpdater.this;
                        updater.logError(it);
                    }
                });
    }

    @Override
    public boolean hasToUpdate(Product product) {
        return product.isAPack();
    }

    @Override
    public void update(Product product) {
        // The product's quantity and contents are not read, so every pack triggers the same
        // refresh.
        refreshInventoryAndFrames();
    }

    private final void logError(Throwable exception) {
        exceptionLogger.log(exception);
    }

    private final void notifyProfileFrames(List<? extends ProfileFrame> frames) {
        // The raw List cast removes the wildcard so the list can be passed to the notifier without
        // a generic type mismatch.
        profileFramesNotifier.notifyProfileFramesUpdated((List) frames);
    }
}

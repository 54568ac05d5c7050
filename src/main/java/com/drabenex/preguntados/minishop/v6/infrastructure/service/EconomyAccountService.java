/*
 * Credits a list of items to the account by sending each item to the first updater that accepts
 * its type. creditItems returns a deferred Completable, so nothing is updated until it is
 * subscribed; then items are handled in list order.
 */
package com.drabenex.preguntados.minishop.v6.infrastructure.service;

import com.drabenex.preguntados.minishop.v6.core.domain.Item;
import com.drabenex.preguntados.minishop.v6.core.service.AccountService;
import com.drabenex.preguntados.minishop.v6.infrastructure.service.account.ItemUpdater;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

import io.reactivex.Completable;

import kotlin.Unit;

public final class EconomyAccountService implements AccountService {

    private final List<ItemUpdater> updaters;

    public EconomyAccountService(final List<? extends ItemUpdater> updaters) {
        // The list is kept as given, not copied, and its order decides which updater wins when
        // more than one accepts a type.
        this.updaters = (List<ItemUpdater>) updaters;
    }


    private final void updateItem(final Item item) {
        for (ItemUpdater itemUpdater : updaters) {
            if (itemUpdater.canUpdate(item.getType())) {
                itemUpdater.update(item);
                return;
            }
        }

        // Reached when no updater accepts the type. The exception escapes the callable, so the
        // Completable ends in error; later items are skipped, while earlier ones stay credited.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    @Override
    public Completable creditItems(final List<Item> items) {
        Completable completable = Completable.fromCallable(new Callable<Unit>() {
            public final void updateItems() {
                for (Item item : items) {
                    EconomyAccountService.this.updateItem(item);
                }
            }

            public Unit call() {
                updateItems();
                return Unit.INSTANCE;
            }
        });
        return completable;
    }
}

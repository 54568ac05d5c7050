/*
 * Credits a list of purchased product items to the player's account by handing each item to the
 * first registered updater that accepts its type. creditItems wraps the loop in a Completable, so
 * nothing is credited until it is subscribed. Each further subscription runs the whole loop again.
 */
package com.drabenex.preguntados.minishop.v1.infrastructure.service;

import com.drabenex.preguntados.minishop.v1.core.domain.ProductItem;
import com.drabenex.preguntados.minishop.v1.core.service.AccountService;
import com.drabenex.preguntados.minishop.v1.infrastructure.service.account.ItemUpdater;

import io.reactivex.Completable;

import kotlin.Unit;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

public final class EconomyAccountService implements AccountService {

    private final List<ItemUpdater> updaters;

    public EconomyAccountService(List<? extends ItemUpdater> list) {
        // This is an unchecked cast of the wildcard list, which is stored as given. Its order
        // decides which updater wins when more than one accepts a type.
        this.updaters = (List<ItemUpdater>) list;
    }

    @Override
    public Completable creditItems(List<ProductItem> list) {
        Completable completable = Completable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                // Items are credited one at a time. If one throws, the Completable errors and the
                // items already credited stay credited.
                for (ProductItem item : list) {
                    EconomyAccountService.this.update(item);
                }
                return Unit.INSTANCE;
            }
        });
        return completable;
    }

    // Credits the item with the first updater that handles its type; fails if none does.
    private final void update(ProductItem productItem) {
        for (ItemUpdater itemUpdater : this.updaters) {
            if (itemUpdater.canUpdate(productItem.getType())) {
                itemUpdater.update(productItem);
                return;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}

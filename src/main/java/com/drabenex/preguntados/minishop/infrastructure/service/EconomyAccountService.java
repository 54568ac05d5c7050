/*
 * Credits purchased items to the account by routing each item to the first updater that accepts
 * its type. creditItems returns a lazy Completable. On subscription it walks the items in list
 * order and hands each one to updateItem, which scans the updater list.
 */
package com.drabenex.preguntados.minishop.infrastructure.service;

import com.drabenex.preguntados.minishop.core.domain.Item;
import com.drabenex.preguntados.minishop.core.service.AccountService;
import com.drabenex.preguntados.minishop.infrastructure.service.account.ItemUpdater;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

import io.reactivex.Completable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class EconomyAccountService implements AccountService {

    /**
     * List order matters: when several updaters accept a type, only the first one in the list is
     * used.
     */
    private final List<ItemUpdater> updaters;

    public EconomyAccountService(List<? extends ItemUpdater> updaters) {
        Intrinsics.checkParameterIsNotNull(updaters, "updaters");
        this.updaters = (List<ItemUpdater>) updaters;
    }


     private final void updateItem(Item item) {
         for (ItemUpdater updater : this.updaters) {
             if (updater.canUpdate(item.getType())) {
                 updater.update(item);
                 return;
             }
         }
         // When no updater accepts the item's type, this fails the Completable; items earlier in
         // the list have already been updated and are not reverted.
         throw new NoSuchElementException("Collection contains no element matching the predicate.");
     }


     @Override
     public Completable creditItems(List<Item> items) {
         Intrinsics.checkParameterIsNotNull(items, "items");
         // Nothing runs until subscription, and every subscription performs all the updates again.
         Completable completable = Completable.fromCallable(new Callable<Object>() {
             public final void updateAll() {
                 for (Item item : items) {
                     updateItem(item);
                 }
             }

             @Override
             public Object call() {
                 updateAll();
                 return Unit.INSTANCE;
             }
         });
         Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromCallable\u2026.forEach { update(it) } }");
         return completable;
     }
 }

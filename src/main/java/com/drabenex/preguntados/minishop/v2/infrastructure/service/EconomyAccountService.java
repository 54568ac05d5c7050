/*
 * Credits items to the account by passing each item to an ItemUpdater chosen by the item's type.
 * creditItems wraps the work in a Completable, so nothing runs until subscription. Items are then
 * handled in list order, each by the first updater in the list that accepts its type.
 */
package com.drabenex.preguntados.minishop.v2.infrastructure.service;

import com.drabenex.preguntados.minishop.v2.core.domain.Item;
import com.drabenex.preguntados.minishop.v2.core.service.AccountService;
import com.drabenex.preguntados.minishop.v2.infrastructure.service.account.ItemUpdater;

import io.reactivex.Completable;

import kotlin.Unit;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

public final class EconomyAccountService implements AccountService {

   private final List<ItemUpdater> updaters;

   public EconomyAccountService(List<? extends ItemUpdater> updaters) {
      // Unchecked cast that keeps the given list as is; its order decides which updater wins when
      // several accept the same type.
      this.updaters = (List<ItemUpdater>)updaters;
   }

   // Updates the item with the first updater that can handle its type.
   private final void updateItem(Item item) {
      Iterator<ItemUpdater> iterator = this.updaters.iterator();

      ItemUpdater updater;
      do {
         // An item whose type no updater accepts throws NoSuchElementException. That stops the
         // loop, leaves earlier items already updated, and fails the Completable.
         if(!iterator.hasNext()) {
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
         }

         updater = iterator.next();
      } while(!updater.canUpdate(item.getType()));

      updater.update(item);
   }

   @Override
   public Completable creditItems(final List<Item> items) {
      Completable completable = Completable.fromCallable(new Callable<Object>() {
         @Override
         public Object call() {
            // Runs once per subscription on the subscribing thread, so subscribing twice credits
            // the items twice.
            this.updateItems();
            return Unit.INSTANCE;
         }

         public final void updateItems() {
            Iterator<Item> iterator = items.iterator();

            while(iterator.hasNext()) {
               Item it = iterator.next();
               EconomyAccountService.this.updateItem(it);
            }

         }
      });
      return completable;
   }
}

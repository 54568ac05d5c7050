/*
 * Credits purchased items to the account by passing each item to the first updater that accepts
 * its type.
 */
package com.drabenex.preguntados.minishop.v8.infrastructure.service

import com.drabenex.preguntados.minishop.v8.core.domain.Item
import com.drabenex.preguntados.minishop.v8.core.service.AccountService
import com.drabenex.preguntados.minishop.v8.infrastructure.service.account.ItemUpdater
import io.reactivex.rxjava3.core.Completable

class EconomyAccountService(private val updaters: List<ItemUpdater>) : AccountService {

    /**
     * Nothing runs until the Completable is subscribed. Items are handled in list order, and an
     * exception from any updater stops the loop and errors the Completable.
     */
    override fun creditItems(items: List<Item>): Completable =
        Completable.fromCallable { items.forEach { item -> updateItem(item) } }

    /**
     * find takes the first match, so the order of updaters matters. An item that no updater
     * accepts is skipped without error.
     */
    fun updateItem(item: Item) {
        updaters.find { it.canUpdate(item.type)
        }?.update(item)
    }

}

/*
 * Credits purchased items to the player's account by routing each item to the first ItemUpdater in
 * the list whose canUpdate accepts its type.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure.service

import com.drabenex.preguntados.minishop.v7.core.domain.Item
import com.drabenex.preguntados.minishop.v7.core.service.AccountService
import com.drabenex.preguntados.minishop.v7.infrastructure.service.account.ItemUpdater
import io.reactivex.rxjava3.core.Completable

internal class EconomyAccountService(private val updaters: List<ItemUpdater>) : AccountService {

    /**
     * Items are credited in list order when the returned Completable runs.
     */
    override fun creditItems(items: List<Item>): Completable = Completable.fromCallable { updateAll(items) }

    /**
     * An exception from an updater stops the loop, so earlier items stay credited. fromCallable
     * delivers that exception to subscribers as an error.
     */
    private fun updateAll(items: List<Item>) = items.forEach(this::updateItem)

    /**
     * An item whose type no updater accepts is skipped without error. If several updaters accept a
     * type, only the first in list order runs.
     */
    private fun updateItem(item: Item) = updaters.find { it.canUpdate(item.type) }?.update(item)
}

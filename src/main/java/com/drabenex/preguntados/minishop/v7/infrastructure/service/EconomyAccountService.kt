package com.drabenex.preguntados.minishop.v7.infrastructure.service

import com.drabenex.preguntados.minishop.v7.core.domain.Item
import com.drabenex.preguntados.minishop.v7.core.service.AccountService
import com.drabenex.preguntados.minishop.v7.infrastructure.service.account.ItemUpdater
import ht.b_2

internal class EconomyAccountService(private val updaters: List<ItemUpdater>) : AccountService {

    /**
     * Items are credited in list order when the returned b_2 runs.
     */
    override fun creditItems(items: List<Item>): b_2 = b_2.B { updateAll(items) }

    private fun updateAll(items: List<Item>) = items.forEach(this::updateItem)

    /**
     * The first updater that accepts the type wins; items with no matching updater are skipped.
     */
    private fun updateItem(item: Item) = updaters.find { it.canUpdate(item.type) }?.update(item)
}

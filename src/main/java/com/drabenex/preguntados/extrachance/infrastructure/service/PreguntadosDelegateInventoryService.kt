/*
 * Adapts the extra-chance inventory contract onto the game's inventory service. Each consume call
 * narrows the Long amount to Int, wraps it in a coin or credit resource, and returns the service's
 * Completable unchanged.
 */
package com.drabenex.preguntados.extrachance.infrastructure.service

import com.drabenex.extrachance.core.service.ExtraChanceInventoryService
import com.drabenex.preguntados.economy.core.domain.model.Credits
import com.drabenex.preguntados.model.inventory.core.domain.InventoryResourceFactory
import com.drabenex.preguntados.model.inventory.core.service.InventoryService
import io.reactivex.rxjava3.core.Completable

class PreguntadosDelegateInventoryService(private val inventoryService: InventoryService) : ExtraChanceInventoryService {

    override fun consumeCoins(amount: Long): Completable = inventoryService.consume(InventoryResourceFactory.forCoins(amount.toInt()))

    /**
     * Unlike coins, credits go through a Credits value before the resource is built.
     */
    override fun consumeCredits(amount: Long): Completable =
        inventoryService.consume(InventoryResourceFactory.forCredits(Credits(amount.toInt())))
}

/*
 * Buys a card with currency. The price is first checked against the balance that EconomyService
 * reports. CardService then makes the purchase, and on success the price is deducted, the received
 * item is stored and both events are tracked. Every outcome reaches the caller as a Single,
 * including errors.
 */
package com.drabenex.preguntados.pet.customization.core.action

import com.drabenex.preguntados.pet.core.domain.Price
import com.drabenex.preguntados.pet.core.exception.NotEnoughCurrencyToPurchaseException
import com.drabenex.preguntados.pet.core.service.EconomyPrice
import com.drabenex.preguntados.pet.core.service.EconomyService
import com.drabenex.preguntados.pet.customization.core.analytics.PetCustomizationTracker
import com.drabenex.preguntados.pet.customization.core.domain.Item
import com.drabenex.preguntados.pet.customization.core.exception.PurchaseCardException
import com.drabenex.preguntados.pet.customization.core.repository.ItemRepository
import com.drabenex.preguntados.pet.customization.core.service.CardService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class PurchaseCard(
    private val purchaseService: CardService,
    private val itemsRepository: ItemRepository,
    private val economyService: EconomyService,
    private val analytics: PetCustomizationTracker
) {
    /**
     * The balance check runs when invoke is called, not when the Single is subscribed. If it
     * fails, CardService is never called, and this exception is not remapped by
     * PurchaseCardErrorMapper.
     */
    operator fun invoke(cardPrice: Price): Single<Item> =
        if (canAfford(cardPrice)) purchaseAndProcessResult(cardPrice)
        else Single.error(NotEnoughCurrencyToPurchaseException())

    /**
     * The success steps run in order: deduct the price, store the emitted item, then track. The
     * mapper sits after them, so an exception thrown by any of these steps also ends as
     * PurchaseCardException.
     */
    private fun purchaseAndProcessResult(cardPrice: Price): Single<Item> =
        purchaseService
            .purchase()
            .doOnSuccess { discountPrice(cardPrice) }
            .doOnSuccess { itemsRepository.update(it) }
            .doOnSuccess { analytics.trackBuyCard(cardPrice) }
            .doOnSuccess { analytics.trackNewCardReceived(it) }
            .onErrorResumeNext(PurchaseCardErrorMapper())

    private fun discountPrice(price: Price) = with(price) {
        economyService.discount(EconomyPrice(currencyType, amount))
    }

    /**
     * An equal balance is enough: a balance of 10 against a price of 10 passes.
     */
    private fun canAfford(price: Price) = with(price) {
        economyService.findAmount(currencyType) >= amount
    }

    // Any failure of the purchase is reported as a PurchaseCardException.
    private class PurchaseCardErrorMapper : Function<Throwable, SingleSource<out Item>> {
        override fun apply(t: Throwable) = Single.error<Item>(PurchaseCardException())
    }
}

/*
 * Buys food in three steps: it checks the local balance for the given price, asks PurchaseService
 * to buy, and on success deducts the price locally and stores the returned Status. If the price is
 * unaffordable, the Completable fails with NotEnoughCurrencyToPurchaseException and the purchase
 * Single is never subscribed.
 */
package com.drabenex.preguntados.pet.core.action.economy

import com.drabenex.preguntados.pet.core.domain.FoodPrice
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.exception.NotEnoughCurrencyToPurchaseException
import com.drabenex.preguntados.pet.core.service.EconomyPrice
import com.drabenex.preguntados.pet.core.service.EconomyService
import com.drabenex.preguntados.pet.core.service.PurchaseService
import com.drabenex.preguntados.pet.core.service.UpdateStatusService

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class PurchaseFood(private val purchaseService: PurchaseService,
                   private val economyService: EconomyService,
                   private val updateStatusService: UpdateStatusService) {

    operator fun invoke(price: FoodPrice): Completable {
        // canAfford and purchaseAndDiscount both run now, when invoke is called, so the balance is
        // read at that moment. Only subscribing is deferred. ignoreElement drops the Status after
        // doOnSuccess has stored it.
        return ensureAffordable(price).andThen(purchaseAndDiscount(price)).ignoreElement()
    }

    fun ensureAffordable(price: FoodPrice): Completable {
        return if (canAfford(price)) {
            Completable.complete()
        } else {
            Completable.error(NotEnoughCurrencyToPurchaseException())
        }
    }

    fun canAfford(price: FoodPrice): Boolean {
        return economyService.findAmount(price.currencyType) >= price.amount
    }

    fun purchaseAndDiscount(price: FoodPrice): Single<Status> {
        return purchaseService.purchaseFood()
                .doOnSuccess { status: Status ->
                    economyService.discount(EconomyPrice(price.currencyType, price.amount))
                    // The discount comes before the status update. An exception in either step
                    // becomes an error downstream.
                    updateStatusService.update(status)
                }
                .onErrorResumeNext(PurchaseFoodErrorFallback)
    }

}

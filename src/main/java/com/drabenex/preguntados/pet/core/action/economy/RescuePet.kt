/*
 * Rescues a pet: it checks the local balance against the given Price, calls
 * PurchaseService.purchaseRescue, then on success deducts the price locally and stores the
 * returned Status. A shortfall fails with NotEnoughCurrencyToPurchaseException, and the rescue
 * Single is not subscribed.
 */
package com.drabenex.preguntados.pet.core.action.economy

import com.drabenex.preguntados.pet.core.domain.Price
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.exception.NotEnoughCurrencyToPurchaseException
import com.drabenex.preguntados.pet.core.service.EconomyPrice
import com.drabenex.preguntados.pet.core.service.EconomyService
import com.drabenex.preguntados.pet.core.service.PurchaseService
import com.drabenex.preguntados.pet.core.service.UpdateStatusService

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class RescuePet(private val purchaseService: PurchaseService,
                private val economyService: EconomyService,
                private val updateStatusService: UpdateStatusService) {

    operator fun invoke(price: Price): Completable {
        // canAfford runs and the rescue Single is built at invoke time, so a balance change before
        // subscription is not seen. ignoreElement drops the already-stored Status.
        return ensureAffordable(price).andThen(purchaseAndDiscount(price)).ignoreElement()
    }

    fun ensureAffordable(price: Price): Completable {
        return if (canAfford(price)) {
            Completable.complete()
        } else {
            Completable.error(NotEnoughCurrencyToPurchaseException())
        }
    }

    fun canAfford(price: Price): Boolean {
        return economyService.findAmount(price.currencyType) >= price.amount
    }

    fun purchaseAndDiscount(price: Price): Single<Status> {
        return purchaseService.purchaseRescue()
                .doOnSuccess { status: Status ->
                    economyService.discount(EconomyPrice(price.currencyType, price.amount))
                    // The discount runs first, then the update. If the discount throws, the update
                    // is skipped.
                    updateStatusService.update(status)
                }
                .onErrorResumeNext(RescuePetErrorFallback)
    }

}

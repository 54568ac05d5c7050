/*
 * Consumes a purchase through the API service first.
 */
package com.drabenex.billing.core.domain.action

import com.drabenex.billing.core.domain.model.BillingPurchase
import com.drabenex.billing.core.domain.service.BillingService
import io.reactivex.rxjava3.core.Completable

class ConsumePurchase(
    private val apiService: BillingService,
    private val storeService: BillingService
) {
    /**
     * The store consume is deferred until the API consume completes, so an API error means the
     * store is never asked to consume.
     */
    operator fun invoke(purchase: BillingPurchase): Completable =
        apiService.consume(purchase).andThen(Completable.defer { storeService.consume(purchase) })
}

/*
 * Acknowledges a purchase with the API service first.
 */
package com.drabenex.billing.core.domain.action

import com.drabenex.billing.core.domain.model.BillingPurchase
import com.drabenex.billing.core.domain.service.BillingService
import io.reactivex.rxjava3.core.Completable

class AcknowledgeSubscription(
    private val apiService: BillingService,
    private val storeService: BillingService
) {
    /**
     * The store acknowledgement is deferred, so it runs only after the API acknowledgement
     * completes, and an API error skips it.
     */
    operator fun invoke(purchase: BillingPurchase): Completable =
        apiService.acknowledge(purchase).andThen(Completable.defer { storeService.acknowledge(purchase) })
}

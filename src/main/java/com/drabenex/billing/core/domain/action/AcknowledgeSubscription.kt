package com.drabenex.billing.core.domain.action

import com.drabenex.billing.core.domain.model.BillingPurchase
import com.drabenex.billing.core.domain.service.BillingService
import ht.b_2

class AcknowledgeSubscription(
    private val apiService: BillingService,
    private val storeService: BillingService
) {
    /**
     * apiService.acknowledge is called now; storeService.acknowledge only when the lambda is
     * invoked.
     */
    operator fun invoke(purchase: BillingPurchase): b_2 =
        apiService.acknowledge(purchase).d(b_2.n { storeService.acknowledge(purchase) })
}

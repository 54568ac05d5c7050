package com.drabenex.billing.core.domain.action

import com.drabenex.billing.core.domain.model.BillingPurchase
import com.drabenex.billing.core.domain.service.BillingService
import ht.b_2

class ConsumePurchase(
    private val apiService: BillingService,
    private val storeService: BillingService
) {
    /**
     * apiService.consume is called now; storeService.consume only when the lambda is invoked.
     */
    operator fun invoke(purchase: BillingPurchase): b_2 =
        apiService.consume(purchase).d(b_2.n { storeService.consume(purchase) })
}

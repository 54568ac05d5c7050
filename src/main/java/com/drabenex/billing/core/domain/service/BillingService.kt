/*
 * Declares the two operations on a purchase, acknowledge and consume, each returned as a deferred
 * Completable.
 */
package com.drabenex.billing.core.domain.service

import com.drabenex.billing.core.domain.model.BillingPurchase
import io.reactivex.rxjava3.core.Completable

interface BillingService {

    fun acknowledge(purchase: BillingPurchase): Completable

    fun consume(purchase: BillingPurchase): Completable

}

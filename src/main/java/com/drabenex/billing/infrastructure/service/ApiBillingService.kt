/*
 * Backend-side BillingService. Each operation posts the purchase to APIBillingClient under the id
 * from userProvider and turns any failure into a domain exception. Acknowledge goes through
 * subscription verification and drops the response, while consume goes through the post-purchase
 * call. The two nested objects are the onErrorResumeNext functions that do the swapping.
 */
package com.drabenex.billing.infrastructure.service

import com.drabenex.billing.core.domain.exception.acknowledge.AcknowledgeApiFailedException
import com.drabenex.billing.core.domain.exception.consume.ConsumeApiFailedException
import com.drabenex.billing.core.domain.model.BillingPurchase
import com.drabenex.billing.core.domain.service.BillingService
import com.drabenex.billing.infrastructure.extensions.asSubscriptionTransaction
import com.drabenex.billing.infrastructure.extensions.asTransaction
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

class ApiBillingService(
    private val userProvider: () -> Long,
    private val client: APIBillingClient
) : BillingService {

    /**
     * userProvider is invoked when acknowledge is called, not on subscription, so the user id is
     * fixed for the returned Completable even if it is subscribed later.
     */
    override fun acknowledge(purchase: BillingPurchase): Completable =
        client.validateSubscription(
            userProvider.invoke(),
            purchase.asSubscriptionTransaction()
        ).ignoreElement()
            .onErrorResumeNext(AcknowledgeFailureMapper)

    object AcknowledgeFailureMapper : Function<Throwable, CompletableSource> {

        // Whatever the incoming error, subscribers receive a new AcknowledgeApiFailedException
        // instead, so the original cause does not reach them.
        override fun apply(throwable: Throwable): CompletableSource = toAcknowledgeFailure(throwable)

        private fun toAcknowledgeFailure(throwable: Throwable): CompletableSource =
            Completable.error(AcknowledgeApiFailedException())

    }

    override fun consume(purchase: BillingPurchase): Completable =
        client.consumePurchase(
            userProvider.invoke(),
            purchase.asTransaction()
        ).onErrorResumeNext(ConsumeFailureMapper)

    object ConsumeFailureMapper : Function<Throwable, CompletableSource> {

        override fun apply(throwable: Throwable): CompletableSource = toConsumeFailure(throwable)

        // The incoming throwable is discarded and replaced by a ConsumeApiFailedException
        private fun toConsumeFailure(throwable: Throwable): CompletableSource =
            Completable.defer {
                // defer builds the exception only when the resumed Completable is subscribed,
                // giving one new instance per subscription.
                Completable.error(createConsumeFailure())
            }

        private fun createConsumeFailure(): Throwable = ConsumeApiFailedException()

    }

}

/*
 * Store-side BillingService that runs acknowledge and consume against the Play Billing client
 * obtained from clientRepository. Each call wraps the library's callback API in Completable.create
 * and hands the emitter to the callback. The companion functions receive the service instance
 * explicitly to reach its private helpers, and emitResult then completes or fails the emitter. The
 * product type passed to emitResult only selects which exception a failure becomes: SUBSCRIPTION
 * for acknowledge and IN_APP for consume.
 */
package com.drabenex.billing.infrastructure.service

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.drabenex.billing.core.domain.exception.acknowledge.AcknowledgeStoreFailedException
import com.drabenex.billing.core.domain.exception.consume.ConsumeStoreFailedException
import com.drabenex.billing.core.domain.model.BillingPurchase
import com.drabenex.billing.core.domain.model.ProductType
import com.drabenex.billing.core.domain.service.BillingService
import com.drabenex.billing.infrastructure.extensions.hasSucceed
import com.drabenex.billing.infrastructure.repository.ClientRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter

class StoreBillingService(private val clientRepository: ClientRepository) : BillingService {

    /**
     * Only the purchase token is sent to the store; the rest of BillingPurchase is not used here.
     */
    override fun acknowledge(purchase: BillingPurchase): Completable {
        return clientRepository.get()
            .flatMapCompletable { client ->
                acknowledgeCompletable(client, purchase.purchaseToken)
            }

    }

    override fun consume(purchase: BillingPurchase): Completable =
        clientRepository.get().flatMapCompletable { client ->
            consumeCompletable(client, purchase.purchaseToken)
        }

    /**
     * The Completable stays pending until the store calls back, and the captured emitter is the
     * only link between that callback and the subscriber.
     */
    private fun acknowledgeCompletable(client: BillingClient, token: String) =
        Completable.create { emitter ->
            acknowledgePurchase(token, client, this, emitter)
        }


    private fun consumeCompletable(client: BillingClient, token: String) =
        Completable.create { emitter ->
            consumeAsync(client, this, token, emitter)
        }

    companion object {
        private fun onAcknowledgeResult(
            service: StoreBillingService,
            emitter: CompletableEmitter,
            result: BillingResult
        ) {
            service.emitResult(emitter, result, ProductType.SUBSCRIPTION)
        }

        private fun acknowledgePurchase(
            token: String,
            client: BillingClient,
            service: StoreBillingService,
            emitter: CompletableEmitter
        ) {
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(token)
                .build()

            // The lambda runs when the store answers and carries the emitter created in
            // acknowledgeCompletable, so the result lands on that Completable.
            client.acknowledgePurchase(
                params
            ) { result -> onAcknowledgeResult(service, emitter, result) }
        }

        private fun onConsumeResult(
            service: StoreBillingService,
            emitter: CompletableEmitter,
            result: BillingResult,
            purchaseToken: String
        ) {
            // IN_APP makes a failed consume surface as ConsumeStoreFailedException rather than the
            // acknowledge exception.
            service.emitResult(emitter, result, ProductType.IN_APP)
        }

        private fun consumeAsync(
            client: BillingClient,
            service: StoreBillingService,
            token: String,
            emitter: CompletableEmitter
        ) {

            client.consumeAsync(service.buildConsumeParams(token)
            ) { result, purchaseToken -> onConsumeResult(service, emitter, result, purchaseToken) }
        }
    }

    private fun buildConsumeParams(token: String): ConsumeParams {
        return ConsumeParams.newBuilder()
            .setPurchaseToken(token)
            .build()
    }

    private fun emitResult(
        emitter: CompletableEmitter,
        result: BillingResult,
        type: ProductType
    ) {
        // Each callback ends the Completable with one terminal signal: completion on success,
        // otherwise the failure built for the given type.
        if (result.hasSucceed()) {
            emitter.onComplete()
        } else {
            emitter.onError(buildFailure(result, type))
        }
    }

    /**
     * Both messages share the form "code - debug message", so a result with code 7 and debug
     * message "owned" yields "7 - owned". Because the when is the return value, it must cover
     * every ProductType, so adding a type forces a new branch here.
     */
    private fun buildFailure(result: BillingResult, type: ProductType): Throwable {
        return when (type) {
            ProductType.IN_APP -> {
                ConsumeStoreFailedException("${result.responseCode} - ${result.debugMessage}")
            }
            ProductType.SUBSCRIPTION -> {
                AcknowledgeStoreFailedException("${result.responseCode} - ${result.debugMessage}")
            }
        }
    }
}

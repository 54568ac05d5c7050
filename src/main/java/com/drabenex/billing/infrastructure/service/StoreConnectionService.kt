/*
 * Owns the store client's lifecycle and turns its callbacks into events on two Rx subjects.
 * initialize builds a client with a purchase listener and stores it through clientRepository.put,
 * while connect takes a client from clientRepository.get and starts the store connection.
 * Connection changes go to connectionPublisher as Connected or Disconnected. Purchase updates go
 * to purchasePublisher, either as one PurchaseEvent per qualifying purchase or as a single state
 * event for any other response code. Companion functions take the service explicitly to reach its
 * private fields and helpers.
 */
package com.drabenex.billing.infrastructure.service

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.drabenex.billing.core.domain.event.ConnectionEvent
import com.drabenex.billing.core.domain.event.ConnectionEventState
import com.drabenex.billing.core.domain.event.PurchaseEvent
import com.drabenex.billing.core.domain.event.PurchaseState
import com.drabenex.billing.core.domain.service.ConnectionService
import com.drabenex.billing.infrastructure.extensions.hasSucceed
import com.drabenex.billing.infrastructure.extensions.toBillingPurchase
import com.drabenex.billing.infrastructure.repository.ClientRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

class StoreConnectionService(
    private val context: Context,
    private val clientRepository: ClientRepository,
    private val connectionPublisher: Subject<ConnectionEvent>,
    private val purchasePublisher: PublishSubject<PurchaseEvent>
) : ConnectionService {

    /**
     * The returned Completable finishes only through the state listener created for this call,
     * once the store reports successful setup.
     */
    override fun connect(): Completable =
        clientRepository.get().flatMapCompletable { client ->
            connectCompletable(client)
        }

    private fun connectCompletable(client: BillingClient) =
        Completable.create { emitter -> startConnection(client, this, emitter) }

    /**
     * fromCallable defers building to subscription, so each subscription creates a new client and
     * stores it.
     */
    override fun initialize(): Completable =
        Single.fromCallable { createClient(this) }
            .flatMapCompletable { client -> clientRepository.put(client) }


    companion object {
        private fun startConnection(
            client: BillingClient,
            service: StoreConnectionService,
            emitter: CompletableEmitter
        ) {
            client.startConnection(withListener(service, emitter))
        }

        private fun createClient(service: StoreConnectionService): BillingClient {
            return service.buildClient(service.context)
        }

        private fun onPurchasesUpdated(
            service: StoreConnectionService,
            result: BillingResult,
            purchases: MutableList<Purchase>?
        ) {
            // Only OK carries purchases. Each other named response code becomes a single
            // PurchaseEvent with its own PurchaseState and no purchase, and any code not listed
            // falls to UnknownError.
            when (result.responseCode) {
                BillingResponseCode.OK -> {
                    service.emitPurchases(purchases)
                }
                // Cancellation by the user gets its own Canceled state, so listeners can tell it
                // apart from the failure codes below.
                BillingResponseCode.USER_CANCELED -> {
                    service.purchasePublisher.onNext(
                        PurchaseEvent(
                            state = PurchaseState.Canceled
                        )
                    )
                }
                BillingResponseCode.SERVICE_DISCONNECTED -> {
                    service.purchasePublisher.onNext(
                        PurchaseEvent(
                            state = PurchaseState.PlayStoreNotConnected
                        )
                    )
                }
                BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                    service.purchasePublisher.onNext(
                        PurchaseEvent(
                            state = PurchaseState.FeatureNotSupported
                        )
                    )
                }
                BillingResponseCode.SERVICE_TIMEOUT -> {
                    service.purchasePublisher.onNext(
                        PurchaseEvent(
                            state = PurchaseState.TimeOut
                        )
                    )
                }
                BillingResponseCode.SERVICE_UNAVAILABLE -> {
                    service.purchasePublisher.onNext(
                        PurchaseEvent(
                            state = PurchaseState.NetworkIsDown
                        )
                    )
                }
                BillingResponseCode.BILLING_UNAVAILABLE -> {
                    service.purchasePublisher.onNext(
                        PurchaseEvent(
                            state = PurchaseState.UnsupportedBilling
                        )
                    )
                }
                BillingResponseCode.ITEM_UNAVAILABLE -> {
                    service.purchasePublisher.onNext(
                        PurchaseEvent(
                            state = PurchaseState.ProductNotAvailable
                        )
                    )
                }
                BillingResponseCode.DEVELOPER_ERROR -> {
                    service.purchasePublisher.onNext(
                        PurchaseEvent(
                            state = PurchaseState.InvalidArguments
                        )
                    )
                }
                BillingResponseCode.ERROR -> {
                    service.purchasePublisher.onNext(
                        PurchaseEvent(
                            state = PurchaseState.BillingApiError
                        )
                    )
                }
                // An already owned item is reported without any purchase attached; the owned
                // purchase itself is not looked up here.
                BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    service.purchasePublisher.onNext(
                        PurchaseEvent(
                            state = PurchaseState.ItemAlreadyOwned
                        )
                    )
                }
                else -> {
                    service.purchasePublisher.onNext(
                        PurchaseEvent(
                            state = PurchaseState.UnknownError
                        )
                    )
                }
            }
        }

        private fun withListener(
            service: StoreConnectionService,
            emitter: CompletableEmitter
        ): BillingClientStateListener {
            // A new listener is made for each connect call and bound to that call's emitter; a
            // disconnection is only published and does not touch the emitter.
            return object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    service.connectionPublisher.onNext(
                        ConnectionEvent(
                            ConnectionEventState.Disconnected
                        )
                    )
                }

                /**
                 * On success, connectionPublisher subscribers see Connected before connect
                 * completes, because the event is sent before onComplete.
                 */
                override fun onBillingSetupFinished(result: BillingResult) {
                    if (result.hasSucceed()) {
                        service.connectionPublisher.onNext(
                            ConnectionEvent(
                                ConnectionEventState.Connected
                            )
                        )
                        emitter.onComplete()
                    }
                }
            }
        }
    }

    /**
     * A null list sends nothing. Of the rest, only purchases in the PURCHASED state that are not
     * yet acknowledged become Purchased events, each carrying its converted BillingPurchase. For
     * example, a list with one pending, one acknowledged and one new purchase emits a single
     * event.
     */
    private fun emitPurchases(
        purchases: MutableList<Purchase>?
    ) {
        purchases?.filter { purchase ->
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED
        }?.filterNot { purchase ->
            purchase.isAcknowledged
        }?.map { purchase ->
            PurchaseEvent(
                state = PurchaseState.Purchased, purchase = purchase.toBillingPurchase()
            )
        }?.forEach { event ->
            purchasePublisher.onNext(event)
        }
    }

    /**
     * The purchase listener is attached at build time, so it receives this client's purchase
     * results for the client's whole lifetime, independent of connect.
     */
    private fun buildClient(context: Context): BillingClient {
        return BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(createPurchaseListener())
            .build()
    }

    private fun createPurchaseListener(): PurchasesUpdatedListener {
        // The SAM-constructed listener captures this service, so onPurchasesUpdated can publish on
        // its purchasePublisher.
        return PurchasesUpdatedListener { result, purchases ->
            onPurchasesUpdated(
                this,
                result,
                purchases
            )
        }
    }

}

/*
 * Drives PurchaseProduct and VerifyPendingPurchases against hand-written services that each append
 * a label to one shared calls list, so each test checks both which calls happened and their order.
 * A purchase is launched through the products service, and its outcome then arrives as a
 * PurchaseEvent on a PublishSubject. In-app products are consumed and subscriptions acknowledged,
 * each by the API service first and then by the store service. Each kind of failure ends the
 * returned Completable with its own error, and pending purchases found at verification are settled
 * by product type and reported to the tracker.
 */
package com.drabenex.billing

import com.drabenex.billing.core.domain.action.AcknowledgeSubscription
import com.drabenex.billing.core.domain.action.ConsumePurchase
import com.drabenex.billing.core.domain.action.PurchaseProduct
import com.drabenex.billing.core.domain.action.processor.VerifyPendingPurchases
import com.drabenex.billing.core.domain.event.ConnectionEvent
import com.drabenex.billing.core.domain.event.PurchaseEvent
import com.drabenex.billing.core.domain.event.PurchaseState
import com.drabenex.billing.core.domain.exception.purchase.MissingPurchaseDataException
import com.drabenex.billing.core.domain.exception.purchase.PurchaseCanceledException
import com.drabenex.billing.core.domain.exception.purchase.PurchaseException
import com.drabenex.billing.core.domain.exception.register.UnknownBillingProductException
import com.drabenex.billing.core.domain.model.BillingPurchase
import com.drabenex.billing.core.domain.model.ProductPrice
import com.drabenex.billing.core.domain.model.ProductType
import com.drabenex.billing.core.domain.service.BillingService
import com.drabenex.billing.core.domain.service.BillingTracker
import com.drabenex.billing.core.domain.service.ProductsService
import com.drabenex.billing.core.domain.service.TogglesService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class PurchaseProductTest {

    /**
     * Every fake below writes to this list, and the expected lists in the tests are compared with
     * it directly.
     */
    private val calls = mutableListOf<String>()
    private val events = PublishSubject.create<PurchaseEvent>()
    /**
     * coins keeps the default product type and vip is a subscription; the tests expect the first
     * to be consumed and the second acknowledged, and they treat any id outside this map as
     * unknown.
     */
    private val products = mapOf(
        "coins" to ProductPrice(0.99f, "US$ 0.99", "USD"),
        "vip" to ProductPrice(4.99f, "US$ 4.99", "USD", productType = ProductType.SUBSCRIPTION)
    )

    /**
     * Built twice, as "api" and "store", so the recorded order shows which service each settling
     * action calls first.
     */
    private fun service(name: String) = object : BillingService {
        override fun acknowledge(purchase: BillingPurchase) = Completable.fromAction { calls += "$name acknowledge" }
        override fun consume(purchase: BillingPurchase) = Completable.fromAction { calls += "$name consume" }
    }

    private val tracker = object : BillingTracker {
        override fun trackError(throwable: Throwable) { calls += "error" }
        override fun trackProductNotFoundError(productId: String, productIds: List<String>) { calls += "not found $productId" }
        override fun trackPendingProductsConsumed(productIds: List<String>) { calls += "pending $productIds" }
    }

    private val store = object : ProductsService {
        var pending: List<BillingPurchase> = emptyList()
        override fun getPendingProducts(): Maybe<List<BillingPurchase>> = Maybe.just(pending)
        override fun registerProducts(products: List<BillableProduct>) = Completable.complete()
        override fun getLocalizedPrice(productId: String): Maybe<String> = Maybe.empty()
        // Availability is just membership in the products map, so "gems" is reported unavailable.
        override fun isAvailable(productId: String): Single<Boolean> = Single.just(productId in products)
        override fun purchase(productId: String) = Completable.fromAction { calls += "launch $productId" }
        override fun findProductIdsLoaded(): Single<List<String>> = Single.just(products.keys.toList())
        override fun areProductsLoaded(): Single<Boolean> = Single.just(true)
        // Maybe.fromCallable completes empty when the callable returns null, so an id outside the
        // map has no store price.
        override fun getStorePrice(productId: String): Maybe<ProductPrice> = Maybe.fromCallable { products[productId] }
    }

    private val consume = ConsumePurchase(service("api"), service("store"))
    private val acknowledge = AcknowledgeSubscription(service("api"), service("store"))

    private fun purchase(trackNotFound: Boolean = false) = PurchaseProduct(
        consume, acknowledge, events, store, tracker,
        object : TogglesService { override fun isProductNotFoundTrackEnabled() = trackNotFound }
    )

    /**
     * The defaults describe a fresh purchase: one SKU, not yet acknowledged and in PURCHASED
     * state.
     */
    private fun bought(sku: String, acknowledged: Boolean = false, state: BillingPurchase.PurchaseState = BillingPurchase.PurchaseState.PURCHASED) =
        BillingPurchase(listOf(sku), "token", "{}", "sig", acknowledged, state)

    /**
     * Subscribes first and only then emits the event, because a PublishSubject drops items sent
     * before anyone subscribes. A null event is for purchases that must fail without one. The
     * latch is released on completion or on error, and the 5 s await makes a purchase that never
     * ends fail the test instead of hanging it. Returns the error, or null on success.
     */
    private fun buy(product: String, event: PurchaseEvent?, trackNotFound: Boolean = false): Throwable? {
        var error: Throwable? = null
        val done = CountDownLatch(1)
        purchase(trackNotFound)(product).subscribe({ done.countDown() }, { error = it; done.countDown() })
        event?.let { events.onNext(it) }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        return error
    }

    @Test
    fun purchaseOfInAppProductIsConsumedAndSubscriptionIsAcknowledged() {
        assertEquals(null, buy("coins", PurchaseEvent(PurchaseState.Purchased, bought("coins"))))
        // The launch comes first, then the API call before the store call.
        assertEquals(listOf("launch coins", "api consume", "store consume"), calls)

        calls.clear()
        assertEquals(null, buy("vip", PurchaseEvent(PurchaseState.Purchased, bought("vip"))))
        assertEquals(listOf("launch vip", "api acknowledge", "store acknowledge"), calls)
    }

    @Test
    fun alreadyAcknowledgedPurchaseCompletesWithoutStoreCalls() {
        // An already acknowledged purchase is neither consumed nor acknowledged again.
        assertEquals(null, buy("coins", PurchaseEvent(PurchaseState.Purchased, bought("coins", acknowledged = true))))
        assertEquals(listOf("launch coins"), calls)
    }

    @Test
    fun failedPurchasesEndWithTheirOwnErrors() {
        // gems is not in the products map. With not-found tracking switched on, the tracker
        // records it, and the calls list holds no launch entry.
        val unknown = buy("gems", null, trackNotFound = true)
        assertTrue(unknown is UnknownBillingProductException)
        assertEquals(listOf("not found gems"), calls)

        assertTrue(buy("coins", PurchaseEvent(PurchaseState.Canceled)) is PurchaseCanceledException)
        // A purchased event for vip during a coins purchase does not match the product and fails
        // with MissingPurchaseDataException.
        assertTrue(buy("coins", PurchaseEvent(PurchaseState.Purchased, bought("vip"))) is MissingPurchaseDataException)
        assertEquals("TimeOut", buy("coins", PurchaseEvent(PurchaseState.TimeOut))?.message)
        // A purchase still in PENDING state ends with an error whose type is not checked.
        assertTrue(buy("coins", PurchaseEvent(PurchaseState.Purchased, bought("coins", state = BillingPurchase.PurchaseState.PENDING))) != null)
        // None of the failures above reached consume on either service.
        assertTrue(calls.none { it.endsWith("consume") })
    }

    @Test
    fun pendingPurchasesAreSettledByTypeAndTracked() {
        // Four cases: a new coins purchase, a new vip purchase, an acknowledged coins purchase and
        // a coins purchase still PENDING. Only the first two produce calls.
        store.pending = listOf(
            bought("coins"),
            bought("vip"),
            bought("coins", acknowledged = true),
            bought("coins", state = BillingPurchase.PurchaseState.PENDING)
        )
        // Nothing is ever sent on the connection subject; the test calls verifyAllPending
        // directly.
        val verify = VerifyPendingPurchases(
            PublishSubject.create<ConnectionEvent>(), store, events, consume, acknowledge, tracker
        )
        // blockingAwait with a timeout returns false if the Completable has not completed within 5
        // s, and it rethrows any error.
        assertTrue(verify.verifyAllPending().blockingAwait(5, TimeUnit.SECONDS))
        // Each settled purchase is followed by its own tracker report, so coins and vip are
        // reported in separate lists.
        assertEquals(
            listOf(
                "api consume", "store consume", "pending [coins]",
                "api acknowledge", "store acknowledge", "pending [vip]"
            ),
            calls
        )
    }
}

/*
 * Runs PurchaseProduct through a helper that builds a fresh action for each call, hands it its
 * purchase events as a cold Observable and returns the first error or null. The store and API
 * fakes append to calls, so the tests check both what was done and in which order.
 * GetLocalizedPrice is checked against the same Products fake.
 */
package com.drabenex.billingv2

import com.drabenex.billingv2.core.domain.action.ConsumePurchase
import com.drabenex.billingv2.core.domain.action.GetLocalizedPrice
import com.drabenex.billingv2.core.domain.action.PurchaseProduct
import com.drabenex.billingv2.core.domain.event.PurchaseEvent
import com.drabenex.billingv2.core.domain.event.PurchaseState
import com.drabenex.billingv2.core.domain.exception.purchase.MissingPurchaseDataException
import com.drabenex.billingv2.core.domain.exception.purchase.PurchaseCanceledException
import com.drabenex.billingv2.core.domain.exception.register.UnknownProductException
import com.drabenex.billingv2.core.domain.model.BillingPurchase
import com.drabenex.billingv2.core.domain.model.ProductPrice
import com.drabenex.billingv2.core.domain.service.BillingService
import com.drabenex.billingv2.core.domain.service.ProductsService
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.TimeUnit

/** The older billing module's purchase and price actions, with the store and the API as the test's own fakes. */
class PurchaseProductV2Test {

    private val calls = mutableListOf<String>()

    /**
     * available alone decides isAvailable for every product, and a null price makes
     * getLocalizedPrice complete empty. Pending purchases and store prices are always empty.
     */
    private inner class Products(private val available: Boolean, private val price: String? = null) : ProductsService {
        override fun getLocalizedPrice(product: String): Maybe<String> = if (price == null) Maybe.empty() else Maybe.just(price)
        override fun getPendingProducts(): Maybe<List<BillingPurchase>> = Maybe.empty()
        override fun getStorePrice(product: String): Maybe<ProductPrice> = Maybe.empty()
        override fun isAvailable(product: String): Single<Boolean> = Single.just(available)
        override fun purchase(product: String): Completable = Completable.fromAction { calls.add("purchase $product") }
        override fun registerProducts(products: List<String>): Completable = Completable.complete()
    }

    /**
     * Records the service name with the consumed SKU, for example "api gems_10".
     */
    private fun consumer(name: String) = object : BillingService {
        override fun consume(purchase: BillingPurchase): Completable = Completable.fromAction { calls.add("$name ${purchase.sku}") }
    }

    /**
     * Observable.fromArray replays the given events to each subscriber as it subscribes, so no
     * event is lost before the action listens; with no events, the stream just completes. The
     * TestObserver waits up to 5 s for completion or an error.
     */
    private fun purchase(product: String, available: Boolean, vararg events: PurchaseEvent): Throwable? {
        val action = PurchaseProduct(ConsumePurchase(consumer("api"), consumer("store")), Observable.fromArray(*events), Products(available))
        val observer = action.invoke(product).test()
        observer.awaitTerminalEvent(5, TimeUnit.SECONDS)
        return observer.errors().firstOrNull()
    }

    /**
     * The purchase carries the given SKU; a SKU that differs from the product being bought makes
     * the purchase fail.
     */
    private fun purchased(sku: String) = PurchaseEvent(PurchaseState.Purchased, BillingPurchase(sku, "token", "{}", "sig"))

    @Test
    fun purchaseIsRequestedThenConsumedByTheApiAndTheStore() {
        assertEquals(null, purchase("gems_10", true, purchased("gems_10")))
        assertEquals(listOf("purchase gems_10", "api gems_10", "store gems_10"), calls)
    }

    @Test
    fun failedPurchasesConsumeNothing() {
        // An unavailable product fails before the purchase is requested, so calls stays empty.
        assertEquals(UnknownProductException::class.java, purchase("gems_10", false)?.javaClass)
        assertEquals(emptyList<String>(), calls)
        assertEquals(PurchaseCanceledException::class.java, purchase("gems_10", true, PurchaseEvent(PurchaseState.Canceled, null))?.javaClass)
        assertEquals(MissingPurchaseDataException::class.java, purchase("gems_10", true, purchased("coins_5"))?.javaClass)
        // The cancel case and the SKU-mismatch case each requested the purchase once, yet neither
        // consumed it.
        assertEquals(listOf("purchase gems_10", "purchase gems_10"), calls)
    }

    @Test
    fun localizedPriceComesFromTheStoreOrFailsForAnUnknownProduct() {
        assertEquals("$1.99", GetLocalizedPrice(Products(true, "$1.99")).invoke("gems_10").blockingGet())
        // Without a store price the Maybe is empty, and the action ends with
        // UnknownProductException instead.
        val error = GetLocalizedPrice(Products(true)).invoke("gems_10").test().errors().single()
        assertEquals(UnknownProductException::class.java, error.javaClass)
    }
}

/*
 * Exercises the shop actions GetPrice and RegisterAllProductsIfNeeded against an
 * InMemoryProductRepository and hand-written BillingService and Tracker fakes. The billing fake
 * answers store prices from the storePrices map and reports products as loaded once register has
 * run, by setting the shared loaded flag. Both fakes append to the shared calls list, so tests can
 * assert which billing and tracking calls happened and in what order. Rx results are read with
 * blocking calls or TestObserver awaits, each bounded to five seconds.
 */
package com.drabenex.shop

import android.app.Activity
import android.content.Context
import com.drabenex.shop.core.action.GetPrice
import com.drabenex.shop.core.action.RegisterAllProductsIfNeeded
import com.drabenex.shop.core.domain.Price
import com.drabenex.shop.core.domain.Product
import com.drabenex.shop.core.domain.StorePrice
import com.drabenex.shop.core.domain.TrackEvent
import com.drabenex.shop.core.exception.UnknownShopProductException
import com.drabenex.shop.core.service.BillingService
import com.drabenex.shop.core.service.ProductService
import com.drabenex.shop.core.service.RegisterProductsService
import com.drabenex.shop.core.tracker.Tracker
import com.drabenex.shop.infrastructure.repository.InMemoryProductRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Locale
import java.util.concurrent.TimeUnit

class ShopActionsTest {

    /**
     * JUnit builds a new instance for each test method, so repository, calls, storePrices and
     * loaded start empty in every test.
     */
    private val repository = InMemoryProductRepository()
    private val calls = mutableListOf<String>()
    private val storePrices = mutableMapOf<String, StorePrice>()
    private var loaded = false

    private val billing = object : BillingService {
        override fun init(context: Context, forceReload: Boolean) = Completable.complete()
        override fun registerActivity(activity: Activity) = Completable.complete()
        override fun unregisterActivity(activity: Activity) = Completable.complete()
        // Completable.fromAction defers these side effects until subscription. The product ids are
        // recorded and loaded is set only when the returned Completable actually runs.
        override fun register(products: List<Product>) = Completable.fromAction {
            calls += "register ${products.map { it.id }}"
            loaded = true
        }
        override fun purchase(productId: String) = Completable.complete()
        override fun getStorePrice(productId: String): Single<StorePrice> =
            Single.fromCallable { storePrices[productId] ?: throw IllegalStateException("not in store") }
        override fun areProductsLoaded(): Single<Boolean> = Single.fromCallable { loaded }
        override fun getMarketName(): Single<String> = Single.just("GOOGLEPLAY")
        override fun getStoreName(): Single<String> = Single.just("googlePlay")
    }

    private val tracker = object : Tracker {
        override fun trackGetProductsError(error: Throwable) { calls += "products error ${error.message}" }
        override fun trackPurchase(event: TrackEvent) = Completable.complete()
        override fun trackPurchaseCanceled(productId: String, marketName: String, storeName: String) {}
        override fun trackPurchaseError(productId: String, marketName: String, storeName: String, error: Throwable) {}
        override fun trackRegisterProductError(error: Throwable) { calls += "register error" }
    }

    @Test
    fun priceComesFromTheStoreAndFallsBackToTheConfiguredOne() {
        repository.save(listOf(Product("coins", 1.99f, null), Product("gems", 2.5f, null))).blockingAwait()
        storePrices["coins"] = StorePrice(0.99f, "ARS 0,99", "ARS")
        val getPrice = GetPrice(repository, billing)

        // With a store price present, Price holds the configured 1.99 first, then the store's
        // 0.99, its formatted text and its currency.
        assertEquals(Price(1.99f, 0.99f, "ARS 0,99", "ARS"), getPrice("coins", "USD ").blockingGet())
        // The fallback text is the given prefix plus the configured price formatted to two
        // decimals in the default locale, e.g. "USD 2.50" in an English locale. The currency field
        // is expected as "USD", without the prefix's trailing space.
        val fallback = "USD " + String.format(Locale.getDefault(), "%.2f", 2.5f)
        assertEquals(Price(2.5f, 2.5f, fallback, "USD"), getPrice("gems", "USD ").blockingGet())

        // A product absent from the repository fails with UnknownShopProductException instead of
        // falling back.
        val unknown = getPrice("lives", "USD ").test()
        unknown.await(5, TimeUnit.SECONDS)
        unknown.assertError(UnknownShopProductException::class.java)
    }

    @Test
    fun productsAreFetchedSavedAndRegisteredOnlyWhileNotLoaded() {
        var fetches = 0
        val products = object : ProductService {
            override fun find(): Single<List<Product>> = Single.fromCallable {
                fetches++
                listOf(Product("coins", 1.99f, null), Product("vip", 4.99f, "SUBSCRIPTION"))
            }
        }
        val register = RegisterAllProductsIfNeeded(products, RegisterProductsService(repository, billing, tracker), tracker)

        // First run: nothing is loaded yet, so the products are fetched, saved in list order and
        // passed to billing register once.
        assertTrue(register().blockingAwait(5, TimeUnit.SECONDS))
        assertEquals(listOf("register [coins, vip]"), calls)
        assertEquals(listOf("coins", "vip"), repository.getAll().map { it.id })

        // The second run sees areProductsLoaded true, set by the first register, and must not call
        // find again, so fetches stays at 1.
        assertTrue(register().blockingAwait(5, TimeUnit.SECONDS))
        assertEquals(1, fetches)
    }

    @Test
    fun failedFetchIsTrackedAndReachesTheCaller() {
        val products = object : ProductService {
            override fun find(): Single<List<Product>> = Single.error(IllegalStateException("offline"))
        }
        val register = RegisterAllProductsIfNeeded(products, RegisterProductsService(repository, billing, tracker), tracker)

        // Single.error fails on subscription. The failure is expected to be tracked through
        // trackGetProductsError and still reach the subscriber, and calls holds no register entry.
        val observer = register().test()
        observer.await(5, TimeUnit.SECONDS)
        observer.assertError(IllegalStateException::class.java)
        assertEquals(listOf("products error offline"), calls)
    }
}

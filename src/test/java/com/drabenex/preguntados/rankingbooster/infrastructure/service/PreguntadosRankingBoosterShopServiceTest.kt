/*
 * Checks that the ranking booster's price and purchase both ask for the product list and end with
 * that list's error. The service reaches the products through the ProductsCache kept in
 * InstanceCache. So setUp flushes the cache and registers one over a backend whose findAll always
 * fails. tearDown flushes it again so this failing cache does not reach other tests.
 */
package com.drabenex.preguntados.rankingbooster.infrastructure.service

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache
import com.drabenex.preguntados.rankingbooster.domain.model.BoosterPromo
import com.drabenex.preguntados.shop.domain.model.Product
import com.drabenex.preguntados.shop.domain.repository.Products
import com.drabenex.preguntados.shop.infrastructure.repository.ProductsCache
import com.drabenex.preguntados.shop.infrastructure.repository.ShopProductsFilter
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class PreguntadosRankingBoosterShopServiceTest {

    private val failure = IllegalStateException("products unavailable")
    private val promo = BoosterPromo("booster_sku", 20, 3600L, 1.5f)
    /**
     * Counts findAll subscriptions; each test expects exactly one.
     */
    private var fetches = 0

    /** The backend product list: each fetch is counted and fails. */
    private val backend = object : Products {
        // defer runs the counter at subscription, so fetches counts requests actually made, not
        // Observables merely built.
        override fun findAll(): Observable<List<Product>> = Observable.defer {
            fetches++
            Observable.error<List<Product>>(failure)
        }
        // Every other lookup completes empty, so only findAll can produce the failure the tests
        // expect.
        override fun find(productId: String): Observable<Product> = Observable.empty()
        override fun findAllCoins(): Observable<List<Product>> = Observable.empty()
        override fun findAllCredits(): Observable<List<Product>> = Observable.empty()
        override fun findAllFeatures(): Observable<List<Product>> = Observable.empty()
        override fun findAllGems(): Observable<List<Product>> = Observable.empty()
        override fun findAllLives(): Observable<List<Product>> = Observable.empty()
        override fun findAllPiggyBanks(): Observable<List<Product>> = Observable.empty()
        override fun findAllRightAnswers(): Observable<List<Product>> = Observable.empty()
    }

    @Before
    fun setUp() {
        InstanceCache.flush()
        // Registered right after the flush, so the cache stored for ProductsCache is the one over
        // the failing backend.
        InstanceCache.instance(ProductsCache::class.java) { ProductsCache(backend, ShopProductsFilter()) }
    }

    @After
    fun tearDown() {
        InstanceCache.flush()
    }

    @Test
    fun priceAsksForTheProductListFirstAndEndsWithItsFailure() {
        PreguntadosRankingBoosterShopService().getPrice(promo).test()
            .assertError(failure)
            .assertNoValues()
        // A single fetch shows the failure is passed on without asking for the list a second time.
        assertEquals(1, fetches)
    }

    @Test
    fun purchaseAsksForTheProductListFirstAndEndsWithItsFailure() {
        PreguntadosRankingBoosterShopService().purchase(promo).test()
            .assertError(failure)
            .assertNotComplete()
        assertEquals(1, fetches)
    }
}

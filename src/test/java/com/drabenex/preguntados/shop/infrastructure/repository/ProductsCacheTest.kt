/*
 * Tests a caching layer over a Products source, with a fake backend that counts how often it is
 * actually queried. One test loads three products and reads piggy banks, gems and one id,
 * expecting a single backend request and each kind sorted from highest to lowest price. The other
 * serves an empty list and expects two requests for two reads, because an empty answer is not
 * kept, and expects a lookup of an absent id to fail on the stream with IndexOutOfBoundsException.
 */
package com.drabenex.preguntados.shop.infrastructure.repository

import com.drabenex.gamescommon.shop.dto.ProductDTO
import com.drabenex.preguntados.shop.domain.model.Product
import com.drabenex.preguntados.shop.domain.repository.Products
import com.google.gson.Gson
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test

class ProductsCacheTest {

    /**
     * Parsed from JSON with Gson so the DTO carries the app_item_type that each per-kind query
     * selects by; the third argument is a display price, "$2.0" for 2f.
     */
    private fun product(id: String, price: Float, appItemType: String): Product {
        val dto = Gson().fromJson(
            """{"product_id":"$id","price":$price,"type":"APP_ITEM","app_item_type":"$appItemType"}""",
            ProductDTO::class.java
        )
        return Product(id, dto, "$$price")
    }

    /** The backend's list, counting the requests made to it. */
    private class Backend(private val products: List<Product>) : Products {
        /**
         * Incremented inside fromCallable, so it counts subscriptions that ran rather than calls
         * to findAll.
         */
        var requests = 0
        override fun findAll(): Observable<List<Product>> = Observable.fromCallable { requests++; products }
        /**
         * Each other query throws as soon as it is called, so a passing test shows the cache
         * serves them from the findAll list alone.
         */
        override fun find(productId: String): Observable<Product> = throw UnsupportedOperationException()
        override fun findAllCoins(): Observable<List<Product>> = throw UnsupportedOperationException()
        override fun findAllCredits(): Observable<List<Product>> = throw UnsupportedOperationException()
        override fun findAllFeatures(): Observable<List<Product>> = throw UnsupportedOperationException()
        override fun findAllGems(): Observable<List<Product>> = throw UnsupportedOperationException()
        override fun findAllLives(): Observable<List<Product>> = throw UnsupportedOperationException()
        override fun findAllPiggyBanks(): Observable<List<Product>> = throw UnsupportedOperationException()
        override fun findAllRightAnswers(): Observable<List<Product>> = throw UnsupportedOperationException()
    }

    @Test
    fun `the backend is asked once, and each kind is served from the cache most expensive first`() {
        val backend = Backend(listOf(
            product("piggy_small", 2f, "PIGGY_BANK"),
            product("gems_10", 1f, "GEM"),
            product("piggy_big", 5f, "PIGGY_BANK")
        ))
        val cache = ProductsCache(backend, ShopProductsFilter())

        // piggy_big at 5 comes before piggy_small at 2, and gems_10 stays out of the piggy banks.
        assertEquals(listOf("piggy_big", "piggy_small"), cache.findAllPiggyBanks().blockingFirst().map { it.productId })
        assertEquals(listOf("gems_10"), cache.findAllGems().blockingFirst().map { it.productId })
        assertEquals("piggy_small", cache.find("piggy_small").blockingFirst().productId)
        // All three reads above share one backend request.
        assertEquals(1, backend.requests)
    }

    @Test
    fun `an empty answer is not kept, and an unknown id ends in an error`() {
        val backend = Backend(emptyList())
        val cache = ProductsCache(backend, ShopProductsFilter())

        // Both reads reach the backend, since the empty list is not stored.
        cache.findAll().blockingFirst()
        cache.findAll().blockingFirst()
        assertEquals(2, backend.requests)

        // The absent id fails as an error on the returned stream, which test() observes, rather
        // than as an exception thrown by find.
        cache.find("missing").test().assertError(IndexOutOfBoundsException::class.java)
    }
}

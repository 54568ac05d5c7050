/*
 * Tests ShopProductsFilter directly: filtering a product stream with the coin predicate keeps only
 * the three COIN_ITEM products and orders them by descending price, and looking up an id that no
 * product has throws IndexOutOfBoundsException.
 */
package com.drabenex.preguntados.shop.infrastructure.repository

import com.drabenex.gamescommon.shop.dto.ProductDTO
import com.drabenex.preguntados.shop.domain.model.Product
import com.google.gson.Gson
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test

class ShopProductsFilterTest {

    private fun product(id: String, price: Float, type: String, appItemType: String? = null): Product {
        // Without an appItemType the JSON has no app_item_type field at all, as for the COIN_ITEM
        // products.
        val appItem = appItemType?.let { ""","app_item_type":"$it"""" } ?: ""
        val dto = Gson().fromJson("""{"product_id":"$id","price":$price,"type":"$type"$appItem}""", ProductDTO::class.java)
        return Product(id, dto, "$$price")
    }

    /**
     * Out of price order and mixed with a GEM app item, so the expected result checks both the
     * filtering and the sort by price: 5, 3, then 1.
     */
    private val products = listOf(
        product("coins_small", 1.0f, "COIN_ITEM"),
        product("gems", 9.0f, "APP_ITEM", "GEM"),
        product("coins_big", 5.0f, "COIN_ITEM"),
        product("coins_mid", 3.0f, "COIN_ITEM")
    )

    @Test
    fun `only the products the predicate keeps come out, most expensive first`() {
        val coins = ShopProductsFilter()
            .filterProductsOrderedByPrice(Observable.just(products), CoinProductPredicate.INSTANCE)
            .blockingFirst()

        assertEquals(listOf("coins_big", "coins_mid", "coins_small"), coins.map { it.productId })
    }

    @Test(expected = IndexOutOfBoundsException::class)
    fun `an id that no product has fails the lookup`() {
        ShopProductsFilter().findProductById("missing", products)
    }
}

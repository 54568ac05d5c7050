/*
 * Checks that ItemViewFactory's multi-product item keeps the three highest-priced products of a
 * minishop and lists them by ascending price. The factory gets stub services: the asset service
 * throws on any lookup, the device reports Hdpi and language "en", and the discount localizer
 * returns its input unchanged.
 */
package com.drabenex.preguntados.minishop.v6.presentation.action

import com.drabenex.preguntados.minishop.core.domain.Asset
import com.drabenex.preguntados.minishop.core.service.AssetService
import com.drabenex.preguntados.minishop.v6.core.domain.Density
import com.drabenex.preguntados.minishop.v6.core.domain.Minishop
import com.drabenex.preguntados.minishop.v6.core.domain.MinishopType
import com.drabenex.preguntados.minishop.v6.core.domain.Price
import com.drabenex.preguntados.minishop.v6.core.domain.Product
import com.drabenex.preguntados.minishop.v6.core.domain.Segment
import com.drabenex.preguntados.minishop.v6.core.service.DeviceService
import com.drabenex.preguntados.minishop.v6.core.service.DiscountLocalizationService
import org.junit.Assert.assertEquals
import org.junit.Test

class ItemViewFactoryTest {

    /**
     * Every product has no items and a price whose value appears twice, with its text from
     * Kotlin's float formatting, so 5f gives "5.0".
     */
    private fun product(id: String, price: Float) = Product(id, emptyList(), null, Price(price, "$price", price))

    @Test
    fun `a multi-product minishop keeps its three most expensive products, cheapest first`() {
        val factory = ItemViewFactory(
            object : AssetService {
                override fun findFor(assetName: String): Asset = throw IllegalStateException(assetName)
            },
            object : DeviceService {
                override fun getDensity() = Density.Hdpi
                override fun getLanguage() = "en"
            },
            DiscountLocalizationService { it }
        )
        // The prices 5, 1, 3, 9 arrive unsorted, so the expected order has to come from sorting:
        // ascending 1, 3, 5, 9, after which the top three 3, 5, 9 stay and the 1 is dropped.
        val minishop = Minishop(
            MinishopType.MULTI_PRODUCT,
            listOf(product("five", 5f), product("one", 1f), product("three", 3f), product("nine", 9f)),
            Segment("default")
        )

        assertEquals(listOf("three", "five", "nine"), factory.multiProductItem(minishop, "CREDIT", 0).products.map { it.id })
    }
}

/*
 * Runs GetMinishop over a fixed shop catalogue and a RetrieveMiniShop that asks a main repository
 * first and a fallback one after. Configured products missing from the catalogue are dropped and
 * the rest are sorted by the shop's price. The fallback's segment name gets a suffix naming why
 * the main answer was not used. A config with no sold product ends in InvalidMiniShopException.
 */
package com.drabenex.preguntados.minishop.v8

import com.drabenex.preguntados.minishop.module.core.domain.ShopProduct
import com.drabenex.preguntados.minishop.module.core.service.ShopService
import com.drabenex.preguntados.minishop.v8.core.action.GetMinishop
import com.drabenex.preguntados.minishop.v8.core.domain.MinishopType
import com.drabenex.preguntados.minishop.v8.core.domain.design.Design
import com.drabenex.preguntados.minishop.v8.core.domain.exceptions.InvalidMiniShopException
import com.drabenex.preguntados.minishop.v8.core.domain.info.DiscountInfo
import com.drabenex.preguntados.minishop.v8.core.domain.info.MinishopInfo
import com.drabenex.preguntados.minishop.v8.core.domain.info.ProductInfo
import com.drabenex.preguntados.minishop.v8.core.domain.info.ProductItemInfo
import com.drabenex.preguntados.minishop.v8.core.repository.MiniShopRepository
import com.drabenex.preguntados.minishop.v8.core.service.DeviceService
import com.drabenex.preguntados.minishop.v8.core.service.RetrieveMiniShop
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.TimeoutException

class GetMinishopTest {

    /**
     * Only the id varies between products, so what is kept depends only on matching ids against
     * the catalogue.
     */
    private fun product(id: String) =
        ProductInfo(id, listOf(ProductItemInfo(300, "CREDIT", "300", "credits_xxs", "credit")), DiscountInfo.zero(), null, null)

    private fun info(segment: String, vararg ids: String) =
        MinishopInfo(MinishopType.MULTI_PRODUCT, ids.map { product(it) }, segment, null, Design("", null))

    private class Repository(private val answer: Maybe<MinishopInfo>) : MiniShopRepository {
        override fun get(trigger: String, language: String) = answer
    }

    /**
     * The catalogue lists prices 5, 1, 2 out of order, and "other" is sold but configured in no
     * minishop here.
     */
    private val shop = object : ShopService {
        override fun getProducts(): Single<List<ShopProduct>> = Single.just(listOf(
            ShopProduct("pack2", 5f, 5f, "$5"),
            ShopProduct("pack1", 1f, 1f, "$1"),
            ShopProduct("other", 2f, 2f, "$2")
        ))

        override fun purchase(productId: String, reference: String): Completable = Completable.complete()
    }

    /**
     * The default fallback holds pack1, which the shop sells.
     */
    private fun getMinishop(main: Maybe<MinishopInfo>, fallback: MinishopInfo = info("FALLBACK", "pack1")) =
        GetMinishop(shop, RetrieveMiniShop(Repository(main), Repository(Maybe.just(fallback)), object : DeviceService {
            override fun getLanguage() = "es"
        }))

    @Test
    fun `keeps the configured products that the shop sells, cheapest first`() {
        // Trace: pack2, missing, pack1 loses missing, then sorts by shop price 1 before 5, giving
        // pack1, pack2.
        val minishop = getMinishop(Maybe.just(info("A", "pack2", "missing", "pack1")))("RIGHT_ANSWER").blockingGet()!!

        assertEquals(listOf("pack1", "pack2"), minishop.products.map { it.id })
        assertEquals("A", minishop.segment.name)
        assertEquals("RIGHT_ANSWER", minishop.trigger)
    }

    @Test
    fun `falls back when the main repository has nothing or fails, telling why in the segment`() {
        assertEquals("FALLBACK-EMPTY", getMinishop(Maybe.empty())("CREDIT").blockingGet()!!.segment.name)
        // A TimeoutException gets its own suffix; the IllegalStateException falls under the
        // general error one.
        assertEquals("FALLBACK-TIMEOUT", getMinishop(Maybe.error(TimeoutException()))("CREDIT").blockingGet()!!.segment.name)
        assertEquals("FALLBACK-ERROR", getMinishop(Maybe.error(IllegalStateException()))("CREDIT").blockingGet()!!.segment.name)
    }

    @Test
    fun `fails when the shop sells none of the configured products`() {
        // The fallback, which holds a sold product, is not used here: an answer with nothing sold
        // is an error, not a reason to fall back.
        getMinishop(Maybe.just(info("A", "missing")))("CREDIT").test().assertError(InvalidMiniShopException::class.java)
    }
}

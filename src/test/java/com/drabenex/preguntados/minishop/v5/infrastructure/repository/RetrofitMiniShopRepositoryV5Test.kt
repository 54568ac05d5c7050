/*
 * Checks how the v5 repository turns the mini shop client's answer into domain info for user 42
 * and a trigger. The client fake logs each user-and-trigger request and returns a fixed Maybe.
 * Responses are built from a type, the segment "payers", 30 and a product list. A lower-case
 * discount type such as percent_off is expected to map to PERCENT_OFF, and a missing discount to
 * DiscountInfo.zero(). Every failure except TimeoutException, including an unknown minishop or
 * discount type, is expected to become MiniShopNotAvailableException.
 */
package com.drabenex.preguntados.minishop.v5.infrastructure.repository

import com.drabenex.preguntados.minishop.core.domain.MinishopType
import com.drabenex.preguntados.minishop.core.domain.MinishopUserProvider
import com.drabenex.preguntados.minishop.core.domain.info.DiscountInfo
import com.drabenex.preguntados.minishop.core.domain.info.DiscountType
import com.drabenex.preguntados.minishop.infrastructure.ItemResponse
import com.drabenex.preguntados.minishop.infrastructure.exceptions.MiniShopNotAvailableException
import com.drabenex.preguntados.minishop.v5.infrastructure.DiscountResponse
import com.drabenex.preguntados.minishop.v5.infrastructure.MiniShopClientV5
import com.drabenex.preguntados.minishop.v5.infrastructure.MinishopInfoResponseV5
import com.drabenex.preguntados.minishop.v5.infrastructure.ProductResponseV5
import io.reactivex.Maybe
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.TimeoutException

class RetrofitMiniShopRepositoryV5Test {

    private class Client(private val answer: Maybe<MinishopInfoResponseV5>) : MiniShopClientV5 {
        /**
         * Stores pairs of user id and trigger in call order, so a test can check the repository
         * asked once with the provider's id.
         */
        val asked = mutableListOf<Pair<Long, String?>>()
        override fun getInfo(userId: Long, trigger: String?): Maybe<MinishopInfoResponseV5> {
            asked.add(userId to trigger)
            return answer
        }
    }

    private val user = object : MinishopUserProvider {
        override fun getId(): Long = 42L
    }

    private fun response(type: String, vararg products: ProductResponseV5) =
        MinishopInfoResponseV5(type, "payers", 30L, products.toList())

    private fun product(id: String, discount: DiscountResponse?) =
        ProductResponseV5(id, "asset_$id", discount, null, listOf(ItemResponse(5, "CREDITS")), null)

    @Test
    fun `maps the user's minishop of the trigger, with a missing discount as zero discount`() {
        val client = Client(Maybe.just(response("MULTI_PRODUCT",
            product("pack_1", DiscountResponse(20, "percent_off")), product("pack_2", null))))

        // blockingGet returns null for an empty Maybe, so the !! fails the test if no info is
        // emitted.
        val info = RetrofitMiniShopRepositoryV5(client, user).get("CREDITS").blockingGet()!!

        assertEquals(listOf(42L to "CREDITS"), client.asked)
        assertEquals(MinishopType.MULTI_PRODUCT, info.type)
        assertEquals("payers", info.segment)
        assertEquals(DiscountInfo(20, DiscountType.PERCENT_OFF), info.products[0].discount)
        // getType is expected to give the enum's name as a string.
        assertEquals("PERCENT_OFF", info.products[0].discount.getType())
        assertEquals(DiscountInfo.zero(), info.products[1].discount)
        assertEquals(5, info.products[0].items.single().amount)
    }

    @Test
    fun `a timeout passes through, any other failure is a minishop not available`() {
        val timeout = TimeoutException()
        val repositoryOf = { answer: Maybe<MinishopInfoResponseV5> -> RetrofitMiniShopRepositoryV5(Client(answer), user) }

        // The same TimeoutException instance must arrive, not a wrapper around it.
        repositoryOf(Maybe.error(timeout)).get("CREDITS").test().assertError(timeout)
        repositoryOf(Maybe.error(IllegalStateException("server"))).get("CREDITS").test()
            .assertError(MiniShopNotAvailableException::class.java)
        // An unknown minishop type is a mapping failure rather than a client failure, yet it still
        // ends as not available.
        repositoryOf(Maybe.just(response("NO_SUCH_TYPE"))).get("CREDITS").test()
            .assertError(MiniShopNotAvailableException::class.java)
        // An unknown discount type inside a product also turns the whole answer into not
        // available.
        repositoryOf(Maybe.just(response("SINGLE_PRODUCT", product("pack_1", DiscountResponse(2, "unknown")))))
            .get("CREDITS").test().assertError(MiniShopNotAvailableException::class.java)
    }
}

/*
 * Fetches the minishop for a user and a trigger from the client and converts the response into
 * domain objects. get asks the client using the id from the user provider, limits the call to one
 * second on the io scheduler, then maps the response through toMinishopInfoMaybe, which walks
 * products, items and discounts with the private converters. Any error, from the call or from the
 * mapping, passes through evaluateError, so callers see either a TimeoutException or a
 * MiniShopNotAvailableException.
 */
package com.drabenex.preguntados.minishop.infrastructure.repository

import com.drabenex.preguntados.minishop.core.domain.MinishopType
import com.drabenex.preguntados.minishop.core.domain.UserProvider
import com.drabenex.preguntados.minishop.core.domain.info.DiscountInfo
import com.drabenex.preguntados.minishop.core.domain.info.DiscountType
import com.drabenex.preguntados.minishop.core.domain.info.MinishopInfo
import com.drabenex.preguntados.minishop.core.domain.info.ProductInfo
import com.drabenex.preguntados.minishop.core.domain.info.ProductItemInfo
import com.drabenex.preguntados.minishop.core.repository.MiniShopRepository
import com.drabenex.preguntados.minishop.infrastructure.DiscountResponse
import com.drabenex.preguntados.minishop.infrastructure.ItemResponse
import com.drabenex.preguntados.minishop.infrastructure.MiniShopClient
import com.drabenex.preguntados.minishop.infrastructure.MinishopInfoResponse
import com.drabenex.preguntados.minishop.infrastructure.ProductResponse
import com.drabenex.preguntados.minishop.infrastructure.exceptions.MiniShopNotAvailableException
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class RetrofitMiniShopRepository(
    private val client: MiniShopClient,
    private val userProvider: UserProvider
) :
    MiniShopRepository {

    /**
     * An empty Maybe from the client stays empty, because map only touches a success value.
     */
    override fun get(trigger: String): Maybe<MinishopInfo> {
        return toMinishopInfoMaybe(
            client.getInfo(userProvider.getId(), trigger).timeout(
                TimeoutThresholdInSeconds,
                TimeUnit.SECONDS,
                Schedulers.io()
            )
        ).onErrorResumeNext { error: Throwable -> evaluateError(error) }
    }

    private fun toMinishopInfoMaybe(maybe: Maybe<MinishopInfoResponse>) =
        maybe.map { response ->
            with(response) { MinishopInfo(toMinishopType(type), products.map(::toProductInfo), segment, remainingTime) }
        }

    private fun toProductInfo(response: ProductResponse) = with(response) {
        ProductInfo(id, items.map(::toProductItemInfo), toDiscountInfo(discount), asset, tag)
    }

    private fun toProductItemInfo(response: ItemResponse) = with(response) {
        ProductItemInfo(amount, type)
    }

    /**
     * A missing discount becomes DiscountInfo.zero(). Otherwise the type string is uppercased with
     * the root locale so it matches an enum name whatever its case, and an unknown name throws
     * IllegalArgumentException, which get turns into MiniShopNotAvailableException.
     */
    private fun toDiscountInfo(response: DiscountResponse?) = response?.let { discountResponse ->
        with(discountResponse) {
            DiscountInfo(value, DiscountType.valueOf(type.uppercase(Locale.ROOT)))
        }
    } ?: DiscountInfo.zero()

    /**
     * Unlike the discount type, this name must match a MinishopType constant exactly, case
     * included.
     */
    private fun toMinishopType(type: String) = MinishopType.valueOf(type)

    /**
     * Timeouts keep their own type so callers can tell a slow response apart. Every other failure
     * is replaced by a new MiniShopNotAvailableException, and the original throwable is not passed
     * on.
     */
    private fun evaluateError(throwable: Throwable) = Maybe.error<MinishopInfo>(
        if (throwable is TimeoutException) throwable else MiniShopNotAvailableException()
    )

    companion object {
        private const val TimeoutThresholdInSeconds = 1L
    }
}

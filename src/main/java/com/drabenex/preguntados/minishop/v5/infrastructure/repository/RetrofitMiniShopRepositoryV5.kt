/*
 * Fetches the current user's mini-shop for a trigger from the v5 client and turns the response
 * into domain objects. `get` builds one chain: the client call, a one-second timeout on the io
 * scheduler, mapping to `MinishopInfo`, then error translation. The private extensions map each
 * nested level in turn: products, their items, then the optional discount. A timeout reaches the
 * caller unchanged; any other failure is replaced.
 */
package com.drabenex.preguntados.minishop.v5.infrastructure.repository

import com.drabenex.preguntados.minishop.core.domain.MinishopType
import com.drabenex.preguntados.minishop.core.domain.MinishopUserProvider
import com.drabenex.preguntados.minishop.core.domain.info.DiscountInfo
import com.drabenex.preguntados.minishop.core.domain.info.DiscountType
import com.drabenex.preguntados.minishop.core.domain.info.MinishopInfo
import com.drabenex.preguntados.minishop.core.domain.info.ProductInfo
import com.drabenex.preguntados.minishop.core.domain.info.ProductItemInfo
import com.drabenex.preguntados.minishop.core.repository.MiniShopRepository
import com.drabenex.preguntados.minishop.infrastructure.ItemResponse
import com.drabenex.preguntados.minishop.infrastructure.exceptions.MiniShopNotAvailableException
import com.drabenex.preguntados.minishop.v5.infrastructure.DiscountResponse
import com.drabenex.preguntados.minishop.v5.infrastructure.MiniShopClientV5
import com.drabenex.preguntados.minishop.v5.infrastructure.MinishopInfoResponseV5
import com.drabenex.preguntados.minishop.v5.infrastructure.ProductResponseV5

import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers

import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class RetrofitMiniShopRepositoryV5(
    private val client: MiniShopClientV5,
    private val userProvider: MinishopUserProvider
) : MiniShopRepository {

    /**
     * The error handler comes after the mapping step, so a failure inside mapping, such as an
     * unknown type name, is also reported as `MiniShopNotAvailableException`.
     */
    override fun get(trigger: String): Maybe<MinishopInfo> =
        client.getInfo(userProvider.getId(), trigger)
            .timeout(TimeoutThresholdInSeconds, TimeUnit.SECONDS, Schedulers.io())
            .toMinishopInfo()
            .onErrorResumeNext { error: Throwable -> Maybe.error(evaluateError(error)) }

    private fun Maybe<MinishopInfoResponseV5>.toMinishopInfo(): Maybe<MinishopInfo> =
        map { minishopResponse ->
            MinishopInfo(
                type = minishopResponse.type.toMinishopType(),
                products = minishopResponse.products.map { productResponse -> productResponse.toProductInfo() },
                segment = minishopResponse.segment,
                remainingTime = minishopResponse.remainingTime
            )
        }

    /**
     * Keeps `TimeoutException` so callers can tell a slow response apart from an unavailable shop.
     * Every other error loses its original type and message.
     */
    private fun evaluateError(throwable: Throwable): Throwable =
        if (throwable is TimeoutException) {
            throwable
        } else {
            MiniShopNotAvailableException()
        }

    /**
     * `valueOf` is case-sensitive here, unlike the discount type, and throws
     * `IllegalArgumentException` for a name with no matching constant.
     */
    private fun String.toMinishopType() = MinishopType.valueOf(this)

    /**
     * The discount may be absent on a product; `toDiscountInfo` is declared on the nullable type
     * to handle that.
     */
    private fun ProductResponseV5.toProductInfo(): ProductInfo {
        return ProductInfo(
            id = id,
            items = items.map { it.toProductItemInfo() },
            discount = discount.toDiscountInfo(),
            asset = asset,
            tag = tag
        )
    }

    private fun ItemResponse.toProductItemInfo() = ProductItemInfo(
        amount = amount, type = type
    )

    /**
     * A missing discount becomes DiscountInfo.zero() rather than null. The type is upper-cased
     * before valueOf, so "percentage" matches a PERCENTAGE constant.
     */
    private fun DiscountResponse?.toDiscountInfo() = this?.let { discountResponse ->
        DiscountInfo(
            _value = discountResponse.value,
            _type = DiscountType.valueOf(discountResponse.type.uppercase(Locale.ROOT))
        )
    } ?: DiscountInfo.zero()

    companion object {
        // One second, applied to the whole client call.
        private const val TimeoutThresholdInSeconds = 1L
    }
}

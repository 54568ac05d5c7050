/*
 * Fetches the current user's minishop from the remote client and turns the wire responses into
 * domain objects. get queries the client with the user id, the trigger and the upper-cased
 * language, and gives up after one second. It then sends the response through the chain of private
 * extension converters. Failures are narrowed so that callers only ever see a TimeoutException or
 * a MiniShopNotAvailableException.
 */
package com.drabenex.preguntados.minishop.v6.infrastructure.repository

import com.drabenex.preguntados.minishop.core.domain.UserProvider
import com.drabenex.preguntados.minishop.v6.core.domain.MinishopType
import com.drabenex.preguntados.minishop.v6.core.domain.design.AssetInfo
import com.drabenex.preguntados.minishop.v6.core.domain.design.Design
import com.drabenex.preguntados.minishop.v6.core.domain.design.Gradient
import com.drabenex.preguntados.minishop.v6.core.domain.design.Placement
import com.drabenex.preguntados.minishop.v6.core.domain.info.DiscountInfo
import com.drabenex.preguntados.minishop.v6.core.domain.info.DiscountType
import com.drabenex.preguntados.minishop.v6.core.domain.info.MinishopInfo
import com.drabenex.preguntados.minishop.v6.core.domain.info.ProductInfo
import com.drabenex.preguntados.minishop.v6.core.domain.info.ProductItemInfo
import com.drabenex.preguntados.minishop.v6.core.repository.MiniShopRepository
import com.drabenex.preguntados.minishop.v6.infrastructure.AssetsResponse
import com.drabenex.preguntados.minishop.v6.infrastructure.DesignResponse
import com.drabenex.preguntados.minishop.v6.infrastructure.DiscountResponse
import com.drabenex.preguntados.minishop.v6.infrastructure.GradientResponse
import com.drabenex.preguntados.minishop.v6.infrastructure.ItemResponse
import com.drabenex.preguntados.minishop.v6.infrastructure.MinishopClient
import com.drabenex.preguntados.minishop.v6.infrastructure.MinishopInfoResponse
import com.drabenex.preguntados.minishop.v6.infrastructure.ProductResponse
import com.drabenex.preguntados.minishop.v6.infrastructure.exceptions.MiniShopNotAvailableException
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class RetrofitMiniShopRepository(private val client: MinishopClient, private val userProvider: UserProvider) :
    MiniShopRepository {

    companion object {
        /**
         * A client response slower than this many seconds makes get fail with TimeoutException.
         */
        private const val TimeoutThresholdInSeconds = 1L
    }

    override fun get(trigger: String, language: String): Maybe<MinishopInfo> {
        val observable = client.getInfo(userProvider.getId(), trigger, language.uppercase(Locale.getDefault()))
            .timeout(
                TimeoutThresholdInSeconds,
                TimeUnit.SECONDS,
                Schedulers.io()
            )
        // Mapping comes before onErrorResumeNext, so a conversion failure, such as an unknown enum
        // name passed to valueOf, is also reported as MiniShopNotAvailableException.
        return observable
            .mapToMinishopInfo()
            .onErrorResumeNext(Function<Throwable, MaybeSource<out MinishopInfo>> { error ->
                error.evaluateError()
            })
    }

    /**
     * Passes a timeout through unchanged, while every other error is replaced by a fresh
     * MiniShopNotAvailableException and the original cause is dropped.
     */
    private fun Throwable.evaluateError(): Maybe<MinishopInfo> =
        if (this is TimeoutException) {
            Maybe.error(this)
        } else {
            Maybe.error(
                MiniShopNotAvailableException()
            )
        }

    /**
     * An empty Maybe from the client stays empty, and only an emitted response is converted, with
     * products kept in the order the server sent them.
     */
    private fun Maybe<MinishopInfoResponse>.mapToMinishopInfo() =
        map { minishopInfoResponse ->
            MinishopInfo(
                minishopInfoResponse.type.toMinishopType(),
                minishopInfoResponse.products.map { productResponse -> productResponse.toProductInfo() },
                minishopInfoResponse.segment,
                minishopInfoResponse.remainingTime,
                minishopInfoResponse.design.toDesign()
            )
        }

    /**
     * A missing design gives a null Design rather than one with empty gradient and asset lists.
     */
    private fun DesignResponse?.toDesign(): Design? =
        this?.let { design ->
            Design(design.gradients.map { gradientResponse -> gradientResponse.toGradient() }, design.assets.map { assetResponse -> assetResponse.toAssetInfo() })
        }

    /**
     * Placement.valueOf needs the exact constant name, so any other spelling throws
     * IllegalArgumentException, which get reports as MiniShopNotAvailableException.
     */
    private fun AssetsResponse.toAssetInfo() = AssetInfo(name, Placement.valueOf(placement))

    private fun GradientResponse.toGradient() = Gradient(color, weight)

    /**
     * The type string must match a MinishopType constant name exactly, or conversion fails in the
     * same way as an unknown placement.
     */
    private fun String.toMinishopType() = MinishopType.valueOf(this)

    private fun ProductResponse.toProductInfo() =
        ProductInfo(
            id,
            items.map { itemResponse -> itemResponse.toProductItemInfo() },
            discount.toDiscountInfo(),
            asset,
            tag
        )

    /**
     * A missing discount becomes DiscountInfo.zero(), so every ProductInfo carries a discount. The
     * type is upper-cased with Locale.ROOT before lookup, so "percent_off" is looked up as
     * PERCENT_OFF.
     */
    private fun DiscountResponse?.toDiscountInfo(): DiscountInfo {
        return this?.let{ discountResponse ->
            DiscountInfo(discountResponse.value, DiscountType.valueOf(discountResponse.type.uppercase(Locale.ROOT)))
        } ?: DiscountInfo.zero()
    }

    private fun ItemResponse.toProductItemInfo() =
        ProductItemInfo(
            amount,
            type
        )
}

/*
 * Fetches a minishop from MinishopClient for the current user and trigger, then maps the response
 * into domain types. The request is limited to one second. A timeout reaches the caller as
 * TimeoutException, while every other failure, mapping failures included, becomes
 * MiniShopNotAvailableException.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure.repository

import com.drabenex.preguntados.minishop.v7.core.domain.MinishopType
import com.drabenex.preguntados.minishop.v7.core.domain.UserProvider
import com.drabenex.preguntados.minishop.v7.core.domain.info.DiscountInfo
import com.drabenex.preguntados.minishop.v7.core.domain.info.DiscountType
import com.drabenex.preguntados.minishop.v7.core.domain.info.MinishopInfo
import com.drabenex.preguntados.minishop.v7.core.domain.info.ProductInfo
import com.drabenex.preguntados.minishop.v7.core.domain.info.ProductItemInfo
import com.drabenex.preguntados.minishop.v7.core.repository.RemoteMiniShopRepository
import com.drabenex.preguntados.minishop.v7.infrastructure.DiscountResponse
import com.drabenex.preguntados.minishop.v7.infrastructure.ItemResponse
import com.drabenex.preguntados.minishop.v7.infrastructure.MinishopClient
import com.drabenex.preguntados.minishop.v7.infrastructure.MinishopInfoResponse
import com.drabenex.preguntados.minishop.v7.infrastructure.ProductResponse
import com.drabenex.preguntados.minishop.v7.infrastructure.exceptions.MiniShopNotAvailableException

import io.reactivex.rxjava3.core.Maybe

import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class RetrofitMiniShopRepository(
    private val client: MinishopClient,
    private val userProvider: UserProvider
) : RemoteMiniShopRepository {
    override fun get(trigger: String, language: String): Maybe<MinishopInfo> {
        // The language is uppercased with Locale.ROOT so that the result does not depend on the
        // device locale.
        return client.getInfo(userProvider.id, trigger, language.uppercase(Locale.ROOT))
            .timeout(TimeoutThresholdInSeconds, TimeUnit.SECONDS, Schedulers.io())
            .toMinishopInfo()
            .onErrorResumeNext(::recoverFromError)
    }

    fun recoverFromError(error: Throwable): Maybe<MinishopInfo> =
        if (error is TimeoutException)
            Maybe.error(error)
        else
            Maybe.error(MiniShopNotAvailableException())

    fun Maybe<MinishopInfoResponse>.toMinishopInfo() =
        map { response ->
            MinishopInfo(
                response.type.toMinishopType(),
                response.products.map(::toProductInfo),
                response.segment,
                response.remainingTime
            )
        }

    /**
     * valueOf is case-sensitive and throws IllegalArgumentException for any name that is not in
     * MinishopType.
     */
    fun String.toMinishopType() =
        MinishopType.valueOf(this)

    /**
     * Items are mapped one by one in response order, and asset and tag pass through unchanged.
     */
    fun toProductInfo(response: ProductResponse) =
        ProductInfo(
            response.id,
            response.items.map(::toProductItemInfo),
            response.discount.toDiscountInfo(),
            response.asset,
            response.tag
        )

    fun toProductItemInfo(response: ItemResponse) =
        ProductItemInfo(
            response.amount,
            response.type,
            response.description,
            response.asset
        )

    /**
     * A missing discount maps to DiscountInfo.zero. A present type is uppercased with Locale.ROOT
     * before the enum lookup, which still throws for unknown names.
     */
    fun DiscountResponse?.toDiscountInfo() =
        this?.let {
            DiscountInfo(
                it.value,
                DiscountType.valueOf(it.type.uppercase(Locale.ROOT))
            )
        } ?: DiscountInfo.zero()

    companion object {
        private const val TimeoutThresholdInSeconds = 1L
    }
}

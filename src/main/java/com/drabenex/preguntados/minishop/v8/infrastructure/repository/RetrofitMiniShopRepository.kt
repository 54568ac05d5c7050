/*
 * Fetches a minishop for the current user from MinishopClient and turns the response into a domain
 * MinishopInfo. The request gets one second to answer on the io scheduler, and then the response
 * is mapped. Any failure in the call, the timeout or the mapping is tracked per trigger. It is
 * re-raised either as the TimeoutException or as a MiniShopNotAvailableException.
 */
package com.drabenex.preguntados.minishop.v8.infrastructure.repository

import com.drabenex.preguntados.minishop.v8.core.domain.MinishopType
import com.drabenex.preguntados.minishop.v8.core.domain.UserProvider
import com.drabenex.preguntados.minishop.v8.core.domain.design.Design
import com.drabenex.preguntados.minishop.v8.core.domain.info.DiscountInfo
import com.drabenex.preguntados.minishop.v8.core.domain.info.DiscountType
import com.drabenex.preguntados.minishop.v8.core.domain.info.MinishopInfo
import com.drabenex.preguntados.minishop.v8.core.domain.info.ProductInfo
import com.drabenex.preguntados.minishop.v8.core.domain.info.ProductItemInfo
import com.drabenex.preguntados.minishop.v8.core.domain.tracker.Tracker
import com.drabenex.preguntados.minishop.v8.core.repository.MiniShopRepository
import com.drabenex.preguntados.minishop.v8.infrastructure.DesignResponse
import com.drabenex.preguntados.minishop.v8.infrastructure.DiscountResponse
import com.drabenex.preguntados.minishop.v8.infrastructure.ItemResponse
import com.drabenex.preguntados.minishop.v8.infrastructure.MinishopClient
import com.drabenex.preguntados.minishop.v8.infrastructure.MinishopInfoResponse
import com.drabenex.preguntados.minishop.v8.infrastructure.ProductResponse
import com.drabenex.preguntados.minishop.v8.infrastructure.exceptions.MiniShopNotAvailableException
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class RetrofitMiniShopRepository(private val client: MinishopClient,
                                 private val userProvider: UserProvider,
                                 private val tracker: Tracker) : MiniShopRepository {

    override fun get(trigger: String, language: String): Maybe<MinishopInfo> {
        val userId = userProvider.id
        // Language is uppercased with Locale.ROOT so that a default locale such as Turkish cannot
        // alter letters; "es" becomes "ES".
        return client.getInfo(userId, trigger, language.uppercase(Locale.ROOT))
            .timeout(TIMEOUT_THRESHOLD_IN_SECONDS, TimeUnit.SECONDS, Schedulers.io())
            .mapToMinishopInfo()
            .onErrorResumeNext {
                // Mapping runs before this handler, so an unknown type or discount name thrown by
                // valueOf also ends up here.
                it.toMiniShopError(trigger)
            }
    }

    private fun Throwable.toMiniShopError(trigger: String): Maybe<MinishopInfo> {
        // A timeout keeps its own type so callers can tell it apart. Every other throwable becomes
        // a MiniShopNotAvailableException, and the failure is tracked in both cases.
        val exception = (this as? TimeoutException) ?: MiniShopNotAvailableException()
        tracker.trackFailToObtainMiniShop(trigger)
        return Maybe.error(exception)
    }

    private fun Maybe<MinishopInfoResponse>.mapToMinishopInfo(): Maybe<MinishopInfo> =
        map {
            MinishopInfo(
                it.type.toMinishopType(),
                it.products.map { productResponse -> productResponse.toProductInfo() },
                it.segment,
                it.remainingTime,
                it.design.toDesign()
            )

        }

    /**
     * The skin is lowercased, so "SP_SKIN_LTO" arrives as "sp_skin_lto"; asset replacements pass
     * through unchanged.
     */
    private fun DesignResponse.toDesign() =
        Design(
            this.skin.lowercase(Locale.ROOT), this.assetReplacement
        )

    /**
     * Enum.valueOf is exact and case-sensitive: "MULTI_PRODUCT" maps, while "multi_product" throws
     * IllegalArgumentException.
     */
    private fun String.toMinishopType(): MinishopType = MinishopType.valueOf(this)

    private fun ProductResponse.toProductInfo() =
        ProductInfo(
            id, items.map { itemResponse -> itemResponse.toProductItemInfo() },
            this.discount.toDiscountInfo(),
            this.asset,
            this.tag
        )

    private fun ItemResponse.toProductItemInfo() =
        ProductItemInfo(
            this.amount,
            this.type,
            this.description,
            this.itemAsset,
            this.iconAsset
        )

    /**
     * A missing discount becomes DiscountInfo.zero(). A present one has its type uppercased first,
     * so "percent_off" yields PERCENT_OFF, whereas an unknown name still throws.
     */
    private fun DiscountResponse?.toDiscountInfo() =
        if (this != null) {
            DiscountInfo(this.value, DiscountType.valueOf(this.type.uppercase(Locale.ROOT)))
        } else {
            DiscountInfo.zero()
        }

    companion object {
        private const val TIMEOUT_THRESHOLD_IN_SECONDS = 1L
    }

}

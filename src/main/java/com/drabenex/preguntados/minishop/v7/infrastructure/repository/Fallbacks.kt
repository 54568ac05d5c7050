/*
 * Holds two fixed minishop catalogs, one for credits and one for right answers. Each is a
 * MULTI_PRODUCT MinishopInfo with segment FALLBACK, no remaining time, and three single-item
 * products whose last one is tagged RECOMMENDED. Argument order matches the mapping in
 * RetrofitMiniShopRepository: product id, items, discount, asset, tag; items take amount, type,
 * description and asset.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure.repository

import com.drabenex.preguntados.minishop.v7.core.domain.MinishopType
import com.drabenex.preguntados.minishop.v7.core.domain.info.DiscountInfo
import com.drabenex.preguntados.minishop.v7.core.domain.info.MinishopInfo
import com.drabenex.preguntados.minishop.v7.core.domain.info.ProductInfo
import com.drabenex.preguntados.minishop.v7.core.domain.info.ProductItemInfo

object Fallbacks {

    /**
     * One zero DiscountInfo instance is shared by all six products, so none of them carries a
     * discount.
     */
    private val discount = DiscountInfo.zero()

    /**
     * Credit packs of 300, 3200 and 18000, where the amount is repeated as the item's description
     * string.
     */
    val credits = MinishopInfo(
        MinishopType.MULTI_PRODUCT,
        listOf(
            ProductInfo(
                "com.drabenex.preguntados.creditspack1",
                listOf(ProductItemInfo(300, "CREDIT", "300", "credits_xxs")),
                discount, null, null
            ),
            ProductInfo(
                "com.drabenex.preguntados.creditspack4",
                listOf(ProductItemInfo(3200, "CREDIT", "3200", "credits_m")),
                discount, null, null
            ),
            ProductInfo(
                "com.drabenex.preguntados.creditspack6",
                listOf(ProductItemInfo(18000, "CREDIT", "18000", "credits_xl")),
                discount, null, "RECOMMENDED"
            )
        ),
        "FALLBACK",
        null
    )

    /**
     * Right-answer packs of 16, 32 and 180, laid out like the credit packs.
     */
    val rightAnswer = MinishopInfo(
        MinishopType.MULTI_PRODUCT,
        listOf(
            ProductInfo(
                "com.drabenex.preguntados.rightanswerpack3",
                listOf(ProductItemInfo(16, "RIGHT_ANSWER", "16", "right_answers_s")),
                discount, null, null
            ),
            ProductInfo(
                "com.drabenex.preguntados.rightanswerpack4",
                listOf(ProductItemInfo(32, "RIGHT_ANSWER", "32", "right_answers_m")),
                discount, null, null
            ),
            ProductInfo(
                "com.drabenex.preguntados.rightanswerpack6",
                listOf(ProductItemInfo(180, "RIGHT_ANSWER", "180", "right_answers_xl")),
                discount, null, "RECOMMENDED"
            )
        ),
        "FALLBACK",
        null
    )
}

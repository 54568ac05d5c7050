/*
 * Holds fixed MinishopInfo values built entirely in code, so they need no network, storage or
 * cache. Every value uses segment "FALLBACK" and a null remaining time. The multi-product ones
 * offer three single-item packs with an empty skin. The single-product ones offer one multi-item
 * bundle with a named skin. Arguments follow the order RetrofitMiniShopRepository uses when
 * filling the same constructors: product id, items, discount, asset and tag, and for items amount,
 * type, description, item asset and icon asset.
 */
package com.drabenex.preguntados.minishop.v8.infrastructure.repository

import com.drabenex.preguntados.minishop.v8.core.domain.MinishopType
import com.drabenex.preguntados.minishop.v8.core.domain.design.Design
import com.drabenex.preguntados.minishop.v8.core.domain.info.DiscountInfo
import com.drabenex.preguntados.minishop.v8.core.domain.info.DiscountType
import com.drabenex.preguntados.minishop.v8.core.domain.info.MinishopInfo
import com.drabenex.preguntados.minishop.v8.core.domain.info.ProductInfo
import com.drabenex.preguntados.minishop.v8.core.domain.info.ProductItemInfo

/**
 * As a Kotlin object it is created once, on first access, and its values are then shared by every
 * reader; being internal keeps it within this module.
 */
internal object Fallbacks {

    /**
     * One zero discount, built via DiscountInfo.zero(), is reused by every product here except the
     * lto bundle. It matches what RetrofitMiniShopRepository yields for a missing discount.
     */
    private val discountZero = DiscountInfo.zero()

    /**
     * Three credit packs of 300, 3200 and 18000. Only the largest carries the "RECOMMENDED" tag,
     * and none of them sets an asset.
     */
    val credits = MinishopInfo(
        MinishopType.MULTI_PRODUCT,
        listOf(
            ProductInfo(
                "com.drabenex.preguntados.creditspack1",
                listOf(ProductItemInfo(300, "CREDIT", "300", "credits_xxs", "credit")),
                discountZero,
                null,
                null
            ),
            ProductInfo(
                "com.drabenex.preguntados.creditspack4",
                listOf(ProductItemInfo(3200, "CREDIT", "3200", "credits_m", "credit")),
                discountZero,
                null,
                null
            ),
            ProductInfo(
                "com.drabenex.preguntados.creditspack6",
                listOf(ProductItemInfo(18000, "CREDIT", "18000", "credits_xl", "credit")),
                discountZero,
                null,
                "RECOMMENDED"
            )
        ),
        "FALLBACK",
        null,
        Design("", null)
    )

    /**
     * Right-answer packs of 16, 32 and 180, laid out like credits, with the tag again only on the
     * last pack.
     */
    val rightAnswer = MinishopInfo(
        MinishopType.MULTI_PRODUCT,
        listOf(
            ProductInfo(
                "com.drabenex.preguntados.rightanswerpack3",
                listOf(ProductItemInfo(16, "RIGHT_ANSWER", "16", "right_answers_s", "right_answer")),
                discountZero,
                null,
                null
            ),
            ProductInfo(
                "com.drabenex.preguntados.rightanswerpack4",
                listOf(ProductItemInfo(32, "RIGHT_ANSWER", "32", "right_answers_m", "right_answer")),
                discountZero,
                null,
                null
            ),
            ProductInfo(
                "com.drabenex.preguntados.rightanswerpack6",
                listOf(
                    ProductItemInfo(
                        180,
                        "RIGHT_ANSWER",
                        "180",
                        "right_answers_xl",
                        "right_answer"
                    )
                ),
                discountZero,
                null,
                "RECOMMENDED"
            )
        ),
        "FALLBACK",
        null,
        Design("", null)
    )

    /**
     * The only fallback with a discount: one bundle of 3000 credits, 30 right answers and 60600
     * coins under DiscountInfo(35, PERCENT_OFF). Its design names skin SP_SKIN_LTO and maps the
     * asset keys logo_background and logo to replacement names.
     */
    val lto = MinishopInfo(
        MinishopType.SINGLE_PRODUCT,
        listOf(
            ProductInfo(
                "com.drabenex.preguntados.lp.lto.10",
                listOf(
                    ProductItemInfo(
                        3000,
                        "CREDIT",
                        "3000",
                        "credits_l",
                        "credit"
                    ),
                    ProductItemInfo(
                        30,
                        "RIGHT_ANSWER",
                        "30",
                        "right_answers_l",
                        "right_answer"
                    ),
                    ProductItemInfo(
                        60600,
                        "COIN",
                        "60600",
                        "coins_xl",
                        "coin"
                    )
                ),
                DiscountInfo(35, DiscountType.PERCENT_OFF),
                null,
                null
            )
        ),
        "FALLBACK",
        null,
        Design(
            "SP_SKIN_LTO",
            mapOf(
                "logo_background" to "logo_background_7x",
                "logo" to "logo_7x"
            )
        )
    )

    /**
     * Refers to the very same instance as lto rather than a copy, so the two always show identical
     * content.
     */
    val specialOffer = lto

    /**
     * A single bundle pairing 20 cookies with 700 credits, at zero discount, under skin
     * SP_SKIN_MEGA_PACK with no asset replacements.
     */
    val megaPackPet = MinishopInfo(
        MinishopType.SINGLE_PRODUCT,
        listOf(
            ProductInfo(
                "com.drabenex.preguntados.megapackpet.999",
                listOf(
                    ProductItemInfo(20, "COOKIES", "20", "cookies_s", "cookie"),
                    ProductItemInfo(700, "CREDIT", "700", "credits_xs", "credit")
                ),
                discountZero,
                null,
                null
            )
        ),
        "FALLBACK",
        null,
        Design("SP_SKIN_MEGA_PACK", null)
    )

    /**
     * Cookie packs of 5, 11 and 37. None of them is tagged, so unlike credits and right answers
     * nothing here is marked as recommended.
     */
    val cookies = MinishopInfo(
        MinishopType.MULTI_PRODUCT,
        listOf(
            ProductInfo(
                "com.drabenex.preguntados.nb.cookies1",
                listOf(ProductItemInfo(5, "COOKIES", "5", "cookies_xxs", "cookie")),
                discountZero,
                null,
                null
            ),
            ProductInfo(
                "com.drabenex.preguntados.cookies3",
                listOf(ProductItemInfo(11, "COOKIES", "11", "cookies_xs", "cookie")),
                discountZero,
                null,
                null
            ),
            ProductInfo(
                "com.drabenex.preguntados.cookies4",
                listOf(ProductItemInfo(37, "COOKIES", "37", "cookies_m", "cookie")),
                discountZero,
                null,
                null
            )
        ),
        "FALLBACK",
        null,
        Design("", null)
    )

}

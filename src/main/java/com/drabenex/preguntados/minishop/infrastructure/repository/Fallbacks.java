/*
 * Holds two hard-coded minishop offers, one of credit packs and one of right-answer packs,
 * reachable through a singleton. Each offer is a MULTI_PRODUCT MinishopInfo tagged "FALLBACK" and
 * holds three products. Each product grants one item type in a growing amount and uses the shared
 * discount from MiniShopFallbacksKt. The fourth and fifth ProductInfo arguments are null except on
 * the last product, whose fifth argument is "RECOMMENDED". Both offers are built once when the
 * class loads.
 */
package com.drabenex.preguntados.minishop.infrastructure.repository;

import com.drabenex.preguntados.minishop.core.domain.MinishopType;
import com.drabenex.preguntados.minishop.core.domain.info.MinishopInfo;
import com.drabenex.preguntados.minishop.core.domain.info.ProductInfo;
import com.drabenex.preguntados.minishop.core.domain.info.ProductItemInfo;

import kotlin.collections.CollectionsKt;

public final class Fallbacks {

    /**
     * The private constructor leaves this as the only instance; the getters return the static
     * offers, so every caller gets the same two objects.
     */
    public static final Fallbacks INSTANCE = new Fallbacks();

    private Fallbacks() {
    }

    /**
     * Packs of 300, 3200 and 18000 credits under the creditspack1, creditspack4 and creditspack6
     * ids; only the 18000 pack carries "RECOMMENDED".
     */
    private static final MinishopInfo credits = new MinishopInfo(
            MinishopType.MULTI_PRODUCT,
            CollectionsKt.listOf(new ProductInfo[]{
                    new ProductInfo(
                            "com.drabenex.preguntados.creditspack1",
                            CollectionsKt.listOf(new ProductItemInfo(300, "CREDIT")),
                            MiniShopFallbacksKt.getDiscount(),
                            null,
                            null),
                    new ProductInfo(
                            "com.drabenex.preguntados.creditspack4",
                            CollectionsKt.listOf(new ProductItemInfo(3200, "CREDIT")),
                            MiniShopFallbacksKt.getDiscount(),
                            null,
                            null),
                    new ProductInfo(
                            "com.drabenex.preguntados.creditspack6",
                            CollectionsKt.listOf(new ProductItemInfo(18000, "CREDIT")),
                            MiniShopFallbacksKt.getDiscount(),
                            null,
                            "RECOMMENDED"
                    )
            }),
            "FALLBACK",
            null
    );
    /**
     * Same layout as credits, with 16, 32 and 180 right answers under the rightanswerpack3,
     * rightanswerpack4 and rightanswerpack6 ids.
     */
    private static final MinishopInfo rightAnswer = new MinishopInfo(
            MinishopType.MULTI_PRODUCT,
            CollectionsKt.listOf(new ProductInfo[]{
                    new ProductInfo(
                            "com.drabenex.preguntados.rightanswerpack3",
                            CollectionsKt.listOf(new ProductItemInfo(16, "RIGHT_ANSWER")),
                            MiniShopFallbacksKt.getDiscount(),
                            null,
                            null),
                    new ProductInfo(
                            "com.drabenex.preguntados.rightanswerpack4",
                            CollectionsKt.listOf(new ProductItemInfo(32, "RIGHT_ANSWER")),
                            MiniShopFallbacksKt.getDiscount(),
                            null,
                            null),
                    new ProductInfo(
                            "com.drabenex.preguntados.rightanswerpack6",
                            CollectionsKt.listOf(new ProductItemInfo(180, "RIGHT_ANSWER")),
                            MiniShopFallbacksKt.getDiscount(),
                            null,
                            "RECOMMENDED"
                    )
            }),
            "FALLBACK",
            null
    );

    /**
     * Returns the static instance built at class load, not a fresh copy.
     */
    public final MinishopInfo getCredits() {
        return credits;
    }

    public final MinishopInfo getRightAnswer() {
        return rightAnswer;
    }
}

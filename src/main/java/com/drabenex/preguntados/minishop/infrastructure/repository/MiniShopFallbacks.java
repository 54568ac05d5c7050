/*
 * Fixed MinishopInfo values for a credit shop and a right-answer shop. Each is of type
 * MULTI_PRODUCT with three single-item products, all sharing the zero discount from
 * MiniShopFallbacksKt. Both are built once when the class loads, and the getters return those same
 * instances.
 */
package com.drabenex.preguntados.minishop.infrastructure.repository;

import com.drabenex.preguntados.minishop.core.domain.MinishopType;
import com.drabenex.preguntados.minishop.core.domain.info.MinishopInfo;
import com.drabenex.preguntados.minishop.core.domain.info.ProductInfo;
import com.drabenex.preguntados.minishop.core.domain.info.ProductItemInfo;

import kotlin.collections.CollectionsKt;

public final class MiniShopFallbacks {

    public static final MiniShopFallbacks INSTANCE = new MiniShopFallbacks();
    /**
     * The three products carry 300, 3200 and 18000 CREDIT. Only the last one has the "RECOMMENDED"
     * value, and the info is tagged "FALLBACK" with a null final argument.
     */
    private static final MinishopInfo credits = new MinishopInfo(MinishopType.MULTI_PRODUCT,
            CollectionsKt.listOf(new ProductInfo[]{
                    new ProductInfo("com.drabenex.preguntados.creditspack1",
                            CollectionsKt.listOf(new ProductItemInfo(300, "CREDIT")), MiniShopFallbacksKt.getDiscount(), null, null),
                    new ProductInfo("com.drabenex.preguntados.creditspack4",
                            CollectionsKt.listOf(new ProductItemInfo(3200, "CREDIT")), MiniShopFallbacksKt.getDiscount(), null, null),
                    new ProductInfo("com.drabenex.preguntados.creditspack6",
                            CollectionsKt.listOf(new ProductItemInfo(18000, "CREDIT")), MiniShopFallbacksKt.getDiscount(), null, "RECOMMENDED")}),
            "FALLBACK", null);
    /**
     * Same layout as credits with 16, 32 and 180 RIGHT_ANSWER; again only the largest pack carries
     * "RECOMMENDED".
     */
    private static final MinishopInfo rightAnswer = new MinishopInfo(MinishopType.MULTI_PRODUCT,
            CollectionsKt.listOf(new ProductInfo[]{
                    new ProductInfo("com.drabenex.preguntados.rightanswerpack3",
                            CollectionsKt.listOf(new ProductItemInfo(16, "RIGHT_ANSWER")), MiniShopFallbacksKt.getDiscount(), null, null),
                    new ProductInfo("com.drabenex.preguntados.rightanswerpack4",
                            CollectionsKt.listOf(new ProductItemInfo(32, "RIGHT_ANSWER")), MiniShopFallbacksKt.getDiscount(), null, null),
                    new ProductInfo("com.drabenex.preguntados.rightanswerpack6",
                            CollectionsKt.listOf(new ProductItemInfo(180, "RIGHT_ANSWER")), MiniShopFallbacksKt.getDiscount(), null, "RECOMMENDED")}),
            "FALLBACK", null);

    private MiniShopFallbacks() {
    }


    /**
     * Returns the shared instance rather than a new copy, so every caller sees the same object.
     */
    public final MinishopInfo getCredits() {
        return credits;
    }

    public final MinishopInfo getRightAnswer() {
        return rightAnswer;
    }

}

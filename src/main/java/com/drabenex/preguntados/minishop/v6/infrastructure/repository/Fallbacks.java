/*
 * Holds two fixed mini shop definitions, one of credit packs and one of right-answer packs, built
 * once by the static initializers and served through the singleton INSTANCE. Each is a
 * multi-product shop of three products with one item each. All products share the zero discount
 * from FallbacksKt, and both shops are tagged FALLBACK.
 */
package com.drabenex.preguntados.minishop.v6.infrastructure.repository;

import com.drabenex.preguntados.minishop.v6.core.domain.MinishopType;
import com.drabenex.preguntados.minishop.v6.core.domain.info.MinishopInfo;
import com.drabenex.preguntados.minishop.v6.core.domain.info.ProductInfo;
import com.drabenex.preguntados.minishop.v6.core.domain.info.ProductItemInfo;

import kotlin.collections.CollectionsKt;

public final class Fallbacks {
    /**
     * INSTANCE is created before the static blocks run, but its getters read the fields only when
     * called, so callers outside class initialization see the built shops.
     */
    public static final Fallbacks INSTANCE = new Fallbacks();

    /**
     * Built in the first static block from three packs of 300, 3200 and 18,000 CREDIT.
     */
    private static final MinishopInfo credits;
    /**
     * Built in the second static block from three packs of 16, 32 and 180 RIGHT_ANSWER.
     */
    private static final MinishopInfo rightAnswer;

    static {
        final ProductInfo product1 = new ProductInfo("com.drabenex.preguntados.creditspack1",
                CollectionsKt.listOf(new ProductItemInfo(300, "CREDIT")),
                FallbacksKt.getDiscount(), null, null);

        final ProductInfo product2 = new ProductInfo("com.drabenex.preguntados.creditspack4",
                CollectionsKt.listOf(new ProductItemInfo(3200, "CREDIT")),
                FallbacksKt.getDiscount(), null, null);

        // Only the largest pack passes RECOMMENDED as its last argument; the other two pass null
        // there.
        final ProductInfo product3 = new ProductInfo("com.drabenex.preguntados.creditspack6",
                CollectionsKt.listOf(new ProductItemInfo(18_000, "CREDIT")),
                FallbacksKt.getDiscount(), null, "RECOMMENDED");

        credits = new MinishopInfo(MinishopType.MULTI_PRODUCT,
                CollectionsKt.listOf(product1, product2, product3),
                "FALLBACK", null, null);
    }

    static {
        final ProductInfo product1 = new ProductInfo("com.drabenex.preguntados.rightanswerpack3",
                CollectionsKt.listOf(new ProductItemInfo(16, "RIGHT_ANSWER")),
                FallbacksKt.getDiscount(), null, null);

        final ProductInfo product2 = new ProductInfo("com.drabenex.preguntados.rightanswerpack4",
                CollectionsKt.listOf(new ProductItemInfo(32, "RIGHT_ANSWER")),
                FallbacksKt.getDiscount(), null, null);

        // As with credits, only the largest pack, 180, is marked RECOMMENDED.
        final ProductInfo product3 = new ProductInfo("com.drabenex.preguntados.rightanswerpack6",
                CollectionsKt.listOf(new ProductItemInfo(180, "RIGHT_ANSWER")),
                FallbacksKt.getDiscount(), null, "RECOMMENDED");

        rightAnswer = new MinishopInfo(MinishopType.MULTI_PRODUCT,
                CollectionsKt.listOf(product1, product2, product3),
                "FALLBACK", null, null);
    }

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private Fallbacks() {
    }

    public final MinishopInfo getCredits() {
        return credits;
    }

    public final MinishopInfo getRightAnswer() {
        return rightAnswer;
    }
}

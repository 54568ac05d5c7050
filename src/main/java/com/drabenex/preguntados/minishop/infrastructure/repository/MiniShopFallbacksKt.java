/*
 * Holds the single DiscountInfo with value 0 and type ZERO_DISCOUNT, which every fallback product
 * in MiniShopFallbacks shares.
 */
package com.drabenex.preguntados.minishop.infrastructure.repository;

import com.drabenex.preguntados.minishop.core.domain.info.DiscountInfo;
import com.drabenex.preguntados.minishop.core.domain.info.DiscountType;

public final class MiniShopFallbacksKt {

    private static final DiscountInfo discount = new DiscountInfo(0, DiscountType.ZERO_DISCOUNT);

    public static final DiscountInfo getDiscount() {
        return discount;
    }

}

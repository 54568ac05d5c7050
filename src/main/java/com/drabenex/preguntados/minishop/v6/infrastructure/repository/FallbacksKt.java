/*
 * Shares one DiscountInfo, with amount 0 and type ZERO_DISCOUNT, that every fallback product
 * reuses instead of getting its own.
 */
package com.drabenex.preguntados.minishop.v6.infrastructure.repository;

import com.drabenex.preguntados.minishop.v6.core.domain.info.DiscountInfo;
import com.drabenex.preguntados.minishop.v6.core.domain.info.DiscountType;

public final class FallbacksKt {
    private static final DiscountInfo discount = new DiscountInfo(0, DiscountType.ZERO_DISCOUNT);

    public static final DiscountInfo getDiscount() {
        return discount;
    }
}

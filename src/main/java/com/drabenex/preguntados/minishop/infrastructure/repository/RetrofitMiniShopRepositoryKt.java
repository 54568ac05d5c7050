/*
 * Wraps a raw discount value in a DiscountInfoV4.
 */
package com.drabenex.preguntados.minishop.infrastructure.repository;

import com.drabenex.preguntados.minishop.core.domain.info.DiscountInfoV4;

public final class RetrofitMiniShopRepositoryKt {

    static final DiscountInfoV4 createDiscountInfoV4(double value) {
        return new DiscountInfoV4(value);
    }
}

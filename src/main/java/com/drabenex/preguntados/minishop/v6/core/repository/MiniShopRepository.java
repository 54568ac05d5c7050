/*
 * Fetches mini shop info by currency code and store product id; the Maybe may complete empty.
 */
package com.drabenex.preguntados.minishop.v6.core.repository;

import com.drabenex.preguntados.minishop.v6.core.domain.info.MinishopInfo;

import io.reactivex.Maybe;

public interface MiniShopRepository {

    Maybe<MinishopInfo> get(String currencyCode, String storeProductId);
}

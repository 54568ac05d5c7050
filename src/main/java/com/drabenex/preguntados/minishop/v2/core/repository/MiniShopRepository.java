/*
 * Looks up minishop info for a trigger string. The Maybe may complete without a value.
 */
package com.drabenex.preguntados.minishop.v2.core.repository;

import com.drabenex.preguntados.minishop.v2.core.domain.info.MinishopInfo;

import io.reactivex.Maybe;

public interface MiniShopRepository {
    Maybe<MinishopInfo> get(String trigger);
}

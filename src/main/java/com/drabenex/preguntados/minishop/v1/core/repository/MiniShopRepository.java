/*
 * Looks up mini shop info for a trigger, as a Maybe that may complete without a value.
 */
package com.drabenex.preguntados.minishop.v1.core.repository;

import com.drabenex.preguntados.minishop.v1.infrastructure.MiniShopInfo;

import io.reactivex.Maybe;

public interface MiniShopRepository {

    Maybe<MiniShopInfo> get(String trigger);
}

package com.drabenex.preguntados.minishop.v1.core.repository;

import com.drabenex.preguntados.minishop.v1.infrastructure.MiniShopInfo;

import e.b.k;

/**
 * Looks up mini shop info for the trigger string given by the caller.
 */
public interface MiniShopRepository {

    k<MiniShopInfo> get(String trigger);
}

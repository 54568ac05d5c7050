package com.drabenex.preguntados.minishop.core.repository;

import com.drabenex.preguntados.minishop.core.domain.info.MinishopInfo;

import io.reactivex.Maybe;

public interface MiniShopRepository {

    /**
     * Looks up the mini shop for a trigger; empty when there is none.
     */
    Maybe<MinishopInfo> get(String trigger);
}

package com.drabenex.preguntados.minishop.v2.core.repository;

import com.drabenex.preguntados.minishop.v2.core.domain.info.MinishopInfo;

import e.b.k;

public interface MiniShopRepository {
    /**
     * Loads minishop info for the given trigger string.
     */
    k<MinishopInfo> get(String trigger);
}

package com.drabenex.preguntados.minishop.v6.core.repository;

import com.drabenex.preguntados.minishop.v6.core.domain.info.MinishopInfo;

import k.a.m_2;

public interface MiniShopRepository {

    /**
     * Looks up a mini shop for a currency code and store product id.
     */
    m_2<MinishopInfo> get(String currencyCode, String storeProductId);
}

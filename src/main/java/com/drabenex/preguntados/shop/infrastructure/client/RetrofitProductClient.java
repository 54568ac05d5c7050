package com.drabenex.preguntados.shop.infrastructure.client;

import com.drabenex.gamescommon.shop.dto.ProductListDTO;
import com.drabenex.preguntados.shop.domain.client.ProductClient;

import ht.d0_2;

/**
 * Passes every call straight to the Retrofit endpoints, with no mapping, retry or error handling
 * at this level.
 */
public class RetrofitProductClient implements ProductClient {

    private final RetrofitProductEndpoints retrofitProductEndpoints;

    public RetrofitProductClient(final RetrofitProductEndpoints retrofitProductEndpoints) {
        this.retrofitProductEndpoints = retrofitProductEndpoints;
    }

    @Override
    public d0_2<ProductListDTO> getCommonProducts(final long userId, final String appType, final String marketType) {
        return retrofitProductEndpoints.getCommonProducts(userId, appType, marketType);
    }

    @Override
    public d0_2<ProductListDTO> getProducts() {
        return retrofitProductEndpoints.getProducts();
    }
}

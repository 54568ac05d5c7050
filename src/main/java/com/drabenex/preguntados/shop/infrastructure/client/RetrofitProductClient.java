/*
 * Adapts the Retrofit endpoint interface to the domain ProductClient interface by pure delegation.
 * Each method forwards its arguments unchanged and returns the endpoint's Single as is, with no
 * mapping, caching or error handling. Any transformation of the ProductListDTO happens in callers.
 */
package com.drabenex.preguntados.shop.infrastructure.client;

import com.drabenex.gamescommon.shop.dto.ProductListDTO;
import com.drabenex.preguntados.shop.domain.client.ProductClient;

import io.reactivex.rxjava3.core.Single;

public class RetrofitProductClient implements ProductClient {

    /**
     * Supplied through the constructor. ProductsClientInstanceProvider passes one built by the
     * Retrofit factory.
     */
    private final RetrofitProductEndpoints retrofitProductEndpoints;

    public RetrofitProductClient(final RetrofitProductEndpoints retrofitProductEndpoints) {
        this.retrofitProductEndpoints = retrofitProductEndpoints;
    }

    @Override
    public Single<ProductListDTO> getCommonProducts(final long userId, final String appType, final String marketType) {
        // With Retrofit's RxJava adapter, the HTTP call runs when the returned Single is
        // subscribed, not when this method returns.
        return retrofitProductEndpoints.getCommonProducts(userId, appType, marketType);
    }

    @Override
    public Single<ProductListDTO> getProducts() {
        return retrofitProductEndpoints.getProducts();
    }
}

/*
 * Static factory for the product API client, used without any instance state.
 * provideProductEndpoints asks the shared Retrofit factory, with its default exception mapper and
 * the application context, for an implementation of the endpoint interface. provide wraps that
 * endpoint object in a new RetrofitProductClient.
 */
package com.drabenex.preguntados.shop.infrastructure.client;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.shop.domain.client.ProductClient;

public class ProductsClientInstanceProvider {

    public static RetrofitProductEndpoints provideProductEndpoints() {
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(AndroidComponentsFactory.provideContext(), RetrofitProductEndpoints.class);
    }

    public static ProductClient provide() {
        return new RetrofitProductClient(provideProductEndpoints());
    }
}

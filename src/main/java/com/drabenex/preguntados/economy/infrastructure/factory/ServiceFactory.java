/*
 * Builds the EconomyClient. Retrofit creates an implementation of RetrofitEconomyEndpoints, using
 * the Android context and the default exception mapper, and RetrofitEconomyClient wraps it. Each
 * createClient call builds a fresh Retrofit client, and the singleton INSTANCE holds no state.
 */
package com.drabenex.preguntados.economy.infrastructure.factory;

import com.drabenex.preguntados.economy.infrastructure.service.EconomyClient;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

public final class ServiceFactory {

    public static final ServiceFactory INSTANCE = new ServiceFactory();

    private ServiceFactory() {
    }

    private final RetrofitEconomyEndpoints createEndpoints() {
        return PreguntadosRetrofitFactory
                .withDefaultExceptionMapper()
                .createClient(AndroidComponentsFactory.provideContext(), RetrofitEconomyEndpoints.class);
    }

    public final EconomyClient createClient(){
        return new RetrofitEconomyClient(this.createEndpoints());
    }
}

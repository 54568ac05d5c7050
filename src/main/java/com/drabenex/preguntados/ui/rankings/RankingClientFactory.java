/*
 * Builds RankingClient instances through PreguntadosRetrofitFactory, set up with its default
 * exception mapper and the context from AndroidComponentsFactory.
 */
package com.drabenex.preguntados.ui.rankings;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

public final class RankingClientFactory {

    public static final RankingClientFactory INSTANCE = new RankingClientFactory();

    private RankingClientFactory() {
    }

    /**
     * Keeps no instance of its own, so each call asks the Retrofit factory again, then casts the
     * returned Object to RankingClient.
     */
    public static final RankingClient createClient() {
        Object client = PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(AndroidComponentsFactory.provideContext(), RankingClient.class);

        return (RankingClient) client;
    }
}

/*
 * Builds the add-single-life action. A Retrofit client for the single-life endpoint is created
 * with the Android context from AndroidComponentsFactory and the default exception mapper.
 * RetrofitSingleLifeService wraps that client together with UserIdProvider, which supplies the
 * user id per request, and DefaultAddSingleLife wraps the service. The static INSTANCE exists so
 * that the static factory method can reach the private client builder; the class keeps no other
 * state.
 */
package com.drabenex.preguntados.economy.infrastructure.factory;

import com.drabenex.preguntados.economy.core.domain.action.AddSingleLife;
import com.drabenex.preguntados.economy.core.domain.action.DefaultAddSingleLife;
import com.drabenex.preguntados.economy.infrastructure.service.AddSingleLifeClient;
import com.drabenex.preguntados.economy.infrastructure.service.RetrofitSingleLifeService;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

public final class EconomyActionFactory {

    public static final EconomyActionFactory INSTANCE = new EconomyActionFactory();

    private EconomyActionFactory() {
    }

    /**
     * Builds a new Retrofit client on every call; nothing is cached between calls.
     */
    private final AddSingleLifeClient createAddSingleLifeClient(){
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(AndroidComponentsFactory.provideContext(),AddSingleLifeClient.class);
    }

    public static final AddSingleLife createAddSingleLife(){
        // The economy facade takes its default value
        return new DefaultAddSingleLife(new RetrofitSingleLifeService(INSTANCE.createAddSingleLifeClient(),UserIdProvider.INSTANCE));
    }

}

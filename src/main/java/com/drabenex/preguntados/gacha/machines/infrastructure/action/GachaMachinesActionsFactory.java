/*
 * Builds the claim actions on the API-backed service. Each public factory method creates a new
 * service, and each service gets its own Retrofit client. That client uses the Android context and
 * the default exception mapper, and the service gets the current user id and the shared card
 * mapper. The class is a singleton whose instance only reaches the private builders.
 */
package com.drabenex.preguntados.gacha.machines.infrastructure.action;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.gacha.machines.core.action.ClaimCards;
import com.drabenex.preguntados.gacha.machines.core.action.ClaimVipCard;
import com.drabenex.preguntados.gacha.machines.infrastructure.client.GachaMachinesRetrofitClient;
import com.drabenex.preguntados.gacha.machines.infrastructure.mapper.GachaCardMapper;
import com.drabenex.preguntados.gacha.machines.infrastructure.service.GachaMachinesApiService;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import kotlin.jvm.internal.Intrinsics;

public final class GachaMachinesActionsFactory {
    /**
     * Set in the static initializer. The private constructor keeps it the only instance.
     */
    public static final GachaMachinesActionsFactory INSTANCE;

    /**
     * Each call builds a new service and Retrofit client, so two actions share no client.
     */
    public static final ClaimCards createClaimNormalCard() {
        return new ClaimCards(INSTANCE.createMachinesApiService());
    }

    public static final ClaimVipCard createClaimVipCard() {
        return new ClaimVipCard(INSTANCE.createMachinesApiService());
    }

    private final GachaMachinesRetrofitClient createRetrofitClient() {
        // The Retrofit client is created from the Android context provided at call time, so this
        // needs that context to be available first.
        Object client = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(AndroidComponentsFactory.provideContext(), GachaMachinesRetrofitClient.class);
        // Fails fast if the factory returned null, before the cast.
        Intrinsics.checkExpressionValueIsNotNull(client, "PreguntadosRetrofitFacto…trofitClient::class.java)");
        return (GachaMachinesRetrofitClient)client;
    }

    private final GachaMachinesApiService createMachinesApiService() {
        // The user id is read when the service is built, so an action keeps the id that was
        // current at its creation.
        return new GachaMachinesApiService(CredentialManagerFactory.provideUserId(), this.createRetrofitClient(), GachaCardMapper.INSTANCE);
    }

    private GachaMachinesActionsFactory() {
    }


    static {
        INSTANCE = new GachaMachinesActionsFactory();
    }
}

/*
 * Builds the inventory stack by hand in static methods. A Retrofit proxy for InventoryEndpoints is
 * wrapped in RetrofitInventoryClient, which ApiInventoryService then binds to the current user's
 * id. provide passes that service, along with gems, right-answer, credits and coins collaborators
 * from other factories, into a UserInventoryProvider. Nothing is cached in this class, so each
 * public call creates a new client and service.
 */
package com.drabenex.preguntados.model.inventory.infrastructure.factory;

import com.drabenex.preguntados.core.infrastructure.credits.factory.CreditsFactory;
import com.drabenex.preguntados.core.infrastructure.gems.GemsInstanceProvider;
import com.drabenex.preguntados.economy.core.domain.action.coins.UpdateCoins;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.model.inventory.UserInventoryProvider;
import com.drabenex.preguntados.model.inventory.core.service.InventoryService;
import com.drabenex.preguntados.model.inventory.core.service.UserInventoryClient;
import com.drabenex.preguntados.model.inventory.infrastructure.service.ApiInventoryService;
import com.drabenex.preguntados.model.inventory.infrastructure.service.InventoryEndpoints;
import com.drabenex.preguntados.model.inventory.infrastructure.service.RetrofitInventoryClient;
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.rightanswer.minishop.core.factory.RightAnswerFactory;

public class UserInventoryProviderFactory {

    private static UserInventoryClient createClient() {
        return new RetrofitInventoryClient(createRetrofitEndpoints());
    }

    /**
     * The user id is read once, at creation, and stored in the service, so a service built before
     * the id changes keeps sending the old one.
     */
    public static InventoryService createInventoryService() {
        return new ApiInventoryService(createClient(), CredentialManagerFactory.provideUserId());
    }

    /**
     * Creates the Retrofit proxy with the default exception mapper and the application context.
     */
    private static InventoryEndpoints createRetrofitEndpoints() {
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(AndroidComponentsFactory.provideContext(),
                InventoryEndpoints.class);
    }

    /**
     * Each call builds a new ApiInventoryService through createInventoryService instead of reusing
     * an earlier one.
     */
    public static UserInventoryProvider provide() {
        return new UserInventoryProvider(createInventoryService(),
                GemsInstanceProvider.provideUpdateGemsAmount(),
                RightAnswerFactory.createUpdateRightAnswerBalance(),
                RightAnswerFactory.createRightAnswerAnalyticsTracker(),
                CreditsFactory.createCreditsAnalyticsTracker(),
                CreditsFactory.createUpdateCredits(),
                new UpdateCoins());
    }
}

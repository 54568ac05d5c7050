package com.drabenex.preguntados.core.infrastructure;

import android.content.Context;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.factory.CredentialManagerFactory;

import kotlin.jvm.internal.Intrinsics;

public final class PreguntadosEconomyServiceFactory {
    public static final PreguntadosEconomyServiceFactory INSTANCE = new PreguntadosEconomyServiceFactory();

    private PreguntadosEconomyServiceFactory() {
    }

    /**
     * Only the first call builds the service. Later calls return the cached one and ignore their
     * context and credentials manager.
     */
    public static final PreguntadosEconomyService create(final Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Class serviceClass = PreguntadosEconomyService.class;
        // Fetched on every call, but only the first call's manager is captured by the cached
        // service.
        final CredentialsManager credentialsManager = CredentialManagerFactory.provide();
        Object service = InstanceCache.instance(serviceClass, new InstanceCache.CreateInstance() {
            @Override
            public final LegacyPreguntadosEconomyService run() {
                return new LegacyPreguntadosEconomyService(context, new LegacyPreguntadosEconomyService.UserIdProvider() {

                    @Override
                    public final long getUserId() {
                        // The id is looked up each time it is requested, not captured once at
                        // creation.
                        CredentialsManager manager = credentialsManager;
                        Intrinsics.checkExpressionValueIsNotNull((Object) manager, "credentialsManager");
                        return manager.getUserId();
                    }
                });
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(service, "InstanceCache.instance(P…}\n            )\n        }");
        return (PreguntadosEconomyService) service;
    }

    /**
     * The form without a context that the Kotlin callers use: the cached service, or else the
     * Wallet-backed legacy service.
     */
    public static final PreguntadosEconomyService create() {
        return InstanceCache.instance(PreguntadosEconomyService.class,
                () -> new com.drabenex.preguntados.economy.infrastructure.service.LegacyPreguntadosEconomyService());
    }
}

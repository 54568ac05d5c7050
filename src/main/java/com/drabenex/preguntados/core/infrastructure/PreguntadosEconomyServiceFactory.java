package com.drabenex.preguntados.core.infrastructure;

import android.content.Context;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.economy.infrastructure.service.LegacyPreguntadosEconomyService;

import kotlin.jvm.internal.Intrinsics;

public final class PreguntadosEconomyServiceFactory {
    public static final PreguntadosEconomyServiceFactory INSTANCE = new PreguntadosEconomyServiceFactory();

    private PreguntadosEconomyServiceFactory() {
    }

    /**
     * Only the first call builds the service (the Wallet-backed one, as create() does: the
     * application inits the Wallet). Later calls return the cached one and ignore their context.
     */
    public static final PreguntadosEconomyService create(final Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Class serviceClass = PreguntadosEconomyService.class;
        Object service = InstanceCache.instance(serviceClass, new InstanceCache.CreateInstance() {
            @Override
            public final PreguntadosEconomyService run() {
                return new LegacyPreguntadosEconomyService();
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
                LegacyPreguntadosEconomyService::new);
    }
}

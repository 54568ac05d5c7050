/*
 * Builds the lives service from the shared persistence manager and the economy service that
 * PreguntadosEconomyServiceFactory caches. Lives therefore work on the same economy instance as
 * the factory's other callers.
 */
package com.drabenex.preguntados.core.infrastructure;

import android.content.Context;

import com.drabenex.gamescommon.datasource.DtoPersistanceManager;
import com.drabenex.preguntados.core.action.lives.LivesService;
import com.drabenex.preguntados.core.infrastructure.lives.PreguntadosLivesService;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.DtoPersistenceManagerInstanceProvider;

import kotlin.jvm.internal.Intrinsics;

public final class LivesServiceFactory {
    public static final LivesServiceFactory INSTANCE=new LivesServiceFactory();

    private LivesServiceFactory() {
    }

    /**
     * Each call creates a new lives service. Only the economy service inside it is reused.
     */
    public static final LivesService create() {
        DtoPersistanceManager persistenceManager=DtoPersistenceManagerInstanceProvider.provide();
        Context context= AndroidComponentsFactory.provideContext();
        Intrinsics.areEqual((Object) context,"AndroidComponentsFactory.provideContext()");
        PreguntadosEconomyService economyService=PreguntadosEconomyServiceFactory.create(context);
        // Throws IllegalStateException if the provider returned null. This check runs only after
        // the economy service has already been obtained.
        Intrinsics.checkExpressionValueIsNotNull((Object) persistenceManager,"persistenceManager");
     return new PreguntadosLivesService(persistenceManager,economyService);
    }
}

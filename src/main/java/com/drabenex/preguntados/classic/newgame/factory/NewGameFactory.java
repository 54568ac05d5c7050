/*
 * Service locator for the new game flow that creates the find opponents action, the opponents
 * service and the in-memory opponents repository lazily, each once. Each getter reads its Lazy
 * delegate, whose initializer pulls its own dependencies through the other getters: the action
 * needs the service and the service needs the repository. So the first call to
 * getFindOpponentsAction finishes building the repository, then the service, then the action. Only
 * the action getter is public; the others are package-private for the initializers.
 */
package com.drabenex.preguntados.classic.newgame.factory;

import com.drabenex.preguntados.classic.newgame.core.action.FindOpponentsAction;
import com.drabenex.preguntados.classic.newgame.core.service.OpponentsService;
import com.drabenex.preguntados.classic.newgame.infrastructure.repository.InMemoryOpponentsRepository;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class NewGameFactory {
    /**
     * Property metadata for the three delegates: slot 0 is the action, 1 the service, 2 the
     * repository.
     */
    static final KProperty[] $$delegatedProperties;
    private static final Lazy findOpponentsActionDelegate = LazyKt.lazy(NewGameFactory$FindOpponentsActionInitializer.INSTANCE);
    /**
     * Declaration order among these fields does not matter, since no initializer runs until a
     * getter is first called.
     */
    public static final NewGameFactory INSTANCE = new NewGameFactory();
    private static final Lazy opponentsRepositoryDelegate = LazyKt.lazy(NewGameFactory$OpponentsRepositoryInitializer.INSTANCE);
    private static final Lazy opponentsServiceDelegate = LazyKt.lazy(NewGameFactory$OpponentsServiceInitializer.INSTANCE);

    // Property references backing the lazily created dependencies.
    static {
        PropertyReference1Impl findOpponentsActionProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NewGameFactory.class), "findOpponentsAction", "getFindOpponentsAction()Lcom/drabenex/preguntados/classic/newgame/core/action/FindOpponentsAction;");
        Reflection.property1(findOpponentsActionProperty);
        PropertyReference1Impl opponentsServiceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NewGameFactory.class), "opponentsService", "getOpponentsService()Lcom/drabenex/preguntados/classic/newgame/core/service/OpponentsService;");
        Reflection.property1(opponentsServiceProperty);
        PropertyReference1Impl opponentsRepositoryProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NewGameFactory.class), "opponentsRepository", "getOpponentsRepository()Lcom/drabenex/preguntados/classic/newgame/infrastructure/repository/InMemoryOpponentsRepository;");
        Reflection.property1(opponentsRepositoryProperty);
        // The order in this array fixes the indices each getter uses.
        $$delegatedProperties = new KProperty[]{findOpponentsActionProperty, opponentsServiceProperty, opponentsRepositoryProperty};
    }

    public final FindOpponentsAction getFindOpponentsAction() {
        Lazy delegate = findOpponentsActionDelegate;
        KProperty property = $$delegatedProperties[0];
        // The first call runs the initializer; later calls return the same cached action.
        return (FindOpponentsAction) delegate.getValue();
    }

    final InMemoryOpponentsRepository getOpponentsRepository() {
        Lazy delegate = opponentsRepositoryDelegate;
        KProperty property = $$delegatedProperties[2];
        // The first call creates the repository; later calls return that same instance.
        return (InMemoryOpponentsRepository) delegate.getValue();
    }

    final OpponentsService getOpponentsService() {
        Lazy delegate = opponentsServiceDelegate;
        KProperty property = $$delegatedProperties[1];
        // The first call builds the service and, if needed, the repository; later calls return the
        // cached service.
        return (OpponentsService) delegate.getValue();
    }

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private NewGameFactory() {
    }
}

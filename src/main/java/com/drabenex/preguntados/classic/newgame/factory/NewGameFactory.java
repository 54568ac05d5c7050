package com.drabenex.preguntados.classic.newgame.factory;

import com.drabenex.preguntados.classic.newgame.core.action.FindOpponentsAction;
import com.drabenex.preguntados.classic.newgame.core.service.OpponentsService;
import com.drabenex.preguntados.classic.newgame.infrastructure.repository.InMemoryOpponentsRepository;

import g.f0.d.r;
import g.f0.d.x;
import g.i_2;
import g.j0.g_2;

/**
 * The delegates on 267 and 269-270 are assigned before INSTANCE on 268. The initializers
 * dereference NewGameFactory.INSTANCE, so they must not run during class initialization, or they
 * would read null.
 */
public final class NewGameFactory {
    static final g_2[] $$delegatedProperties;
    private static final g.g_2 findOpponentsActionDelegate = i_2.a(NewGameFactory$FindOpponentsActionInitializer.INSTANCE);
    public static final NewGameFactory INSTANCE = new NewGameFactory();
    private static final g.g_2 opponentsRepositoryDelegate = i_2.a(NewGameFactory$OpponentsRepositoryInitializer.INSTANCE);
    private static final g.g_2 opponentsServiceDelegate = i_2.a(NewGameFactory$OpponentsServiceInitializer.INSTANCE);

    // Property references backing the lazily created dependencies.
    static {
        r findOpponentsActionProperty = new r(x.a(NewGameFactory.class), "findOpponentsAction", "getFindOpponentsAction()Lcom/drabenex/preguntados/classic/newgame/core/action/FindOpponentsAction;");
        x.a(findOpponentsActionProperty);
        r opponentsServiceProperty = new r(x.a(NewGameFactory.class), "opponentsService", "getOpponentsService()Lcom/drabenex/preguntados/classic/newgame/core/service/OpponentsService;");
        x.a(opponentsServiceProperty);
        r opponentsRepositoryProperty = new r(x.a(NewGameFactory.class), "opponentsRepository", "getOpponentsRepository()Lcom/drabenex/preguntados/classic/newgame/infrastructure/repository/InMemoryOpponentsRepository;");
        x.a(opponentsRepositoryProperty);
        // The array order fixes the indices the getters read: 0 action, 1 service, 2 repository.
        // Reordering it breaks them.
        $$delegatedProperties = new g_2[]{findOpponentsActionProperty, opponentsServiceProperty, opponentsRepositoryProperty};
    }

    public final FindOpponentsAction getFindOpponentsAction() {
        g.g_2 delegate = findOpponentsActionDelegate;
        // Index 0 must stay paired with findOpponentsAction in $$delegatedProperties.
        g_2 property = $$delegatedProperties[0];
        return (FindOpponentsAction) delegate.getValue();
    }

    final InMemoryOpponentsRepository getOpponentsRepository() {
        g.g_2 delegate = opponentsRepositoryDelegate;
        // Index 2 must stay paired with opponentsRepository.
        g_2 property = $$delegatedProperties[2];
        return (InMemoryOpponentsRepository) delegate.getValue();
    }

    final OpponentsService getOpponentsService() {
        g.g_2 delegate = opponentsServiceDelegate;
        // Index 1 must stay paired with opponentsService.
        g_2 property = $$delegatedProperties[1];
        return (OpponentsService) delegate.getValue();
    }

    private NewGameFactory() {
    }
}

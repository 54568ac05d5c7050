/*
 * Singleton that builds a GetMiniShop from the service and repository factories, wraps it in a
 * CreateMiniShopView and returns it as a CreateMinishop. Each call builds new objects.
 * ServiceFactory.init and RepositoryFactory.init must both run first, or the factory lookups
 * throw.
 */
package com.drabenex.preguntados.minishop.v1.core.factory;

import com.drabenex.preguntados.minishop.module.CreateMinishop;
import com.drabenex.preguntados.minishop.v1.core.action.GetMiniShop;
import com.drabenex.preguntados.minishop.v1.infrastructure.factory.RepositoryFactory;
import com.drabenex.preguntados.minishop.v1.infrastructure.factory.ServiceFactory;
import com.drabenex.preguntados.minishop.v1.presentation.action.CreateMiniShopView;

public final class ActionFactory {

    public static final ActionFactory INSTANCE = new ActionFactory();

    private ActionFactory() {
    }

    private final GetMiniShop createGetMiniShop() {
        return new GetMiniShop(ServiceFactory.INSTANCE.createMiniShopService(),
                RepositoryFactory.INSTANCE.createRepository());
    }

    public static final CreateMinishop createCreateMiniShopView() {
        return new CreateMiniShopView(INSTANCE.createGetMiniShop());
    }
}

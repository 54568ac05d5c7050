/*
 * Singleton that wires a CreateMinishopFactory from the v2 toggle service, with the v1 view
 * builder as module one and the v2 builder as module two, so an enabled toggle selects v2.
 */
package com.drabenex.preguntados.minishop.module;

import com.drabenex.preguntados.minishop.v1.core.factory.ActionFactory;
import com.drabenex.preguntados.minishop.v2.infrastructure.factory.ServiceFactory;

public final class MinishopFactory {

    public static final MinishopFactory INSTANCE = new MinishopFactory();

    private MinishopFactory() {
    }

    public final CreateMinishopFactory provideActionFactory() {
        return new CreateMinishopFactory(ServiceFactory.INSTANCE.createMinishopToggleService(),
                ActionFactory.createCreateMiniShopView(),
                com.drabenex.preguntados.minishop.v2.core.factory.ActionFactory.createCreateMiniShopView());
    }
}

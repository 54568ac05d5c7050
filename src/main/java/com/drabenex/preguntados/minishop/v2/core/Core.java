/*
 * Singleton entry point that hands the caller's dependencies to the repository and service
 * factories in a single call.
 */
package com.drabenex.preguntados.minishop.v2.core;

import android.content.Context;

import com.drabenex.preguntados.minishop.v2.core.domain.MinishopUserProvider;
import com.drabenex.preguntados.minishop.v2.core.service.AssetService;
import com.drabenex.preguntados.minishop.v2.core.service.ShopService;
import com.drabenex.preguntados.minishop.v2.infrastructure.factory.RepositoryFactory;
import com.drabenex.preguntados.minishop.v2.infrastructure.factory.ServiceFactory;

import kotlin.jvm.functions.Function0;

public final class Core {
    public static final Core INSTANCE = new Core();

    private Core() {
    }

    /**
     * The context and shop service arrive as suppliers rather than values. RepositoryFactory
     * receives the user provider, and ServiceFactory receives the asset service.
     */
    public final void init(Function0<? extends Context> contextProvider, Function0<? extends ShopService> shopService, MinishopUserProvider userProvider, AssetService assetService) {
        RepositoryFactory.INSTANCE.init(contextProvider, userProvider);
        ServiceFactory.INSTANCE.init(contextProvider, shopService, assetService);
    }
}

/*
 * Singleton entry point that sets up the v1 minishop by giving its repository factory the context
 * and user provider and its service factory the context and a function that yields the
 * ShopService.
 */
package com.drabenex.preguntados.minishop.v1.core;

import android.content.Context;

import com.drabenex.preguntados.minishop.v1.core.domain.MiniShopUserProvider;
import com.drabenex.preguntados.minishop.v1.core.service.ShopService;
import com.drabenex.preguntados.minishop.v1.infrastructure.factory.RepositoryFactory;
import com.drabenex.preguntados.minishop.v1.infrastructure.factory.ServiceFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class Core {

    public static final Core INSTANCE = new Core();

    private Core() {
    }

    /**
     * The repository factory is initialised before the service factory, and the shop service
     * arrives as a Function0 supplier rather than a ready instance.
     */
    public final void init(Context context, Function0<? extends ShopService> shopService, MiniShopUserProvider userProvider) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(shopService, "shopService");
        Intrinsics.checkParameterIsNotNull(userProvider, "userProvider");
        RepositoryFactory.INSTANCE.init(context, userProvider);
        ServiceFactory.INSTANCE.init(context, shopService);
    }

}

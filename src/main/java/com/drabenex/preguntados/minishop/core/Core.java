/*
 * Single entry point that wires the minishop's shared factories. init hands the context provider
 * and user provider to RepositoryFactory. It hands the context provider, the shop service supplier
 * and the asset service to ServiceFactory.
 */
package com.drabenex.preguntados.minishop.core;

import android.content.Context;

import com.drabenex.preguntados.minishop.core.domain.MinishopUserProvider;
import com.drabenex.preguntados.minishop.core.service.AssetService;
import com.drabenex.preguntados.minishop.v2.core.service.ShopService;
import com.drabenex.preguntados.minishop.infrastructure.factory.RepositoryFactory;
import com.drabenex.preguntados.minishop.infrastructure.factory.ServiceFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class Core {

    public static final Core INSTANCE = new Core();

    private Core() {
    }

    /**
     * Must run before any factory method that reads these values, or those methods throw
     * UninitializedPropertyAccessException. A null argument throws before either factory is
     * touched, and calling again replaces the stored values.
     */
    public final void init(Function0<? extends Context> contextProvider, Function0<? extends ShopService> shopService, MinishopUserProvider userProvider, AssetService assetService) {
        Intrinsics.checkNotNullParameter(contextProvider, "contextProvider");
        Intrinsics.checkNotNullParameter(shopService, "shopService");
        Intrinsics.checkNotNullParameter(userProvider, "userProvider");
        Intrinsics.checkNotNullParameter(assetService, "assetService");
        RepositoryFactory.INSTANCE.init(contextProvider, userProvider);
        ServiceFactory.INSTANCE.init(contextProvider, shopService, assetService);
    }

}

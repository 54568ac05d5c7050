/*
 * Entry point that starts the mini shop core. It passes in a context, a supplier for the shop
 * service, and the host's user id function wrapped as a MiniShopUserProvider.
 */
package com.drabenex.preguntados.minishop.v1.presentation;

import android.content.Context;

import com.drabenex.preguntados.minishop.v1.core.Core;
import com.drabenex.preguntados.minishop.v1.core.domain.MiniShopUserProvider;
import com.drabenex.preguntados.minishop.v1.core.service.ShopService;

import kotlin.jvm.functions.Function0;

public final class ModuleV1 {
    public static final ModuleV1 INSTANCE = new ModuleV1();

    private ModuleV1() {
    }

    /**
     * The user id function is not called here. FunctionMiniShopUserProvider calls it each time an
     * id is needed, so the id can change between purchases.
     */
    public final void init(Context context, Function0<? extends ShopService> shopService, Function0<Long> userProvider) {
        Core.INSTANCE.init(context, shopService, createMiniShopUserProvider(userProvider));
    }

    private final MiniShopUserProvider createMiniShopUserProvider(Function0<Long> userProvider) {
        return new FunctionMiniShopUserProvider(userProvider);
    }
}

/*
 * Entry point that hands the minishop core its dependencies. init null-checks each argument, wraps
 * the user-id supplier in a MinishopUserProvider adapter and forwards everything to
 * Core.INSTANCE.init. The context and shop service go on as suppliers rather than resolved values.
 */
package com.drabenex.preguntados.minishop.v2.presentation;

import android.content.Context;

import com.drabenex.preguntados.minishop.v2.core.Core;
import com.drabenex.preguntados.minishop.v2.core.domain.MinishopUserProvider;
import com.drabenex.preguntados.minishop.v2.core.service.AssetService;
import com.drabenex.preguntados.minishop.v2.core.service.ShopService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ModuleV2 {
    public static final ModuleV2 INSTANCE = new ModuleV2();

    private ModuleV2() {
    }

    private final MinishopUserProvider createMiniShopUserProvider(Function0<Long> userProvider) {
        return new MinishopUserProvider() {
            @Override
            public long getId() {
                // The supplier is invoked on every getId call, so the id comes from whatever the
                // supplier returns at that moment, not at init time.
                return ((Number) userProvider.invoke()).longValue();
            }
        };
    }

    public final void init(Function0<? extends Context> contextProvider, Function0<? extends ShopService> shopService, Function0<Long> userProvider, AssetService assetService) {
        Intrinsics.checkParameterIsNotNull(contextProvider, "contextProvider");
        Intrinsics.checkParameterIsNotNull(shopService, "shopService");
        Intrinsics.checkParameterIsNotNull(userProvider, "userProvider");
        Intrinsics.checkParameterIsNotNull(assetService, "assetService");
        Core.INSTANCE.init(contextProvider, shopService, createMiniShopUserProvider(userProvider), assetService);
    }
}

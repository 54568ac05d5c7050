/*
 * Contract for the minishop dependency container. Callers run init with the context supplier, user
 * provider, shop-service supplier and asset service before asking for the tracker, the view
 * creator or the purchase action.
 */
package com.drabenex.preguntados.minishop.di;

import android.content.Context;

import com.drabenex.preguntados.minishop.core.action.Purchase;
import com.drabenex.preguntados.minishop.core.domain.UserProvider;
import com.drabenex.preguntados.minishop.core.domain.tracker.Tracker;
import com.drabenex.preguntados.minishop.core.service.AssetService;
import com.drabenex.preguntados.minishop.v2.core.service.ShopService;
import com.drabenex.preguntados.minishop.presentation.action.CreateMiniShopView;

import kotlin.jvm.functions.Function0;

public interface MinishopDI {
    Tracker getTracker();

    /**
     * In ManualMinishopDI every argument must be non-null, and this call must precede the other
     * three methods.
     */
    void init(Function0<? extends Context> contextProvider, UserProvider userProvider, Function0<? extends ShopService> shopService, AssetService assetService);

    /**
     * ManualMinishopDI narrows this to CreateMiniShopViewV5, as it narrows getTracker to
     * AmplitudeTracker.
     */
    CreateMiniShopView provideCreateMiniShopView();

    Purchase providePurchase();
}

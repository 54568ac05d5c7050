/*
 * Builds a MiniShopViewPresenter for a given view, wiring the show-check and mark-as-shown actions
 * from ActionsFactory together with a default minishop-creation service.
 */
package com.drabenex.preguntados.minishop.presentation;

import com.drabenex.preguntados.dashboard.infrastructure.factory.ActionsFactory;
import com.drabenex.preguntados.minishop.core.action.SetMiniShopAsShown;
import com.drabenex.preguntados.minishop.core.action.ShouldShowMiniShop;
import com.drabenex.preguntados.minishop.infrastructure.CreateMiniShopServiceDefault;

import kotlin.jvm.internal.Intrinsics;

public final class MiniShopViewFactory {

    public static final MiniShopViewFactory INSTANCE = new MiniShopViewFactory();

    private MiniShopViewFactory() {
    }

    /**
     * Each call creates a new presenter and a new service, so nothing is cached or shared between
     * views.
     */
    public static final MiniShopViewPresenter providePresenter(MiniShopPresenterView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        ShouldShowMiniShop shouldShowMiniShop = ActionsFactory.createIsMiniShopEnabled();
        SetMiniShopAsShown setMiniShopAsShown = ActionsFactory.setMiniShopAsShown();
        return new MiniShopViewPresenter(view, shouldShowMiniShop, new CreateMiniShopServiceDefault(), setMiniShopAsShown);
    }
}

/*
 * Supplies the minishop's services from the values set by init: the shop service supplier, the
 * asset service and a context provider. Device, localization and tracker services are created
 * lazily on first use by provider objects. Those providers read the context provider back through
 * the static accessor, and each service is then reused. The account service is built fresh on each
 * call and needs no init state. Getters that depend on init throw
 * UninitializedPropertyAccessException when it has not run.
 */
package com.drabenex.preguntados.minishop.infrastructure.factory;

import android.content.Context;

import com.drabenex.preguntados.minishop.core.service.AccountService;
import com.drabenex.preguntados.minishop.core.service.AssetService;
import com.drabenex.preguntados.minishop.core.service.DeviceService;
import com.drabenex.preguntados.minishop.core.service.LocalizationService;
import com.drabenex.preguntados.minishop.v2.core.service.ShopService;
import com.drabenex.preguntados.minishop.infrastructure.service.EconomyAccountService;
import com.drabenex.preguntados.minishop.infrastructure.service.account.CoinUpdater;
import com.drabenex.preguntados.minishop.infrastructure.service.account.CreditUpdater;
import com.drabenex.preguntados.minishop.infrastructure.service.account.ItemUpdater;
import com.drabenex.preguntados.minishop.infrastructure.service.account.LifeUpdater;
import com.drabenex.preguntados.minishop.infrastructure.service.account.RightAnswerUpdater;
import com.drabenex.preguntados.minishop.infrastructure.tracker.AmplitudeTracker;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceFactory {

    public static final ServiceFactory INSTANCE = new ServiceFactory();
    /**
     * The three lazies resolve independently. If a provider throws, for example before init, that
     * lazy stays unresolved and a later call tries again.
     */
    private static final Lazy tracker$delegate = LazyKt.lazy(TrackerProvider.INSTANCE);
    private static final Lazy deviceService$delegate = LazyKt.lazy(DeviceServiceProvider.INSTANCE);
    private static final Lazy localizationService$delegate = LazyKt.lazy(LocalizationServiceProvider.INSTANCE);

    static Function0<? extends Context> contextProvider;
    private static Function0<? extends ShopService> service;
    private static AssetService assets;

    private ServiceFactory() {
    }


    public static final Function0 access$getContextProvider$p(ServiceFactory factory) {
        Function0 contextProvider = ServiceFactory.contextProvider;
        if (contextProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contextProvider");
            throw null;
        }
        return contextProvider;
    }

    public static final void access$setContextProvider$p(ServiceFactory factory, Function0 contextProvider) {
        ServiceFactory.contextProvider = contextProvider;
    }

    public final AccountService createAccountService() {
        // Each call creates new updater instances in this fixed order: coin, right answer, life,
        // credit. EconomyAccountService receives them as a list.
        List<ItemUpdater> updaters = CollectionsKt.listOf(new ItemUpdater[]{new CoinUpdater(), new RightAnswerUpdater(), new LifeUpdater(), new CreditUpdater()});
        return new EconomyAccountService(updaters);
    }

    /**
     * Calls the stored supplier on every request, so whether the same ShopService comes back
     * depends on that supplier.
     */
    public final ShopService createMiniShopService() {
        Function0<? extends ShopService> function0 = service;
        if (function0 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("service");
            throw null;
        }
        return (ShopService) function0.invoke();
    }

    /**
     * Returns the AssetService passed to init, or throws if init has not run.
     */
    public final AssetService getAssets() {
        AssetService assetService = assets;
        if (assetService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("assets");
            throw null;
        }
        return assetService;
    }

    public final DeviceService getDeviceService() {
        return (DeviceService) deviceService$delegate.getValue();
    }

    public final LocalizationService getLocalizationService() {
        return (LocalizationService) localizationService$delegate.getValue();
    }

    public final AmplitudeTracker getTracker() {
        return (AmplitudeTracker) tracker$delegate.getValue();
    }

    /**
     * Checks all three arguments before assigning any, so a null leaves the earlier values
     * untouched. Replacing contextProvider after a lazy service was built does not rebuild that
     * service.
     */
    public final void init(Function0<? extends Context> contextProvider, Function0<? extends ShopService> shopService, AssetService assetService) {
        Intrinsics.checkNotNullParameter(contextProvider, "contextProvider");
        Intrinsics.checkNotNullParameter(shopService, "shopService");
        Intrinsics.checkNotNullParameter(assetService, "assetService");
        ServiceFactory.contextProvider = contextProvider;
        service = shopService;
        assets = assetService;
    }

}

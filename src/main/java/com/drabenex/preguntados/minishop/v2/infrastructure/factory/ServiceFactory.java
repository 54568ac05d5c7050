/*
 * Holds process-wide minishop services. init stores a context provider, a shop service provider
 * and an asset service in static fields. createMiniShopService invokes the shop provider on every
 * call. The tracker and device service are Lazy values built once, on first use, by
 * AmplitudeTrackerProvider and AndroidDeviceServiceProvider from the stored context. Account and
 * toggle services are built anew on each call. Calling createMiniShopService, getAssets or first
 * touching either lazy value before init throws an uninitialized-property exception.
 */
package com.drabenex.preguntados.minishop.v2.infrastructure.factory;

import android.content.Context;

import com.drabenex.preguntados.minishop.module.MinishopToggleService;
import com.drabenex.preguntados.minishop.v2.core.service.AccountService;
import com.drabenex.preguntados.minishop.v2.core.service.AssetService;
import com.drabenex.preguntados.minishop.v2.core.service.DeviceService;
import com.drabenex.preguntados.minishop.v2.core.service.ShopService;
import com.drabenex.preguntados.minishop.v2.infrastructure.service.EconomyAccountService;
import com.drabenex.preguntados.minishop.v2.infrastructure.service.account.CoinUpdater;
import com.drabenex.preguntados.minishop.v2.infrastructure.service.account.CreditUpdater;
import com.drabenex.preguntados.minishop.v2.infrastructure.service.account.ItemUpdater;
import com.drabenex.preguntados.minishop.v2.infrastructure.service.account.LifeUpdater;
import com.drabenex.preguntados.minishop.v2.infrastructure.service.account.RightAnswerUpdater;
import com.drabenex.preguntados.minishop.v2.infrastructure.tracker.AmplitudeTracker;
import com.drabenex.preguntados.toggles.TogglesModule;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

import java.util.List;

public final class ServiceFactory {
    private static AssetService assets;
    static Function0<? extends Context> contextProvider;
    private static Function0<? extends ShopService> service;
    static final KProperty[] delegatedProperties;
    public static final ServiceFactory INSTANCE;
    private static final Lazy trackerDelegate;
    private static final Lazy deviceServiceDelegate;

    /**
     * Static accessor used by the lazy providers in this package. It throws rather than returning
     * null when init has not run.
     */
    public static final Function0 access$getContextProvider$p(ServiceFactory factory) {
        Function0 provider = ServiceFactory.contextProvider;
        if (provider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contextProvider");
            throw null;
        }
        return provider;
    }

    /**
     * Replaces the stored context provider without the null check that init applies.
     */
    public static final void access$setContextProvider$p(ServiceFactory factory, Function0 contextProvider) {
        ServiceFactory.contextProvider = contextProvider;
    }

    public final AccountService createAccountService() {
        // Builds four new updaters on each call, in the fixed order coin, right answer, life,
        // credit, and hands the list to EconomyAccountService.
        List updaters = kotlin.collections.CollectionsKt.listOf(new ItemUpdater[]{(ItemUpdater)(new CoinUpdater()), (ItemUpdater)(new RightAnswerUpdater()), (ItemUpdater)(new LifeUpdater()), (ItemUpdater)(new CreditUpdater())});
        return new EconomyAccountService(updaters);
    }

    public final ShopService createMiniShopService() {
        Function0 provider = service;
        // Throws if init has not stored a shop service provider. The throw null after it never
        // runs.
        if (provider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("service");
            throw null;
        }

        // The provider is invoked on every call, so whether callers share one ShopService depends
        // on the function passed to init.
        Object shopService = provider.invoke();
        return (ShopService) shopService;
    }

    public final MinishopToggleService createMinishopToggleService() {
        // Builds a new toggle service around the toggles service from TogglesModule's companion on
        // each call.
        return new MinishopToggleService(TogglesModule.Companion.getTogglesService());
    }

    public final AssetService getAssets() {
        AssetService assetService = assets;
        // Throws if init has not stored an asset service.
        if (assetService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("assets");
            throw null;
        }

        return assetService;
    }

    /**
     * Repeated calls overwrite all three fields. A tracker or device service that is already built
     * keeps the context it was built with.
     */
    public final void init(Function0<? extends Context> contextProvider, Function0<? extends ShopService> shopService, AssetService assetService) {
        Intrinsics.checkParameterIsNotNull(contextProvider, "contextProvider");
        Intrinsics.checkParameterIsNotNull(shopService, "shopService");
        Intrinsics.checkParameterIsNotNull(assetService, "assetService");
        ServiceFactory.contextProvider = contextProvider;
        service = shopService;
        assets = assetService;
    }

    public final DeviceService getDeviceService() {
        Lazy delegate = deviceServiceDelegate;
        // Index 1 must match the deviceService entry filled in by the static initializer. The
        // value itself comes only from the Lazy.
        KProperty property = delegatedProperties[1];
        return (DeviceService) delegate.getValue();
    }

    public final AmplitudeTracker getTracker() {
        Lazy delegate = trackerDelegate;
        KProperty property = delegatedProperties[0];
        // Index 0 must match the tracker entry. The first access builds the AmplitudeTracker, and
        // later accesses reuse it.
        return (AmplitudeTracker) delegate.getValue();
    }

    private ServiceFactory() {
    }

    static {
        // Fills the array at indexes 0 and 1, which the getters rely on, before creating INSTANCE
        // and the two Lazy values.
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl trackerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceFactory.class), "tracker", "getTracker()Lcom/drabenex/preguntados/minishop/v2/infrastructure/tracker/AmplitudeTracker;");
        Reflection.property1(trackerProperty);
        properties[0] = trackerProperty;
        PropertyReference1Impl deviceServiceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceFactory.class), "deviceService", "getDeviceService()Lcom/drabenex/preguntados/minishop/v2/core/service/DeviceService;");
        Reflection.property1(deviceServiceProperty);
        properties[1] = deviceServiceProperty;
        delegatedProperties = properties;
        INSTANCE = new ServiceFactory();
        // Creating these Lazy values does not read contextProvider, so this static block runs
        // safely before init. The context is needed only on first access.
        trackerDelegate = LazyKt.lazy((Function0) AmplitudeTrackerProvider.INSTANCE);
        deviceServiceDelegate = LazyKt.lazy((Function0) AndroidDeviceServiceProvider.INSTANCE);
    }
}

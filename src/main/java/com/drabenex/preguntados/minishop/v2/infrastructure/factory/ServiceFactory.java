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

import f.e0.c.a_2;
import f.e0.d.a0;
import f.e0.d.m;
import f.e0.d.u;
import f.f_2;
import f.h_2;
import f.j0.i_2;

import java.util.List;

/**
 * Static holder for minishop services. init must run before createMiniShopService, getAssets,
 * getTracker or getDeviceService.
 */
public final class ServiceFactory {
    private static AssetService assets;
    static a_2<? extends Context> contextProvider;
    private static a_2<? extends ShopService> service;
    static final i_2[] delegatedProperties;
    public static final ServiceFactory INSTANCE;
    private static final f_2 trackerDelegate;
    private static final f_2 deviceServiceDelegate;

    public static final a_2 access$getContextProvider$p(ServiceFactory factory) {
        a_2 provider = ServiceFactory.contextProvider;
        if (provider == null) {
            m.d("contextProvider");
            throw null;
        }
        return provider;
    }

    public static final void access$setContextProvider$p(ServiceFactory factory, a_2 contextProvider) {
        ServiceFactory.contextProvider = contextProvider;
    }

    public final AccountService createAccountService() {
        // Creates new updaters on every call, listed as coin, right answer, life, credit.
        List updaters = f.z.i_2.c(new ItemUpdater[]{(ItemUpdater)(new CoinUpdater()), (ItemUpdater)(new RightAnswerUpdater()), (ItemUpdater)(new LifeUpdater()), (ItemUpdater)(new CreditUpdater())});
        return new EconomyAccountService(updaters);
    }

    public final ShopService createMiniShopService() {
        a_2 provider = service;
        // Without init, service is null and this path ends in a throw. throw null raises
        // NullPointerException.
        if (provider == null) {
            m.d("service");
            throw null;
        }

        // The supplied function runs on every call, so each caller may get a different ShopService
        // instance.
        Object shopService = provider.invoke();
        return (ShopService) shopService;
    }

    public final MinishopToggleService createMinishopToggleService() {
        return new MinishopToggleService(TogglesModule.Companion.getTogglesService());
    }

    public final AssetService getAssets() {
        AssetService assetService = assets;
        if (assetService == null) {
            m.d("assets");
            throw null;
        }

        return assetService;
    }

    /**
     * Replaces all three dependencies, so a later call overrides earlier ones.
     */
    public final void init(a_2<? extends Context> contextProvider, a_2<? extends ShopService> shopService, AssetService assetService) {
        m.b(contextProvider, "contextProvider");
        m.b(shopService, "shopService");
        m.b(assetService, "assetService");
        ServiceFactory.contextProvider = contextProvider;
        service = shopService;
        assets = assetService;
    }

    public final DeviceService getDeviceService() {
        f_2 delegate = deviceServiceDelegate;
        i_2 property = delegatedProperties[1];
        return (DeviceService) delegate.getValue();
    }

    public final AmplitudeTracker getTracker() {
        f_2 delegate = trackerDelegate;
        i_2 property = delegatedProperties[0];
        return (AmplitudeTracker) delegate.getValue();
    }

    private ServiceFactory() {
    }

    static {
        // Index 0 is the tracker and index 1 the device service. getTracker and getDeviceService
        // read those slots, so keep the order when adding properties.
        i_2[] properties = new i_2[2];
        u trackerProperty = new u(a0.a(ServiceFactory.class), "tracker", "getTracker()Lcom/drabenex/preguntados/minishop/v2/infrastructure/tracker/AmplitudeTracker;");
        a0.a(trackerProperty);
        properties[0] = trackerProperty;
        u deviceServiceProperty = new u(a0.a(ServiceFactory.class), "deviceService", "getDeviceService()Lcom/drabenex/preguntados/minishop/v2/core/service/DeviceService;");
        a0.a(deviceServiceProperty);
        properties[1] = deviceServiceProperty;
        delegatedProperties = properties;
        INSTANCE = new ServiceFactory();
        trackerDelegate = h_2.a((a_2) AmplitudeTrackerProvider.INSTANCE);
        // Both providers read contextProvider only when invoked, so loading this class before init
        // does not touch it.
        deviceServiceDelegate = h_2.a((a_2) AndroidDeviceServiceProvider.INSTANCE);
    }
}

/*
 * Holds the app-wide shop service: provide() reads a lazy value whose first access, through
 * ServiceFactory2, calls createServiceProvider to join the toggle check, the billing-library
 * service and the shop-manager service into one ShopServiceProvider; later calls return that same
 * object.
 */
package com.drabenex.preguntados.shop;

import com.drabenex.gamescommon.shop.ShopManager;
import com.drabenex.preguntados.shop.domain.action.ShouldUseBillingV2;
import com.drabenex.preguntados.toggles.TogglesModule;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ShopProvider {

    public static final ShopService provide() {
        return INSTANCE.getService();
    }

    private final ShopService getService() {
        return (ShopService) serviceDelegate.getValue();
    }

    final ShopServiceProvider createServiceProvider() {
        ShouldUseBillingV2 useBillingV2 = new ShouldUseBillingV2(new RampupShopToggleService(TogglesModule.Companion.getTogglesService()));
        BillingShopService billingService = new BillingShopService();
        ShopManagerService shopManagerService = new ShopManagerService(ShopManager.getInstance());
        return new ShopServiceProvider(useBillingV2, billingService, shopManagerService);
    }

    private ShopProvider() {
    }

    public static final ShopProvider INSTANCE;
    /**
     * The value is computed only on the first provide(), after the static block has set INSTANCE,
     * which the factory calls back into.
     */
    private static final Lazy serviceDelegate = LazyKt.lazy(ServiceFactory2.INSTANCE);

    static {
        ShopProvider instance = new ShopProvider();
        INSTANCE = instance;
    }
}

/*
 * Chooses which ShopService the app uses. createService asks ShouldUseBillingV2 on every call and
 * returns billingService when the answer is true, otherwise shopService. Both services are
 * supplied up front and the same instances are returned each time, so the choice can change
 * between calls but no new service is ever made.
 */
package com.drabenex.preguntados.shop;

import com.drabenex.preguntados.shop.domain.action.ShouldUseBillingV2;

import kotlin.jvm.internal.Intrinsics;

public final class ShopServiceFactory {
    private final ShopService billingService;
    private final ShopService shopService;
    private final ShouldUseBillingV2 useBillingV2;

    public ShopServiceFactory(ShouldUseBillingV2 useBillingV2, ShopService billingService, ShopService shopService) {
        Intrinsics.checkParameterIsNotNull(useBillingV2, "useBillingV2");
        Intrinsics.checkParameterIsNotNull(billingService, "billingService");
        Intrinsics.checkParameterIsNotNull(shopService, "shopService");
        this.useBillingV2 = useBillingV2;
        this.billingService = billingService;
        this.shopService = shopService;
    }

    public final ShopService createService() {
        if (this.useBillingV2.invoke()) {
            return this.billingService;
        }
        return this.shopService;
    }
}

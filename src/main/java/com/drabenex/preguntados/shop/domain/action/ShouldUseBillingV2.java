/*
 * Reports whether billing v2 should be used by reading one feature toggle from ShopTogglesService
 * on every call, without caching.
 */
package com.drabenex.preguntados.shop.domain.action;

import com.drabenex.preguntados.shop.ShopTogglesService;

public final class ShouldUseBillingV2 {

    private final ShopTogglesService service;

    public ShouldUseBillingV2(ShopTogglesService service) {
        this.service = service;
    }

    public final boolean invoke() {
        return service.isToggleEnabled("is_billing_v2_all_features_enabled");
    }
}

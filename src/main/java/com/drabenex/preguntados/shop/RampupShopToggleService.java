/*
 * Answers shop toggle checks by looking the name up in the toggles service and returning whether
 * that toggle is enabled.
 */
package com.drabenex.preguntados.shop;

import com.drabenex.preguntados.toggles.domain.service.TogglesService;

public final class RampupShopToggleService implements ShopTogglesService {


    @Override
    public boolean isToggleEnabled(String toggleName) {
        return service.find(toggleName, false).isEnabled();
    }

    public RampupShopToggleService(TogglesService service) {
        this.service = service;
    }

    private final TogglesService service;
}

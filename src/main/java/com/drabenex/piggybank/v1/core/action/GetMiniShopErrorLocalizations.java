package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.domain.minishop.MiniShopErrorLocalizations;
import com.drabenex.piggybank.v1.core.service.LocalizationService;

import f.b.a0;

import g.g0.d.m;

public final class GetMiniShopErrorLocalizations {
    private final LocalizationService localizationService;

    public GetMiniShopErrorLocalizations(LocalizationService localizationService) {
        m.b(localizationService, "localizationService");
        this.localizationService = localizationService;
    }

    public final a0<MiniShopErrorLocalizations> invoke() {
        // These key strings must match the ones MiniShopErrorLocalizationsMapper reads. A mismatch
        // silently gives empty texts.
        a0 result = this.localizationService.getLocalization("mini-shop-error-title", "mini-shop-error-message", "mini-shop-error-button-label").f(MiniShopErrorLocalizationsMapper.INSTANCE);
        m.a(result, "localizationService.getL\u2026)\n            }\n        }");
        return result;
    }
}

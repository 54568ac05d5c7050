/*
 * Loads the mini-shop error title, message and button label as one MiniShopErrorLocalizations. The
 * keys are fixed, so one stateless mapper instance is shared; it must use the same three key
 * strings as the request here, or its lookups fall back to empty strings.
 */
package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.domain.minishop.MiniShopErrorLocalizations;
import com.drabenex.piggybank.v1.core.service.LocalizationService;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class GetMiniShopErrorLocalizations {
    private final LocalizationService localizationService;

    public GetMiniShopErrorLocalizations(LocalizationService localizationService) {
        Intrinsics.checkParameterIsNotNull(localizationService, "localizationService");
        this.localizationService = localizationService;
    }

    public final Single<MiniShopErrorLocalizations> invoke() {
        Single result = this.localizationService.getLocalization("mini-shop-error-title", "mini-shop-error-message", "mini-shop-error-button-label").map(MiniShopErrorLocalizationsMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(result, "localizationService.getL\u2026)\n            }\n        }");
        return result;
    }
}

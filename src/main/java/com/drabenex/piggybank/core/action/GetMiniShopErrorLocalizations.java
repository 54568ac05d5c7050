/*
 * Fetches the mini-shop error dialog's title, message and button label in one localization
 * request. It maps the result through the shared stateless MiniShopErrorLocalizationsMapper.
 */
package com.drabenex.piggybank.core.action;

import com.drabenex.piggybank.core.domain.minishop.MiniShopErrorLocalizations;
import com.drabenex.piggybank.core.service.LocalizationService;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class GetMiniShopErrorLocalizations {

    private final LocalizationService localizationService;

    public GetMiniShopErrorLocalizations(final LocalizationService localizationService) {
        Intrinsics.checkParameterIsNotNull(localizationService, "localizationService");
        this.localizationService = localizationService;
    }

    public final Single<MiniShopErrorLocalizations> invoke() {
        // These keys are repeated, hard-coded, inside MiniShopErrorLocalizationsMapper. If the two
        // sets differ, the lookup misses and that field comes out empty.
        final Single result = localizationService.getLocalization("mini-shop-error-title", "mini-shop-error-message",
                                                                  "mini-shop-error-button-label")
                                                 .map(MiniShopErrorLocalizationsMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(result, "localizationService.getL\u2026)\n            }\n        }");
        return result;
    }
}

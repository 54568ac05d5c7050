/*
 * Loads the three info-screen texts as one InfoLocalizations. The same three keys are sent to
 * LocalizationService and given to InfoLocalizationsMapper, so the mapper reads back exactly the
 * entries it requested; a key absent from the returned map becomes an empty string.
 */
package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.domain.info.InfoLocalizations;
import com.drabenex.piggybank.v1.core.service.LocalizationService;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class GetInfoLocalizations {
    private final LocalizationService localizationService;

    public GetInfoLocalizations(LocalizationService localizationService) {
        Intrinsics.checkParameterIsNotNull(localizationService, "localizationService");
        this.localizationService = localizationService;
    }

    private final Single<InfoLocalizations> loadInfoLocalizations(String title, String subtitle, String description) {
        Single result = this.localizationService.getLocalization(title, subtitle, description).map(new InfoLocalizationsMapper(title, subtitle, description));
        Intrinsics.checkExpressionValueIsNotNull(result, "localizationService.getL\u2026)\n            }\n        }");
        return result;
    }

    public final Single<InfoLocalizations> invoke() {
        // The keys are passed as title, subtitle, description in that order, and the mapper's
        // constructor relies on this order to fill the matching fields.
        return loadInfoLocalizations("info-title", "info-sub-title", "info-description");
    }
}

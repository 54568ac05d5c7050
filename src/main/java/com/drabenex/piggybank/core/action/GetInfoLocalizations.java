/*
 * Loads the info-screen texts in one localization request for three fixed keys. The returned
 * key-to-text map becomes an InfoLocalizations, and any absent key yields an empty string.
 */
package com.drabenex.piggybank.core.action;

import com.drabenex.piggybank.core.domain.info.InfoLocalizations;
import com.drabenex.piggybank.core.service.LocalizationService;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class GetInfoLocalizations {

    private final LocalizationService localizationService;

    public GetInfoLocalizations(final LocalizationService localizationService) {
        Intrinsics.checkParameterIsNotNull(localizationService, "localizationService");
        this.localizationService = localizationService;
    }

    /**
     * The same three keys go to the service and to the mapper, so the mapper looks up exactly what
     * was requested. Changing the keys in one place only would leave those texts empty.
     */
    private final Single<InfoLocalizations> loadLocalizations(final String title, final String subtitle,
                                                              final String description) {
        final Single result =
                localizationService.getLocalization(title, subtitle, description)
                                   .map(new InfoLocalizationsMapper(title, subtitle, description));
        Intrinsics.checkExpressionValueIsNotNull(result, "localizationService.getL\u2026)\n            }\n        }");
        return result;
    }

    public final Single<InfoLocalizations> invoke() {
        return loadLocalizations("info-title", "info-sub-title", "info-description");
    }
}

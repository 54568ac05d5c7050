/*
 * Loads the info screen's title, subtitle and description texts as a single Single. invoke passes
 * three fixed keys to the localization service and maps the response with an
 * InfoLocalizationsMapper built from those same keys.
 */
package com.drabenex.piggybank.v1.core.action;

import io.reactivex.Single;

import com.drabenex.piggybank.v1.core.domain.info.PiggyBankInfoLocalizations;
import com.drabenex.piggybank.v1.core.service.LocalizationService;

public final class GetPiggyBankInfoLocalizations {

	private final LocalizationService localizationService;

	public GetPiggyBankInfoLocalizations(LocalizationService localizationService) {
		this.localizationService = localizationService;
	}

	public final Single<PiggyBankInfoLocalizations> invoke() {
		return fetchLocalizations("info-title", "info-sub-title", "info-description");
	}

	private final Single<PiggyBankInfoLocalizations> fetchLocalizations(
			String titleKey,
			String subTitleKey,
			String descriptionKey
	) {
		// The mapper gets the same three keys as the service request, so a key changed here is
		// changed for both.
		Single localizations = this.localizationService.getLocalization(titleKey, subTitleKey, descriptionKey)
				.map(new InfoLocalizationsMapper(titleKey, subTitleKey, descriptionKey));
		return localizations;
	}
}

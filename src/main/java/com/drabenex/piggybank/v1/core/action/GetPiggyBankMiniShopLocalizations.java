/*
 * Loads the mini-shop title, subtitle and reward title as one Single. The set of keys depends on
 * whether the given piggy bank is full. The chosen keys go to the localization service, and they
 * also go to the mapper that builds the result.
 */
package com.drabenex.piggybank.v1.core.action;

import io.reactivex.Single;

import com.drabenex.piggybank.v1.core.domain.PiggyBankInfo;
import com.drabenex.piggybank.v1.core.domain.minishop.PiggyBankMiniShopLocalizations;
import com.drabenex.piggybank.v1.core.service.LocalizationService;

public final class GetPiggyBankMiniShopLocalizations {

	private final LocalizationService localizationService;

	public GetPiggyBankMiniShopLocalizations(LocalizationService localizationService) {
		this.localizationService = localizationService;
	}

	public final Single<PiggyBankMiniShopLocalizations> invoke(PiggyBankInfo piggyBank) {
		// When isFull is true, the mini-shop-full keys are used. In every other case, the
		// mini-shop-partial keys are used.
		return piggyBank.isFull() ? this.fetchLocalizations("mini-shop-full-title", "mini-shop-full-sub-title",
				"mini-shop-full-reward-title")
				: this.fetchLocalizations("mini-shop-partial-title", "mini-shop-partial-sub-title",
				"mini-shop-partial-reward-title");
	}

	private final Single<PiggyBankMiniShopLocalizations> fetchLocalizations(
			String titleKey,
			String subTitleKey,
			String rewardTitleKey
	) {
		// The keys are passed to both the service request and the mapper, so the two always match.
		Single localizations = this.localizationService.getLocalization(titleKey, subTitleKey, rewardTitleKey)
				.map(new MiniShopLocalizationsMapper(titleKey, subTitleKey, rewardTitleKey));
		return localizations;
	}
}

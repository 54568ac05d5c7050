/*
 * Loads the mini-shop title, sub-title and reward title for a piggy bank, picking one of two key
 * sets by whether the bank is full. The chosen keys go both to LocalizationService and to
 * MiniShopLocalizationsMapper, which reads the returned map with them, so full and partial banks
 * share one loading path.
 */
package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.domain.PiggyBankInfo;
import com.drabenex.piggybank.v1.core.domain.minishop.PiggyBankMiniShopLocalizations;
import com.drabenex.piggybank.v1.core.service.LocalizationService;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class GetMiniShopLocalizations {
    private final LocalizationService localizationService;

    public GetMiniShopLocalizations(LocalizationService localizationService) {
        Intrinsics.checkParameterIsNotNull(localizationService, "localizationService");
        this.localizationService = localizationService;
    }

    private final Single<PiggyBankMiniShopLocalizations> loadMiniShopLocalizations(String title, String subtitle, String rewardTitle) {
        Single result = this.localizationService.getLocalization(title, subtitle, rewardTitle).map(new MiniShopLocalizationsMapper(title, subtitle, rewardTitle));
        Intrinsics.checkExpressionValueIsNotNull(result, "localizationService.getL\u2026)\n            }\n        }");
        return result;
    }

    public final Single<PiggyBankMiniShopLocalizations> invoke(PiggyBankInfo piggyBank) {
        Intrinsics.checkParameterIsNotNull(piggyBank, "piggyBank");
        // A full bank gets the full-* keys and any other bank the partial-* keys; for example,
        // isFull false requests mini-shop-partial-title.
        if (piggyBank.isFull()) {
            return loadMiniShopLocalizations("mini-shop-full-title", "mini-shop-full-sub-title", "mini-shop-full-reward-title");
        }
        return loadMiniShopLocalizations("mini-shop-partial-title", "mini-shop-partial-sub-title", "mini-shop-partial-reward-title");
    }
}

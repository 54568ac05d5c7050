/*
 * Loads the mini-shop texts for a given piggy bank. The bank's full flag picks one of two fixed
 * key sets, and the localization service resolves them in one request. MiniShopLocalizationsMapper
 * then turns the resulting map into PiggyBankMiniShopLocalizations.
 */
package com.drabenex.piggybank.core.action;

import com.drabenex.piggybank.core.domain.PiggyBankInfo;
import com.drabenex.piggybank.core.domain.minishop.PiggyBankMiniShopLocalizations;
import com.drabenex.piggybank.core.service.LocalizationService;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class GetMiniShopLocalizations {

    private final LocalizationService localizationService;

    public GetMiniShopLocalizations(final LocalizationService localizationService) {
        Intrinsics.checkParameterIsNotNull(localizationService, "localizationService");
        this.localizationService = localizationService;
    }

    /**
     * The mapper gets the same three keys that were requested, so it reads back exactly the
     * entries the service was asked for.
     */
    private final Single<PiggyBankMiniShopLocalizations> loadLocalizations(final String title, final String subtitle,
                                                                           final String rewardTitle) {
        final Single result =
                localizationService.getLocalization(title, subtitle, rewardTitle)
                                   .map(new MiniShopLocalizationsMapper(title, subtitle, rewardTitle));
        Intrinsics.checkExpressionValueIsNotNull(result, "localizationService.getL\u2026)\n            }\n        }");
        return result;
    }

    /**
     * Example: a bank whose isFull is true requests mini-shop-full-title, -sub-title and
     * -reward-title, and any other bank gets the partial keys. The flag is read when invoke runs,
     * not when the Single is subscribed.
     */
    public final Single<PiggyBankMiniShopLocalizations> invoke(final PiggyBankInfo piggyBank) {
        Intrinsics.checkParameterIsNotNull(piggyBank, "piggyBank");
        return piggyBank.isFull() ? loadLocalizations("mini-shop-full-title", "mini-shop-full-sub-title",
                                                      "mini-shop-full-reward-title") : loadLocalizations(
                "mini-shop-partial-title", "mini-shop-partial-sub-title", "mini-shop-partial-reward-title");
    }
}

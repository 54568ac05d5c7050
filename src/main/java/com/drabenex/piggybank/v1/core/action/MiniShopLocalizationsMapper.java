/*
 * Maps a localization map to PiggyBankMiniShopLocalizations using the three keys supplied at
 * construction, which differ for full and partial banks. Each key is resolved with the null-safe
 * lookup, so a missing entry becomes an empty string. The order of the constructor arguments fixes
 * which text lands in which field.
 */
package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.domain.minishop.PiggyBankMiniShopLocalizations;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

final class MiniShopLocalizationsMapper<T, R> implements Function<Map<String, String>, PiggyBankMiniShopLocalizations> {
    final String rewardTitle;
    final String subtitle;
    final String title;

    MiniShopLocalizationsMapper(String title, String subtitle, String rewardTitle) {
        this.title = title;
        this.subtitle = subtitle;
        this.rewardTitle = rewardTitle;
    }

    public final PiggyBankMiniShopLocalizations apply(Map<String, String> localizations) {
        Intrinsics.checkParameterIsNotNull(localizations, "localizations");
        return new PiggyBankMiniShopLocalizations(GetMiniShopLocalizationsKt.getLocalizedValue(localizations, this.title), GetMiniShopLocalizationsKt.getLocalizedValue(localizations, this.subtitle), GetMiniShopLocalizationsKt.getLocalizedValue(localizations, this.rewardTitle));
    }
}

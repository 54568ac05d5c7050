/*
 * Maps a localization map into PiggyBankMiniShopLocalizations using the title, subtitle and
 * reward-title keys chosen by the caller. This lets one class serve both the full and the partial
 * key sets.
 */
package com.drabenex.piggybank.core.action;

import com.drabenex.piggybank.core.domain.minishop.PiggyBankMiniShopLocalizations;

import java.util.Map;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class MiniShopLocalizationsMapper<T, R> implements Function {

    final String title;
    final String subtitle;
    final String rewardTitle;

    MiniShopLocalizationsMapper(final String title, final String subtitle, final String rewardTitle) {
        this.title = title;
        this.subtitle = subtitle;
        this.rewardTitle = rewardTitle;
    }

    /**
     * Each field falls back to an empty string. For example, a map with no
     * mini-shop-full-reward-title entry yields an empty reward title while the other two fields
     * are filled.
     */
    public final PiggyBankMiniShopLocalizations apply(final Map<String, String> localizations) {
        Intrinsics.checkParameterIsNotNull(localizations, "localizations");
        return new PiggyBankMiniShopLocalizations(
                GetMiniShopLocalizationsKt.getMiniShopLocalization(localizations, title),
                GetMiniShopLocalizationsKt.getMiniShopLocalization(localizations, subtitle),
                GetMiniShopLocalizationsKt.getMiniShopLocalization(localizations, rewardTitle));
    }

    /**
     * Raw Function bridge that casts to Map and forwards to the typed apply.
     */
    @Override
    public Object apply(final Object localizations) {
        return apply((Map) localizations);
    }
}

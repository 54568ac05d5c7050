package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.domain.minishop.PiggyBankMiniShopLocalizations;

import f.b.j0.n;

import g.g0.d.m;

import java.util.Map;

/**
 * Reads the title, subtitle and reward title under the keys chosen for the full or partial state.
 * Missing ones become empty strings.
 */
final class MiniShopLocalizationsMapper<T, R> implements n<Map<String, String>, PiggyBankMiniShopLocalizations> {
    final String rewardTitle;
    final String subtitle;
    final String title;

    MiniShopLocalizationsMapper(String title, String subtitle, String rewardTitle) {
        this.title = title;
        this.subtitle = subtitle;
        this.rewardTitle = rewardTitle;
    }

    public final PiggyBankMiniShopLocalizations apply(Map<String, String> localizations) {
        m.b(localizations, "localizations");
        return new PiggyBankMiniShopLocalizations(GetMiniShopLocalizationsKt.getLocalizedValue(localizations, this.title), GetMiniShopLocalizationsKt.getLocalizedValue(localizations, this.subtitle), GetMiniShopLocalizationsKt.getLocalizedValue(localizations, this.rewardTitle));
    }
}

package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.domain.info.InfoLocalizations;

import f.b.j0.n;

import g.g0.d.m;

import java.util.Map;

/**
 * Builds InfoLocalizations from the returned map using the keys it was given. A key that is absent
 * becomes an empty string.
 */
final class InfoLocalizationsMapper<T, R> implements n<Map<String, String>, InfoLocalizations> {
    final String description;
    final String subtitle;
    final String title;

    InfoLocalizationsMapper(String title, String subtitle, String description) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
    }

    public final InfoLocalizations apply(Map<String, String> localizations) {
        m.b(localizations, "localizations");
        return new InfoLocalizations(GetInfoLocalizationsKt.getLocalizedValue(localizations, this.title), GetInfoLocalizationsKt.getLocalizedValue(localizations, this.subtitle), GetInfoLocalizationsKt.getLocalizedValue(localizations, this.description));
    }
}

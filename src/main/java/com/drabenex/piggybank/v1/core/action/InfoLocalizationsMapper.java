/*
 * RxJava mapper that turns a key-to-text map into InfoLocalizations. It stores the three keys it
 * was built with and reads the text for each through getLocalizedValue, so absent keys become
 * empty strings.
 */
package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.domain.info.InfoLocalizations;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

final class InfoLocalizationsMapper<T, R> implements Function<Map<String, String>, InfoLocalizations> {
    /**
     * These fields hold keys, not texts; apply resolves them against the map it receives.
     */
    final String description;
    final String subtitle;
    final String title;

    InfoLocalizationsMapper(String title, String subtitle, String description) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
    }

    public final InfoLocalizations apply(Map<String, String> localizations) {
        Intrinsics.checkParameterIsNotNull(localizations, "localizations");
        return new InfoLocalizations(GetInfoLocalizationsKt.getLocalizedValue(localizations, this.title), GetInfoLocalizationsKt.getLocalizedValue(localizations, this.subtitle), GetInfoLocalizationsKt.getLocalizedValue(localizations, this.description));
    }
}

/*
 * RxJava mapping function that turns a key-to-text map into InfoLocalizations. It reads title,
 * subtitle and description under the three keys it was built with, and uses empty strings for
 * missing entries.
 */
package com.drabenex.piggybank.core.action;

import com.drabenex.piggybank.core.domain.info.InfoLocalizations;

import java.util.Map;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class InfoLocalizationsMapper<T, R> implements Function {

    final String title;
    final String subtitle;
    final String description;

    InfoLocalizationsMapper(final String title, final String subtitle, final String description) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
    }

    public final InfoLocalizations apply(final Map<String, String> localizations) {
        Intrinsics.checkParameterIsNotNull(localizations, "localizations");
        return new InfoLocalizations(GetInfoLocalizationsKt.getInfoLocalization(localizations, title),
                                     GetInfoLocalizationsKt.getInfoLocalization(localizations, subtitle),
                                     GetInfoLocalizationsKt.getInfoLocalization(localizations, description));
    }

    /**
     * Raw Function entry point used by map. It casts to Map and delegates, so a non-map value
     * would fail with ClassCastException.
     */
    @Override
    public Object apply(final Object localizations) {
        return apply((Map) localizations);
    }
}

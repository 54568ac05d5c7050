/*
 * Stateless mapper from a localization map to MiniShopErrorLocalizations, exposed as one shared
 * INSTANCE. It looks up three fixed keys, which must match those GetMiniShopErrorLocalizations
 * requests; a key missing from the map yields an empty string in that field.
 */
package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.domain.minishop.MiniShopErrorLocalizations;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

final class MiniShopErrorLocalizationsMapper<T, R> implements Function<Map<String, String>, MiniShopErrorLocalizations> {
    public static final MiniShopErrorLocalizationsMapper INSTANCE = new MiniShopErrorLocalizationsMapper();

    public final MiniShopErrorLocalizations apply(Map<String, String> localizations) {
        Intrinsics.checkParameterIsNotNull(localizations, "localizations");
        return new MiniShopErrorLocalizations(GetMiniShopErrorLocalizationsKt.getLocalizedValue(localizations, "mini-shop-error-title"), GetMiniShopErrorLocalizationsKt.getLocalizedValue(localizations, "mini-shop-error-message"), GetMiniShopErrorLocalizationsKt.getLocalizedValue(localizations, "mini-shop-error-button-label"));
    }
}

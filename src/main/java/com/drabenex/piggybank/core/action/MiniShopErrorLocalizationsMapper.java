/*
 * Stateless mapper, shared through INSTANCE, that reads the three error-dialog keys from a
 * localization map into MiniShopErrorLocalizations. Absent keys become empty strings. The keys are
 * fixed here rather than passed in, so they must match the ones GetMiniShopErrorLocalizations
 * requests.
 */
package com.drabenex.piggybank.core.action;

import com.drabenex.piggybank.core.domain.minishop.MiniShopErrorLocalizations;

import java.util.Map;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class MiniShopErrorLocalizationsMapper<T, R> implements Function {

    public static final MiniShopErrorLocalizationsMapper INSTANCE = new MiniShopErrorLocalizationsMapper();

    public final MiniShopErrorLocalizations apply(final Map<String, String> localizations) {
        Intrinsics.checkParameterIsNotNull(localizations, "localizations");
        return new MiniShopErrorLocalizations(
                GetMiniShopErrorLocalizationsKt.getMiniShopErrorLocalization(localizations, "mini-shop-error-title"),
                GetMiniShopErrorLocalizationsKt.getMiniShopErrorLocalization(localizations,
                                                                             "mini-shop-error-message"),
                GetMiniShopErrorLocalizationsKt.getMiniShopErrorLocalization(localizations,
                                                                             "mini-shop-error-button-label"));
    }

    /**
     * Raw Function bridge: casts the emitted value to Map and delegates to the typed apply.
     */
    @Override
    public Object apply(final Object localizations) {
        return apply((Map) localizations);
    }
}

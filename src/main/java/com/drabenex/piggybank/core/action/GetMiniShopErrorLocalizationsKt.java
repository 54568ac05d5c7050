package com.drabenex.piggybank.core.action;

import java.util.Map;

public final class GetMiniShopErrorLocalizationsKt {

    /**
     * Returns the text for key, or an empty string when the map has no non-null entry for it.
     */
    static final String getMiniShopErrorLocalization(final Map<String, String> localizations, final String key) {
        final String value = localizations.get(key);
        return value != null ? value : "";
    }
}

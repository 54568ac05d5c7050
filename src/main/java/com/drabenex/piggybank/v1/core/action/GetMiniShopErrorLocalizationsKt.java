/*
 * Null-safe lookup for the error mapper: an absent key yields an empty string rather than null.
 */
package com.drabenex.piggybank.v1.core.action;

import java.util.Map;

public final class GetMiniShopErrorLocalizationsKt {
    static final String getLocalizedValue(Map<String, String> sources, String key) {
        String value = sources.get(key);
        return value != null ? value : "";
    }
}

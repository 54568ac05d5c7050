/*
 * Map lookup that returns an empty string instead of null when the key is absent.
 */
package com.drabenex.piggybank.v1.core.action;

import java.util.Map;

public final class GetInfoLocalizationsKt {
    static final String getLocalizedValue(Map<String, String> sources, String key) {
        String value = sources.get(key);
        return value != null ? value : "";
    }
}

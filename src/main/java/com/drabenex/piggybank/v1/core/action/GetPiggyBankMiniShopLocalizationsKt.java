package com.drabenex.piggybank.v1.core.action;

import java.util.Map;

public final class GetPiggyBankMiniShopLocalizationsKt {

	// Returns the localization stored under the key, or an empty string when it is missing.
	static final String getLocalizationOrEmpty(Map<String, String> localizations, String key) {
		// A key mapped to null reads as missing, the same as an absent key.
		String localization = localizations.get(key);
		return localization != null ? localization : "";
	}
}

/*
 * Reads the device's default locale each time it is asked and wraps that locale's language code in
 * a Language value.
 */
package com.drabenex.dashboard.banner.domain.service;

import com.drabenex.dashboard.banner.domain.model.Language;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class LanguageService {

    public final Language findCurrentLanguage() {
        Locale locale = Locale.getDefault();
        Intrinsics.checkExpressionValueIsNotNull((Object) locale, "Locale.getDefault()");
        // Only the language code, such as "en", is kept; the country and variant of the locale are
        // dropped.
        String language = locale.getLanguage();
        Intrinsics.checkExpressionValueIsNotNull((Object) language, "Locale.getDefault().language");
        return new Language(language);
    }
}

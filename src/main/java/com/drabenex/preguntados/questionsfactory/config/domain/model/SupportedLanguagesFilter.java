/*
 * Removes language codes that Language.get does not recognise, for plain lists and for
 * language-to-country maps, and turns an unsupported recommended language into a supported
 * fallback.
 */
package com.drabenex.preguntados.questionsfactory.config.domain.model;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.drabenex.preguntados.datasource.dto.enums.Country;
import com.drabenex.gamescommon.language.Language;

import java.util.List;
import java.util.Map;

public class SupportedLanguagesFilter {

    /**
     * A code is supported exactly when Language.get returns a non-null value for it.
     */
    private boolean isSupportedLanguage(String language) {
        return Language.get(language) != null;
    }

    public List<String> filterLanguages(List<String> languages) {
        return Stream.of(languages).filter(this::isSupportedLanguage).toList();
    }

    public Map<String, List<Country>> filterLanguagesPerCountry(Map<String, List<Country>> languages) {
        return Stream.of(languages).filter(entry -> isSupportedLanguage(entry.getKey()))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
    }

    /**
     * An unsupported code is passed to Language.get with the extra true argument, and the result
     * is turned back into a string through toString.
     */
    public String filterRecommendedLanguage(String language) {
        return isSupportedLanguage(language) ? language : Language.get(language, true).toString();
    }
}

/*
 * Treats a language code as supported when Language.get resolves it to a non-null value. The list
 * and map filters drop unsupported codes. The recommended language is replaced instead of dropped,
 * so one is always returned.
 */
package com.drabenex.preguntados.questionfactory.config.domain.model;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.preguntados.datasource.dto.enums.Country;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.List;
import java.util.Map;

public class SupportedLanguagesFilter {

    private boolean isSupported(String language) {
        return Language.get(language) != null;
    }

    /**
     * Keeps the surviving codes in their original order.
     */
    public List<String> filterLanguages(List<String> languages) {
        return Stream
                .of(languages)
                .filter(this::isSupported)
                .toList();
    }

    /**
     * Removes whole entries by key, together with their country lists. The values are not
     * inspected.
     */
    public Map<String, List<Country>> filterLanguagesPerCountry(Map<String, List<Country>> languagePerCountry) {
        return Stream
                .of(languagePerCountry)
                .filter(entry -> isSupported(entry.getKey()))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue))
                ;
    }

    public String filterRecommendedLanguage(String recommendedLanguage) {
        // A supported code is returned unchanged. Otherwise the code goes through the two-argument
        // Language.get, and that result's string form is returned in its place.
        return !isSupported(recommendedLanguage) ? Language.get(recommendedLanguage, true).toString() : recommendedLanguage;
    }
}

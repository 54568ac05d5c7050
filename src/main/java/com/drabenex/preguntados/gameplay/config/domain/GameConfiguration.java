/*
 * Keeps raw language codes and turns them into Language values, dropping any code for which
 * Language.get returns null.
 */
package com.drabenex.preguntados.gameplay.config.domain;

import com.annimon.stream.Stream;

import com.drabenex.gamescommon.language.Language;

import java.util.List;

public class GameConfiguration {

    List<String> languages;

    public GameConfiguration(List<String> languages) {
        this.languages = languages;
    }

    public final boolean isValidLanguage(String language) {
        return Language.get(language) != null;
    }

    /**
     * Filtering before mapping keeps the input order and any duplicates.
     */
    public List<Language> enabledGamePlayLanguages() {
        return Stream.of(languages)
                .filter(this::isValidLanguage)
                .map(Language::get)
                .toList();
    }
}

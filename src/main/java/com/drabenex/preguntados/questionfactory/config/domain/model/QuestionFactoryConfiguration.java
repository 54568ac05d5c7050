/*
 * A read-only, serializable view of question-factory settings: languages, countries, categories
 * and question and answer size limits. Because it extends Serializable, implementations and their
 * fields must be serializable for Java serialization to succeed.
 */
package com.drabenex.preguntados.questionfactory.config.domain.model;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.preguntados.datasource.dto.enums.Country;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface QuestionFactoryConfiguration extends Serializable {
    /**
     * The size getters without arguments give the default limits.
     */
    int getAnswerMaxSize();

    int getAnswerMinSize();

    /**
     * Declared as ArrayList, not List, so implementations must return that concrete type.
     */
    ArrayList<QuestionCategory> getCategories();

    List<Country> getCountriesFor(Language language);

    Map<Language, List<Country>> getLanguagesPerCountry();

    Set<Language> getLanguagesPerCountryList();

    int getQuestionMaxSize();

    int getQuestionMinSize();

    Language getRecommendedLanguage();

    List<Language> getSourceLanguages();

    List<Language> getTargetLanguages();

    boolean isAValidSourceLanguage(Language sourceLanguage);

    boolean isCountryAvailableOnLanguage(Country country, Language language);

    boolean isLanguageEnabled(Language language);

    boolean isValidTargetLanguage(Language targetLanguage);

    /**
     * These overloads let an implementation return limits specific to one language.
     * DefaultQuestionFactoryConfiguration falls back to its defaults for languages with no entry.
     */
    int getAnswerMinSize(final Language language);

    int getAnswerMaxSize(final Language language);

    int getImageQuestionMaxSize(final Language language);

    int getQuestionMaxSize(final Language language);

    int getQuestionMinSize(final Language language);

    int getImageQuestionMaxSize();

    FactoryQuestionSettings getDefaultQuestionSettings();

    Map<Language, FactoryQuestionSettings> getFactoryQuestionSettingsPerLanguage();
}

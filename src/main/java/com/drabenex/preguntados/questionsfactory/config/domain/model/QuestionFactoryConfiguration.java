/*
 * Declares the read-only view of question-factory settings: size limits, both default and per
 * language, categories, the countries enabled per language, and the allowed translation languages.
 * It extends Serializable, so implementations can be passed through serialized boundaries such as
 * Android bundles.
 */
package com.drabenex.preguntados.questionsfactory.config.domain.model;

import com.drabenex.preguntados.datasource.dto.enums.Country;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.gamescommon.language.Language;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface QuestionFactoryConfiguration extends Serializable {

    int getAnswerMaxSize();

    int getAnswerMaxSize(Language language);

    int getAnswerMinSize();

    int getAnswerMinSize(Language language);

    /**
     * The return type is the concrete ArrayList, so implementations must hand back that class.
     */
    ArrayList<QuestionCategory> getCategories();

    List<Country> getCountriesFor(Language language);

    FactoryQuestionSettings getDefaultQuestionSettings();

    Map<Language, FactoryQuestionSettings> getFactoryQuestionSettingsPerLanguage();

    /**
     * Despite the name, the map is keyed by language, and each value lists the countries enabled
     * for that language.
     */
    Map<Language, List<Country>> getLanguagesPerCountry();

    Set<Language> getLanguagesPerCountryList();

    int getQuestionMaxSize();

    int getQuestionMaxSize(Language language);

    int getQuestionMinSize();

    int getQuestionMinSize(Language language);

    Language getRecommendedLanguage();

    List<Language> getSourceLanguages();

    List<Language> getTargetLanguages();

    boolean isAValidSourceLanguage(Language sourceLanguage);

    boolean isCountryAvailableOnLanguage(Country country, Language language);

    boolean isLanguageEnabled(Language language);

    boolean isValidTargetLanguage(Language targetLanguage);
}

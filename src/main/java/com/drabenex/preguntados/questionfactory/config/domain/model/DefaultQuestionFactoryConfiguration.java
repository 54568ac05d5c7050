/*
 * Holds question-factory settings whose language codes are kept as strings. Those codes are
 * converted to Language values on each call, so every list and map getter builds a new collection.
 * Size getters without arguments read the default FactoryQuestionSettings. The overloads taking a
 * Language use that language's own settings when present and otherwise the defaults.
 */
package com.drabenex.preguntados.questionfactory.config.domain.model;

import androidx.annotation.NonNull;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.preguntados.datasource.dto.enums.Country;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;

import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DefaultQuestionFactoryConfiguration implements QuestionFactoryConfiguration {

    /**
     * Used by OldGetQuestionFactoryConfig. It packs the four flat sizes into one default settings
     * object and supplies an empty per-language map.
     */
    public DefaultQuestionFactoryConfiguration(Map<String, List<Country>> countriesPerLanguage,
                                               List<QuestionCategory> categories,
                                               List<String> sourceLanguages,
                                               List<String> targetLanguages,
                                               String recommendedLanguage, int questionMaxSize,
                                               int questionMinSize,
                                               int answerMinSize,
                                               int answerMaxSize) {
        // questionMaxSize is passed a second time as the last FactoryQuestionSettings argument.
        this(countriesPerLanguage,
                categories,
                sourceLanguages,
                targetLanguages,
                recommendedLanguage,
                new FactoryQuestionSettings(
                        questionMaxSize,
                        questionMinSize,
                        answerMinSize,
                        answerMaxSize,
                        questionMaxSize),
                MapsKt.emptyMap());
    }

    public DefaultQuestionFactoryConfiguration(Map<String, List<Country>> countriesPerLanguage,
                                               List<QuestionCategory> categories,
                                               List<String> sourceLanguages,
                                               List<String> targetLanguages,
                                               String recommendedLanguage,
                                               @NonNull final FactoryQuestionSettings defaultFactoryQuestionSettings,
                                               @NonNull final Map<Language, FactoryQuestionSettings> factoryQuestionSettingsPerLanguage) {
        // The caller's map and lists are stored as given, not copied.
        this.countriesPerLanguage = countriesPerLanguage;
        this.categories = categories;
        this.sourceLanguages = sourceLanguages;
        this.targetLanguages = targetLanguages;
        this.recommendedLanguage = recommendedLanguage;
        this.defaultFactoryQuestionSettings = defaultFactoryQuestionSettings;
        this.factoryQuestionSettingsPerLanguage = factoryQuestionSettingsPerLanguage;
    }

    private Map<String, List<Country>> countriesPerLanguage;
    private List<QuestionCategory> categories;
    private List<String> sourceLanguages;
    private List<String> targetLanguages;
    private String recommendedLanguage;

    @NonNull
    private final FactoryQuestionSettings defaultFactoryQuestionSettings;

    @NonNull
    private final Map<Language, FactoryQuestionSettings> factoryQuestionSettingsPerLanguage;

    @Override
    public int getAnswerMaxSize() {
        return defaultFactoryQuestionSettings.getAnswersMaxSize();
    }

    @Override
    public int getAnswerMinSize() {
        return defaultFactoryQuestionSettings.getAnswersMinSize();
    }

    @Override
    public ArrayList<QuestionCategory> getCategories() {
        // This is a cast, not a conversion. A categories list that is not an ArrayList throws
        // ClassCastException here.
        return (ArrayList<QuestionCategory>) categories;
    }

    @Override
    public List<Country> getCountriesFor(Language language) {
        // Returns null for a language that has no entry in the countries map.
        return getLanguagesPerCountry().get(language);
    }

    @Override
    public Map<Language, List<Country>> getLanguagesPerCountry() {
        // Rebuilds the map from the string-keyed one on every call. Each key is resolved with
        // Language.get. When built through SupportedLanguagesFilter, keys that resolve to null
        // have already been removed.
        return Stream.of(countriesPerLanguage)
                .collect(Collectors.toMap(entryToLanguage(), Map.Entry::getValue))
                ;
    }

    @Override
    public Set<Language> getLanguagesPerCountryList() {
        return getLanguagesPerCountry().keySet();
    }

    @Override
    public int getQuestionMaxSize() {
        return defaultFactoryQuestionSettings.getQuestionMaxSize();
    }

    @Override
    public int getQuestionMinSize() {
        return defaultFactoryQuestionSettings.getQuestionMinSize();
    }

    @Override
    public Language getRecommendedLanguage() {
        // The builders in this package first pass this code through filterRecommendedLanguage.
        return Language.get(recommendedLanguage);
    }

    @Override
    public List<Language> getSourceLanguages() {
        // Both language getters return a new list on each call, so changing it does not affect
        // this object.
        return toLanguages(sourceLanguages);
    }

    @Override
    public List<Language> getTargetLanguages() {
        return toLanguages(targetLanguages);
    }

    @Override
    public boolean isAValidSourceLanguage(Language sourceLanguage) {
        // Rebuilds the whole source list for each check. Matching uses equals on Language.
        return getSourceLanguages().contains(sourceLanguage);
    }

    @Override
    public boolean isCountryAvailableOnLanguage(Country country, Language language) {
        // The null check makes a language missing from the map return false rather than throw.
        List<Country> countries = getLanguagesPerCountry().get(language);
        return countries != null && countries.contains(country);
    }

    @Override
    public boolean isLanguageEnabled(Language language) {
        // A language counts as enabled when it is a key in the countries map, even if its country
        // list is empty.
        return getLanguagesPerCountry().containsKey(language);
    }

    @Override
    public boolean isValidTargetLanguage(Language targetLanguage) {
        return getTargetLanguages().contains(targetLanguage);
    }

    private Function<Map.Entry<String, List<Country>>, Language> entryToLanguage() {
        return entry -> Language.get(entry.getKey());
    }

    private List<Language> toLanguages(List<String> languageCodes) {
        return Stream
                .of(languageCodes)
                .map((Function<String, Language>) Language::get)
                .toList();
    }

    /**
     * The five overloads below differ from the no-argument getters only in the settings object
     * they read.
     */
    @Override
    public int getAnswerMinSize(final Language language) {
        return getQuestionSettings(language).getAnswersMinSize();
    }

    @Override
    public int getAnswerMaxSize(final Language language) {
        return getQuestionSettings(language).getAnswersMaxSize();
    }

    @Override
    public int getImageQuestionMaxSize(final Language language) {
        return getQuestionSettings(language).getImageQuestionMaxSize();
    }

    @Override
    public int getQuestionMaxSize(final Language language) {
        return getQuestionSettings(language).getQuestionMaxSize();
    }

    @Override
    public int getQuestionMinSize(final Language language) {
        return getQuestionSettings(language).getQuestionMinSize();
    }

    @Override
    public FactoryQuestionSettings getDefaultQuestionSettings() {
        return defaultFactoryQuestionSettings;
    }

    @Override
    public Map<Language, FactoryQuestionSettings> getFactoryQuestionSettingsPerLanguage() {
        return factoryQuestionSettingsPerLanguage;
    }

    @Override
    public int getImageQuestionMaxSize() {
        return defaultFactoryQuestionSettings.getImageQuestionMaxSize();
    }

    /**
     * An entry for a language replaces the defaults whole; there is no field-by-field merge. For
     * example, if only a "pt" entry exists, all five sizes for "pt" come from that entry and every
     * other language gets the defaults.
     */
    private FactoryQuestionSettings getQuestionSettings(final Language language) {
        return factoryQuestionSettingsPerLanguage.containsKey(language) ?
                factoryQuestionSettingsPerLanguage.get(language) : defaultFactoryQuestionSettings;
    }
}

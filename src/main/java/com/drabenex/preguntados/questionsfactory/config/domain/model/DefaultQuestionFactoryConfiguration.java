/*
 * Answers question-factory configuration queries from the raw values it is built with: size
 * limits, categories, countries per language, and source and target translation languages.
 * Per-language size limits come from the per-language settings map and fall back to the default
 * settings when a language has no entry. Language codes are kept as strings and turned into
 * Language values through Language.get on every call. The countries map is rebuilt on each call,
 * so the language and country queries share no cached state, and no call order is required.
 */
package com.drabenex.preguntados.questionsfactory.config.domain.model;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.drabenex.preguntados.datasource.dto.enums.Country;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.gamescommon.language.Language;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DefaultQuestionFactoryConfiguration implements QuestionFactoryConfiguration {

    /**
     * Used for the no-argument size getters and as the fallback for any language missing from the
     * per-language map.
     */
    private final FactoryQuestionSettings defaultFactoryQuestionSettings;
    private final Map<Language, FactoryQuestionSettings> factoryQuestionSettingsPerLanguage;
    private Map<String, List<Country>> countriesPerLanguage;
    private List<QuestionCategory> categories;
    private List<String> sourceLanguages;
    private List<String> targetLanguages;
    private String recommendedLanguage;

    public DefaultQuestionFactoryConfiguration(Map<String, List<Country>> countriesPerLanguage,
                                               List<QuestionCategory> categories,
                                               List<String> sourceLanguages,
                                               List<String> targetLanguages,
                                               String recommendedLanguage,
                                               FactoryQuestionSettings defaultFactoryQuestionSettings,
                                               Map<Language, FactoryQuestionSettings> factoryQuestionSettingsPerLanguage) {
        this.countriesPerLanguage = countriesPerLanguage;
        this.categories = categories;
        this.sourceLanguages = sourceLanguages;
        this.targetLanguages = targetLanguages;
        this.recommendedLanguage = recommendedLanguage;
        this.defaultFactoryQuestionSettings = defaultFactoryQuestionSettings;
        this.factoryQuestionSettingsPerLanguage = factoryQuestionSettingsPerLanguage;
    }

    /**
     * containsKey is checked rather than testing get for null. For example, if only Spanish has
     * its own settings, French gets the default settings and Spanish gets its own entry.
     */
    private FactoryQuestionSettings getQuestionSettingsFor(Language language) {
        return factoryQuestionSettingsPerLanguage.containsKey(language) ? factoryQuestionSettingsPerLanguage.get(language)
                : defaultFactoryQuestionSettings;
    }

    /**
     * Each code is mapped with Language.get, so the result has one entry per input string, in
     * input order.
     */
    private List<Language> toLanguages(List<String> languages) {
        return Stream.of(languages).map(Language::get).toList();
    }

    /**
     * Only the key is converted here; the country list stays with its entry in
     * getLanguagesPerCountry.
     */
    private Function<Map.Entry<String, List<Country>>, Language> entryToLanguage() {
        return entry -> Language.get(entry.getKey());
    }

    @Override
    public int getAnswerMaxSize() {
        return defaultFactoryQuestionSettings.getAnswersMaxSize();
    }

    /**
     * Per-language variant; the no-argument form above always reads the default settings, whatever
     * the language.
     */
    @Override
    public int getAnswerMaxSize(Language language) {
        return getQuestionSettingsFor(language).getAnswersMaxSize();
    }

    @Override
    public int getAnswerMinSize() {
        return defaultFactoryQuestionSettings.getAnswersMinSize();
    }

    @Override
    public int getAnswerMinSize(Language language) {
        return getQuestionSettingsFor(language).getAnswersMinSize();
    }

    /**
     * The list passed to the constructor must really be an ArrayList, because this cast throws
     * ClassCastException for any other List type.
     */
    @Override
    public ArrayList<QuestionCategory> getCategories() {
        return (ArrayList<QuestionCategory>) categories;
    }

    /**
     * Returns null for a language with no entry, since it is a plain map lookup.
     */
    @Override
    public List<Country> getCountriesFor(Language language) {
        return getLanguagesPerCountry().get(language);
    }

    @Override
    public FactoryQuestionSettings getDefaultQuestionSettings() {
        return defaultFactoryQuestionSettings;
    }

    @Override
    public Map<Language, FactoryQuestionSettings> getFactoryQuestionSettingsPerLanguage() {
        return factoryQuestionSettingsPerLanguage;
    }

    /**
     * A new map is built on every call by converting each string key with Language.get, so
     * repeated queries redo the conversion.
     */
    @Override
    public Map<Language, List<Country>> getLanguagesPerCountry() {
        return Stream.of(countriesPerLanguage).collect(Collectors.toMap(entryToLanguage(), Map.Entry::getValue));
    }

    /**
     * These are the enabled-language keys of the map just built, not a list of countries.
     */
    @Override
    public Set<Language> getLanguagesPerCountryList() {
        return getLanguagesPerCountry().keySet();
    }

    @Override
    public int getQuestionMaxSize() {
        return defaultFactoryQuestionSettings.getQuestionMaxSize();
    }

    @Override
    public int getQuestionMaxSize(Language language) {
        return getQuestionSettingsFor(language).getQuestionMaxSize();
    }

    @Override
    public int getQuestionMinSize() {
        return defaultFactoryQuestionSettings.getQuestionMinSize();
    }

    @Override
    public int getQuestionMinSize(Language language) {
        return getQuestionSettingsFor(language).getQuestionMinSize();
    }

    /**
     * The stored string is converted on each call, so the result is whatever Language.get gives
     * for it.
     */
    @Override
    public Language getRecommendedLanguage() {
        return Language.get(recommendedLanguage);
    }

    @Override
    public List<Language> getSourceLanguages() {
        return toLanguages(sourceLanguages);
    }

    @Override
    public List<Language> getTargetLanguages() {
        return toLanguages(targetLanguages);
    }

    /**
     * Rebuilds the source-language list and scans it linearly on each call.
     */
    @Override
    public boolean isAValidSourceLanguage(Language language) {
        return getSourceLanguages().contains(language);
    }

    @Override
    public boolean isCountryAvailableOnLanguage(Country country, Language language) {
        // The null check covers languages absent from the map, which this lookup returns as null.
        List<Country> supportedCountries = getLanguagesPerCountry().get(language);
        return supportedCountries != null && supportedCountries.contains(country);
    }

    /**
     * A language counts as enabled when it has an entry in the countries map, even if its country
     * list is empty.
     */
    @Override
    public boolean isLanguageEnabled(Language language) {
        return getLanguagesPerCountry().containsKey(language);
    }

    @Override
    public boolean isValidTargetLanguage(Language language) {
        return getTargetLanguages().contains(language);
    }
}

/*
 * Holds the question factory settings that Gson reads from JSON, with SerializedName mapping each
 * snake_case key to a field, and Keep marks the class to be kept through code shrinking. Most
 * getters return a field as read. Two getters fill in a value when the JSON left a key out, and
 * the three translation getters forward to the nested translation object.
 */
package com.drabenex.preguntados.questionfactory.config.infrastructure;

import androidx.annotation.Keep;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.preguntados.datasource.dto.TranslateQuestionConfigDTO;
import com.drabenex.preguntados.datasource.dto.enums.Country;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.questionfactory.config.domain.model.FactoryQuestionSettings;
import com.google.gson.annotations.SerializedName;

import kotlin.collections.MapsKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Keep
public class QuestionFactoryConfigResponse implements Serializable {

    @SerializedName("answers_max_size")
    private int answerMaxSize;

    @SerializedName("answers_min_size")
    private int answerMinSize;

    @SerializedName("categories")
    private ArrayList<QuestionCategory> categories;

    /**
     * Keyed by plain language strings, unlike question_settings_per_language, which is keyed by
     * Language values.
     */
    @SerializedName("enabled_countries_per_language")
    private Map<String, List<Country>> countriesPerLanguage;

    @SerializedName("default_settings")
    private FactoryQuestionSettings defaultQuestionSettings;

    @SerializedName("question_max_size")
    private int questionMaxSize;

    @SerializedName("question_min_size")
    private int questionMinSize;

    @SerializedName("question_settings_per_language")
    private Map<Language, FactoryQuestionSettings> questionSettingsPerLanguage;

    @SerializedName("translation")
    private TranslateQuestionConfigDTO translationConfig;

    public int getAnswerMaxSize() {
        return answerMaxSize;
    }

    public int getAnswerMinSize() {
        return answerMinSize;
    }

    public ArrayList<QuestionCategory> getCategories() {
        return categories;
    }

    public Map<String, List<Country>> getCountriesPerLanguage() {
        return countriesPerLanguage;
    }

    public FactoryQuestionSettings getDefaultQuestionSettings() {
        // With no default_settings in the JSON, settings are built from the top-level sizes and
        // cached in the field, so later calls return the same object. For example, question sizes
        // 10 to 120 and answer sizes 1 to 30 give the arguments (120, 10, 1, 30, 120).
        if (defaultQuestionSettings == null) {
            defaultQuestionSettings = new FactoryQuestionSettings(
                    questionMaxSize,
                    questionMinSize,
                    answerMinSize,
                    answerMaxSize,
                    questionMaxSize);
        }
        return defaultQuestionSettings;
    }

    public int getQuestionMaxSize() {
        return questionMaxSize;
    }

    public int getQuestionMinSize() {
        return questionMinSize;
    }

    public Map<Language, FactoryQuestionSettings> getQuestionSettingsPerLanguage() {
        // A missing question_settings_per_language becomes Kotlin's read-only empty map and is
        // stored, so callers never get null from this getter.
        if (questionSettingsPerLanguage == null) {
            questionSettingsPerLanguage = MapsKt.emptyMap();
        }
        return questionSettingsPerLanguage;
    }

    public String getRecommendedLanguage() {
        // These three getters dereference translationConfig, which only the translation key in the
        // JSON fills, so they throw NullPointerException when that key was absent.
        return translationConfig.getRecommendedLanguage();
    }

    public List<String> getSourceLanguages() {
        return translationConfig.getSourceLanguages();
    }

    public List<String> getTargetLanguages() {
        return translationConfig.getTargetLanguages();
    }

    public TranslateQuestionConfigDTO getTranslationConfig() {
        return translationConfig;
    }
}

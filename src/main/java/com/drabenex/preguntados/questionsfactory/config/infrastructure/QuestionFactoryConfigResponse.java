/*
 * Holds the question-factory configuration as Gson reads it from JSON, with one field per
 * serialized name. Callers get limits, categories, per-language countries and settings, and
 * translation language lists from its getters. When the JSON has no "default_settings" block, the
 * flat size fields are used to build one on first access and that object is kept. The annotation
 * keeps the class and its reflective fields through code shrinking.
 */
package com.drabenex.preguntados.questionsfactory.config.infrastructure;

import androidx.annotation.Keep;

import com.drabenex.preguntados.questionsfactory.config.domain.model.FactoryQuestionSettings;
import com.drabenex.preguntados.questionsfactory.dto.TranslateQuestionConfigDTO;
import com.drabenex.preguntados.datasource.dto.enums.Country;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.gamescommon.language.Language;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

@Keep
public class QuestionFactoryConfigResponse implements Serializable {

    @SerializedName("question_max_size")
    private int questionMaxSize;
    @SerializedName("question_min_size")
    private int questionMinSize;
    @SerializedName("answers_max_size")
    private int answerMaxSize;
    @SerializedName("answers_min_size")
    private int answerMinSize;
    /**
     * This and the next field are filled from JSON but have no getter in this class.
     */
    @SerializedName("rejected_translations_expiration")
    private int mRejectedTranslationsExpiration;
    @SerializedName("question_images_enabled")
    private boolean mQuestionImagesEnabled;
    @SerializedName("enabled_countries_per_language")
    private Map<String, List<Country>> countriesPerLanguage;
    @SerializedName("categories")
    private ArrayList<QuestionCategory> categories;
    @SerializedName("default_settings")
    private FactoryQuestionSettings defaultQuestionSettings;
    /**
     * Keys are Language values, so Gson must be able to turn each JSON key into a Language.
     */
    @SerializedName("question_settings_per_language")
    private Map<Language, FactoryQuestionSettings> questionSettingsPerLanguage;
    @SerializedName("translation")
    private TranslateQuestionConfigDTO translationConfig;

    public int getAnswerMaxSize() {
        return this.answerMaxSize;
    }

    public int getAnswerMinSize() {
        return this.answerMinSize;
    }

    public ArrayList<QuestionCategory> getCategories() {
        return this.categories;
    }

    public Map<String, List<Country>> getCountriesPerLanguage() {
        return this.countriesPerLanguage;
    }

    /**
     * Built lazily from the top-level size fields when the JSON did not supply it. The constructor
     * takes question max and question min, then answer min before answer max. For example, with
     * question sizes 120 and 10 and answer sizes 1 and 40, it builds settings(120, 10, 1, 40). The
     * built object is stored, so later calls return the same instance.
     */
    public FactoryQuestionSettings getDefaultQuestionSettings() {
        if (defaultQuestionSettings == null)
            defaultQuestionSettings = new FactoryQuestionSettings(questionMaxSize, questionMinSize, answerMinSize, answerMaxSize);
        return defaultQuestionSettings;
    }

    public int getQuestionMaxSize() {
        return this.questionMaxSize;
    }

    public int getQuestionMinSize() {
        return this.questionMinSize;
    }

    public Map<Language, FactoryQuestionSettings> getQuestionSettingsPerLanguage() {
        // A missing JSON block becomes an empty map, which makes every language use the default
        // settings.
        if (questionSettingsPerLanguage == null) questionSettingsPerLanguage = MapsKt.emptyMap();
        return questionSettingsPerLanguage;
    }

    /**
     * This getter and the two after it read translationConfig directly, so the "translation" block
     * must be present in the JSON or they throw NullPointerException.
     */
    public String getRecommendedLanguage() {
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

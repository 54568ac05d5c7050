package com.drabenex.preguntados.questionsfactory;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.preguntados.datasource.dto.enums.Country;
import com.drabenex.preguntados.questionsfactory.config.domain.model.QuestionFactoryConfiguration;

import java.util.Locale;

/**
 * The question factory's remembered choices (the language and region of the rating screen, the
 * language of the last suggested question, the languages of the translate screen), kept in
 * preferences, and the length limits of questions and answers in a language.
 */
public final class QuestionsFactoryUtils {

    private static final String PREFERENCES_NAME = "questions_factory_preferences";
    private static final String RATE_LANGUAGE_KEY = "rate_language";
    private static final String RATE_COUNTRY_KEY = "rate_country";
    private static final String SUGGEST_LANGUAGE_KEY = "suggest_language";
    private static final String TRANSLATE_FROM_LANGUAGE_KEY = "translate_from_language";
    private static final String TRANSLATE_TO_LANGUAGE_KEY = "translate_to_language";

    private static final int IMAGE_QUESTION_MAX_LENGTH = 80;

    private static QuestionsFactoryUtils instance;

    private final SharedPreferences preferences;

    private QuestionsFactoryUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized QuestionsFactoryUtils getInstance(Context context) {
        if (instance == null) {
            instance = new QuestionsFactoryUtils(context);
        }
        return instance;
    }

    /**
     * Upper-cases the first letter of the text in the language's locale. A question may open with
     * punctuation (Spanish "¿"), so for a question the first letter after it is the one changed.
     */
    public static String capitalizeFirstCharacter(String text, Language language, boolean isQuestion) {
        if (text == null) {
            return null;
        }
        int index = 0;
        if (isQuestion) {
            while (index < text.length() && !Character.isLetterOrDigit(text.charAt(index))) {
                index++;
            }
        }
        if (index >= text.length()) {
            return text;
        }
        String first = text.substring(index, index + 1).toUpperCase(localeOf(language));
        return text.substring(0, index) + first + text.substring(index + 1);
    }

    private static Locale localeOf(Language language) {
        if (language == null) {
            return Locale.getDefault();
        }
        String[] parts = language.name().split("_");
        return parts.length > 1 ? new Locale(parts[0].toLowerCase(Locale.US), parts[1]) : new Locale(parts[0].toLowerCase(Locale.US));
    }

    /**
     * Without a saved choice: the device's language, or the default language.
     */
    public Language getRateLanguage() {
        return readLanguage(RATE_LANGUAGE_KEY);
    }

    public void saveRateLanguage(Language language) {
        saveLanguage(RATE_LANGUAGE_KEY, language);
    }

    /**
     * Without a saved choice: GX, every region.
     */
    public Country getRateCountry() {
        Country country = Country.get(preferences.getString(RATE_COUNTRY_KEY, null), false);
        return country != null ? country : Country.GX;
    }

    public void saveRateCountry(Country country) {
        preferences.edit().putString(RATE_COUNTRY_KEY, country.name()).apply();
    }

    public Language getSuggestLanguage() {
        return readLanguage(SUGGEST_LANGUAGE_KEY);
    }

    public void saveSuggestLanguage(Language language) {
        saveLanguage(SUGGEST_LANGUAGE_KEY, language);
    }

    public Language getTranslateFromLanguage() {
        return readLanguage(TRANSLATE_FROM_LANGUAGE_KEY);
    }

    public void saveTranslateFromLanguage(Language language) {
        saveLanguage(TRANSLATE_FROM_LANGUAGE_KEY, language);
    }

    public Language getTranslateToLanguage() {
        return readLanguage(TRANSLATE_TO_LANGUAGE_KEY);
    }

    public void saveTranslateToLanguage(Language language) {
        saveLanguage(TRANSLATE_TO_LANGUAGE_KEY, language);
    }

    public int getQuestionMaxLengthForLanguage(Language language, QuestionFactoryConfiguration config) {
        return config.getQuestionMaxSize(language);
    }

    public int getQuestionMinLengthForLanguage(Language language, QuestionFactoryConfiguration config) {
        return config.getQuestionMinSize(language);
    }

    public int getAnswerMaxLengthForLanguage(Language language, QuestionFactoryConfiguration config) {
        return config.getAnswerMaxSize(language);
    }

    public int getAnswerMinLengthForLanguage(Language language, QuestionFactoryConfiguration config) {
        return config.getAnswerMinSize(language);
    }

    /** The limit of a question without image, for the edit screen of the older build's configuration. */
    public int getTextQuestionMaxLengthForLanguage(Language language,
            com.drabenex.preguntados.questionfactory.config.domain.model.QuestionFactoryConfiguration config) {
        return config.getQuestionMaxSize(language);
    }

    /** The limit of a question with an image, for the edit screen of the older build's configuration. */
    public int getImageQuestionMaxLength(Language language,
            com.drabenex.preguntados.questionfactory.config.domain.model.QuestionFactoryConfiguration config) {
        return config.getImageQuestionMaxSize(language);
    }

    /** The fixed limit of an image question that the edit screen's message names (max_long_80_chars). */
    public int getImageQuestionMaxLength() {
        return IMAGE_QUESTION_MAX_LENGTH;
    }

    private Language readLanguage(String key) {
        String saved = preferences.getString(key, null);
        if (saved != null) {
            return Language.get(saved, true);
        }
        return Language.get(Locale.getDefault().getLanguage(), true);
    }

    private void saveLanguage(String key, Language language) {
        preferences.edit().putString(key, language.name()).apply();
    }
}

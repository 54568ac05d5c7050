/*
 * Keeps the warning flags in two SharedPreferences files, one for suggesting questions and one for
 * rating them, which the nested Companion opens from a Context. Each need-to-show check first
 * consumes a one-time first-use flag and then falls back to a persistent flag. That persistent
 * flag reads true until the matching set method writes false. All writes use apply(), which
 * updates the in-memory values at once and saves to disk in the background.
 */
package com.drabenex.preguntados.questionsfactory.infrastructure;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.ui.questionsfactory.ratequestion.main.RateQuestionActivity;
import com.drabenex.preguntados.questionsfactory.suggestquestion.SuggestQuestionActivity;

import kotlin.jvm.internal.Reflection;

public final class QuestionsFactorySharedPreferencesService implements QuestionsFactorySharedPreferencesRepository {
    private static final String FIRST_SUGGEST_QUESTION_KEY = "firstSuggestQuestion";
    private static final String SUGGEST_WARNING_CLOSED = "suggest_warning_closed";
    private static final String FIRST_RATE_KEY = "first_rate";
    private static final String UNDER_AGE_KEY = "under_age";
    public static final Companion Companion = new Companion();

    private final SharedPreferences suggestQuestionPreferences;
    private final SharedPreferences rateQuestionPreferences;

    public QuestionsFactorySharedPreferencesService(SharedPreferences suggestQuestionPreferences,
                                                    SharedPreferences rateQuestionPreferences) {
        this.suggestQuestionPreferences = suggestQuestionPreferences;
        this.rateQuestionPreferences = rateQuestionPreferences;
    }

    /**
     * Treats a missing key as true, so a fresh install counts as the first time; writing false
     * means only the first call returns true. Example: first call returns true, second returns
     * false.
     */
    private boolean consumeFirstRate() {
        boolean wasFirstRate = rateQuestionPreferences.getBoolean(FIRST_RATE_KEY, true);
        if (wasFirstRate) {
            rateQuestionPreferences.edit().putBoolean(FIRST_RATE_KEY, false).apply();
        }
        return wasFirstRate;
    }

    private boolean consumeFirstSuggestQuestion() {
        boolean consumeFirstSuggestQuestion =
                suggestQuestionPreferences.getBoolean(FIRST_SUGGEST_QUESTION_KEY, true);
        if (consumeFirstSuggestQuestion) {
            suggestQuestionPreferences.edit().putBoolean(FIRST_SUGGEST_QUESTION_KEY, false).apply();
        }
        return consumeFirstSuggestQuestion;
    }

    /**
     * A missing key defaults to true, so the suggest warning stays on until
     * setNoNeedToShowSuggestQuestionWarning writes false.
     */
    private boolean isSuggestWarningClosed() {
        return suggestQuestionPreferences.getBoolean(SUGGEST_WARNING_CLOSED, true);
    }

    /**
     * A missing key defaults to true; only setNoNeedToShowRateQuestionWarning writes false here.
     */
    private boolean isUnderAge() {
        return rateQuestionPreferences.getBoolean(UNDER_AGE_KEY, true);
    }

    @Override
    public boolean needToShowRateQuestionWarning() {
        // consumeFirstRate is the left operand, so it runs on every check and clears its flag even
        // when under_age is true. Trace: fresh data returns true, the next call still returns true
        // through the default under_age, and after the set call it returns false.
        return consumeFirstRate() || isUnderAge();
    }

    @Override
    public boolean needToShowSuggestQuestionWarning() {
        // Same pattern as the rate check: consumeFirstSuggestQuestion always runs first, and the
        // result stays true until the warning-closed flag is written false.
        return consumeFirstSuggestQuestion() || isSuggestWarningClosed();
    }

    @Override
    public void setNoNeedToShowRateQuestionWarning() {
        rateQuestionPreferences.edit().putBoolean(UNDER_AGE_KEY, false).apply();
    }

    @Override
    public void setNoNeedToShowSuggestQuestionWarning() {
        suggestQuestionPreferences.edit().putBoolean(SUGGEST_WARNING_CLOSED, false).apply();
    }


    /**
     * Holds the factory logic; its private constructor leaves the static Companion field as the
     * only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Opens both preference files in MODE_PRIVATE and passes them in the order the constructor
         * expects: suggest first, then rate.
         */
        public final QuestionsFactorySharedPreferencesService create(Context context) {
            return new QuestionsFactorySharedPreferencesService(
                    createSuggestQuestionSharedPreferences(context),
                    createRateQuestionSharedPreferences(context)
            );
        }

        // Preference file names are the Kotlin class descriptions of the activities
        private SharedPreferences createSuggestQuestionSharedPreferences(Context context) {
            return context.getSharedPreferences(Reflection.getOrCreateKotlinClass(SuggestQuestionActivity.class).toString(),
                    Context.MODE_PRIVATE);
        }

        private SharedPreferences createRateQuestionSharedPreferences(Context context) {
            return context.getSharedPreferences(Reflection.getOrCreateKotlinClass(RateQuestionActivity.class).toString(),
                    Context.MODE_PRIVATE);
        }
    }

}

/*
 * Contract for remembering whether the rate-question and suggest-question warnings should be
 * shown, and for turning each off.
 */
package com.drabenex.preguntados.questionsfactory.infrastructure;

public interface QuestionsFactorySharedPreferencesRepository {
    boolean needToShowRateQuestionWarning();

    boolean needToShowSuggestQuestionWarning();

    void setNoNeedToShowRateQuestionWarning();

    void setNoNeedToShowSuggestQuestionWarning();

}

/*
 * Declares the analytics events of the question factory flow: picking or changing a category,
 * changing language or region, sending a question, rating one with a disapproval reason, and
 * reporting one from sampling navigation.
 */
package com.drabenex.preguntados.questionsfactory.core.analytics;

import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionDisapprovalReason;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType;

public interface QuestionFactoryTracker {

    void trackContentPickCategory();

    void trackContentSendQuestion(String questionId, QuestionType questionType);

    void trackContentRateQuestionFactory(String questionId,
                                         QuestionType questionType,
                                         QuestionDisapprovalReason questionDisapprovalReason);
    void trackSamplingNavigationReportQuestion(String questionId);

    void trackContentChangeCategory();

    /**
     * Language and region arrive as plain strings, not as enums.
     */
    void trackContentChangeLanguage(String language);

    void trackContentChangeRegion(String region);
}

/*
 * Declares the daily question events to track: the answer result, the play tap, the reward
 * selection and the reward collection.
 */
package com.drabenex.preguntados.dailyquestion.v2.analytics;

import com.drabenex.preguntados.dailyquestion.v2.core.domain.AnswerResultStatus;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.Reward;

public interface DailyQuestionAnalyticsContract {

    void trackAnswerQuestion(AnswerResultStatus answerResultStatus);

    void trackClickPlayButton();

    void trackRewardCollected(Reward reward);

    void trackRewardSelected();
}

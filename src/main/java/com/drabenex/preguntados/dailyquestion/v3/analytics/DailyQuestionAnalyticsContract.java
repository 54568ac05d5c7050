/*
 * Declares the daily question events to track, from the play tap and the answer result through
 * reward choice and collection, a priced replay and the mini shop being shown.
 */
package com.drabenex.preguntados.dailyquestion.v3.analytics;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.AnswerResultStatus;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.ReplayPrice;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.Reward;

public interface DailyQuestionAnalyticsContract {

    void trackAnswerQuestion(AnswerResultStatus answerResultStatus);

    void trackClickPlayButton();

    void trackReplay(ReplayPrice replayPrice);

    void trackRewardCollected(Reward reward);

    void trackRewardSelected();

    void trackShowMiniShop();
}

/*
 * Declares the analytics events of the daily question flow: the play button click, reward
 * selection and a collected reward.
 */
package com.drabenex.preguntados.dailyquestion.v1.analytics;

import com.drabenex.preguntados.dailyquestion.v1.core.domain.Reward;

public interface DailyQuestionAnalyticsContract {

    void trackClickPlayButton();

    void trackRewardSelected();

    void trackRewardCollected(Reward reward);
}

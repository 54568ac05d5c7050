/*
 * Analytics events the daily-question flow reports: answers, play and reward-selection clicks,
 * mini-shop views, replays, purchases with product id and price, and collected rewards.
 */
package com.drabenex.preguntados.dailyquestion.v4.analytics;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.AnswerResultStatus;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.ReplayPrice;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.Reward;

public interface DailyQuestionAnalyticsContract {

    /**
     * Tells trackRewardCollected whether the reward came from the free or the premium collection.
     */
    public enum Source {
        DQ_FREE,
        DQ_PREMIUM
    }

    void trackAnswerQuestion(AnswerResultStatus answerResultStatus);

    void trackClickPlayButton();

    void trackPurchaseFailed(String productId, float price);

    void trackPurchaseSuccessful(String productId, float price);

    void trackReplay(ReplayPrice replayPrice);

    void trackRewardCollected(Reward reward, Source source);

    void trackRewardSelected();

    void trackShowMiniShop();
}

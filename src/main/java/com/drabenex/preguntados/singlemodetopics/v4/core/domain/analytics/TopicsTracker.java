/*
 * Defines the reporting calls the topics game makes for analytics, one method per event, whose
 * names mirror the constants in Events.Actions. Each call passes the game context the event needs,
 * such as category, game type, price, question position or rewards, and returns nothing.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain.analytics;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Price;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.PowerUp;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.Reward;

import java.util.List;

public interface TopicsTracker {

    void trackUsePowerUp(PowerUp.Type powerUpType);

    /**
     * indexQuestion is a boxed Integer, unlike the int questionIndex in trackShowRenewAttempts, so
     * a null index can reach implementations.
     */
    void trackBackupQuestionUsed(long questionId, Integer indexQuestion, String gameType);

    void trackImageQuestionUsed(long questionId, Integer indexQuestion, String gameType);

    void trackSpecialCategoryImageError(String url, String error);

    void trackClickRenewAttempts(Category category, String gameType, Price price);

    void trackShowRenewAttempts(Category category, String gameType, int questionIndex, Price price);

    void trackRenewAttemptsFinished(Category category, String gameType, Price price, boolean success, RenewalError reason);

    void trackShowTimeoutPopup();

    void trackGameOver(Category category, String gameType, int correctAnswers, boolean hasBadge);

    void trackCollect(Category category, String gameType, Reward reward);

    void trackShowCollect(Category category, String gameType);

    void trackShowEventCollect();

    void trackCollectEventReward(List<Reward> rewards);
}

/*
 * Analytics contract for the topics single mode. Each method reports one event, such as a game
 * over, collecting rewards, renewing attempts at a Price, using a power-up or showing the summary
 * screen. OutOfAttemptsPresenter calls trackShowRenewAttempts when the currency button is set.
 */
package com.drabenex.preguntados.singlemodetopics.v2.core.analytics;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.PowerUp;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.CategoryAttempts;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Price;

import java.util.List;

public interface SingleModeTopicsAnalyticsTracker {
    void trackGameOver(int score, Category category, boolean isHighScore);

    void trackCollect(Category category);

    void trackPlayCategory(String category);

    void trackShowRenewAttempts(Category category, Price price);

    void trackClickRenewAttempts(Category category, Price price);

    /**
     * success tells a completed renewal apart from a failed one for the same category and price.
     */
    void trackRenewAttemptsFinished(Category category, Price price, boolean success);

    void trackShowTimeoutPopup();

    void trackShowButton();

    void trackUsePowerUp(PowerUp.Type powerUpType);

    void trackTapButton(boolean enabled);

    void trackShowCollect(Category category);

    void trackShowEventCollect();

    void trackCollectEventReward();

    void trackShowSummary(List<CategoryAttempts> categoryAttempts);
}

/*
 * Contract for reporting single mode topics analytics. It has one method per user action or shown
 * screen, and each takes the category, price, counts or flags that its event records.
 * Implementations decide how the events are sent.
 */
package com.drabenex.preguntados.singlemodetopics.v2.core.analytics;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.PowerUp;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Price;

public interface TopicsTracker {

    void trackGameOver(int correctAnswers, Category category, boolean hasBadge);

    void trackRenewAttemptsFinished(Category category, Price price, boolean success);

    void trackShowRenewAttempts(Category category, Price price, int step);

    void trackClickRenewAttempts(Category category, Price price);

    void trackShowCollect(Category category);

    void trackCollect(Category category);

    void trackCollectEventReward();

    void trackShowEventCollect();

    void trackTapButton(boolean isClickOnCategory);

    void trackShowButton();

    void trackUsePowerUp(PowerUp.Type type);

    void trackShowTimeoutPopup();
}

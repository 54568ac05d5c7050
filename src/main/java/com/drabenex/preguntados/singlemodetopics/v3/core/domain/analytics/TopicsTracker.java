/*
 * Contract for recording analytics events in single-mode topics. It covers showing and tapping the
 * button, power-up use, and the attempt-renewal flow from showing and clicking through to its
 * finished result with a RenewalError. It also covers the timeout and game-over screens, showing
 * and collecting rewards, and special-category image errors.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.analytics;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Price;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.PowerUp;

public interface TopicsTracker {
    void trackShowButton();

    void trackTapButton(boolean canPlay);

    void trackUsePowerUp(PowerUp.Type type);

    void trackClickRenewAttempts(Category category, String gameId, Price price);

    void trackShowRenewAttempts(Category category, String gameId, int step, Price price);

    void trackRenewAttemptsFinished(Category category, String gameId, Price price, boolean success, RenewalError error);

    void trackShowTimeoutPopup();

    void trackGameOver(Category category, String gameId, int correctAnswers, boolean wasNewCategoryCompleted);

    void trackCollect(Category category, String gameId);

    void trackSpecialCategoryImageError(String imageUrl, String error);

    void trackShowCollect(Category category, String gameId);

    void trackShowEventCollect();

    void trackCollectEventReward();
}

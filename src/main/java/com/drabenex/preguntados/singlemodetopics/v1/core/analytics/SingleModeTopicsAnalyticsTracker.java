/*
 * Declares the analytics events of the single-mode topics feature as callbacks; some carry a
 * category, power-up type, correct-answer count or badge flag, while the rest take no arguments.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.analytics;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.PowerUp;

public interface SingleModeTopicsAnalyticsTracker {

    void trackTapButton(boolean hasBadge);

    void trackShowButton();

    void trackUsePowerUp(PowerUp.Type powerUpType);

    void trackShowCollect(Category category);

    void trackShowEventCollect();

    void trackCollect(Category category);

    void trackCollectEventReward();

    void trackGameOver(int correctAnswers, Category category, boolean hasBadge);

    void trackShowTimeoutPopup();
}

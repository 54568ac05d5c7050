/*
 * Analytics events for the single game mode: game start with its placement, power-up use, end
 * screen with score and reward, new high score, the second-chance video result, the welcome
 * screen, and starting or collecting missions by id.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.analytics;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.PowerUp;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.QuestionSharedElements;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Reward;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.analytics.VideoValidation;

public interface SingleModeAnalyticsTracker {

    void trackGameStart(Placement placement);

    void trackUsePowerUp(PowerUp powerUp, QuestionSharedElements sharedElements);

    void trackShowGameEndView(int score, Reward reward);

    void trackNewHighScore();

    /**
     * The validation value is an annotated string, so callers should pass values of the
     * VideoValidation kind.
     */
    void trackMonetizationSecondChance(boolean success, @VideoValidation String validation);

    void trackShowWelcome();

    void trackStartNewMission(int missionId);

    void trackCollectMission(int missionId);
}

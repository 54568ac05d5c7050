/*
 * Contract for reporting single-mode events to analytics. Each call carries the event's context,
 * such as a Placement for a game start, a mission number, a question view for a power-up, or a
 * score and Reward for the game-end view.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.analytics;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.QuestionSharedElements;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Reward;

public interface SingleModeAnalyticsTracker {

    void trackGameStart(Placement placement);

    void trackUsePowerUp(PowerUp powerUp, QuestionSharedElements question);

    void trackCollectMission(int missionNumber);

    void trackStartNewMission(int missionNumber);

    void trackShowWelcome();

    void trackShowGameEndView(int score, Reward reward);

    void trackNewHighScore();
}

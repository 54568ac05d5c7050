/*
 * Declares the analytics calls for single mode, covering game starts, new high scores, the
 * end-of-game view, missions, power-up use, welcome and button views, and attempt renewals.
 */
package com.drabenex.preguntados.singlemode.v3.core.analytics;

import com.drabenex.preguntados.singlemode.missions.v3.core.domain.Reward;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp;
import com.drabenex.preguntados.singlemode.v3.core.domain.Question;
import com.drabenex.preguntados.singlemode.v3.core.domain.attempts.Price;

public interface SingleModeAnalyticsTracker {

    void trackGameStart(Placement placement);

    void trackNewHighScore();

    /**
     * Takes the Reward from the v4 image-question package, not the imported missions Reward that
     * trackCollectMission uses.
     */
    void trackShowGameEndView(int score, com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Reward reward);

    void trackStartNewMission(int id);

    void trackUsePowerUp(PowerUp powerUp, Question question);

    void trackShowWelcome();

    void trackShowButton();

    void trackClickButton();

    void trackCollectMission(int id,Reward reward);

    void trackRenewAttempts(Price price);

    /**
     * Overload of trackCollectMission that takes only the mission id, with no reward.
     */
    void trackCollectMission(int id);
}

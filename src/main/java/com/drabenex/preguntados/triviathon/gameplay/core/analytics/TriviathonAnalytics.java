/*
 * Declares the tracking calls the trivia gameplay makes for lobby, mission, game start, high
 * score, power-up, end screen, second chance and image load failures. Callers hold one
 * implementation and invoke whichever method matches the moment; the interface imposes no call
 * order.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.analytics;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.PowerUp;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.QuestionSharedElements;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Reward;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.analytics.VideoValidation;

public interface TriviathonAnalytics {

    void trackCloseLobby();

    void trackCollectMission(int missionId);

    void trackGameStart();

    void trackNewHighScore();

    void trackShowLobby();

    void trackStartNewMission(int missionId);

    void trackFeatureStarted();

    void trackUsePowerUp(PowerUp powerUp, QuestionSharedElements question);

    void trackShowGameEndView(int pointsEarned, Reward reward);

    /**
     * paymentMethod carries the VideoValidation tag, whose named strings are dismiss, error and
     * video; the annotation by itself enforces nothing at the call.
     */
    void trackMonetizationSecondChance(boolean isPro, @VideoValidation String paymentMethod);

    void trackImageLoadingFail(String imageUrl, long responseCode, String errorMessage);

}

/*
 * Tracking contract for team rush events: room match and close, new questions, answers, countdown,
 * game end, clicks and error codes.
 */
package com.drabenex.preguntados.teamrush.v1.core.tracking;

import com.drabenex.preguntados.teamrush.v1.core.domain.Reward;

public interface Analytics {

    void trackRoomClose();

    void trackRoomMatch(long gameId);

    void trackNewQuestion(long questionId);

    void trackCountdown();

    void trackQuestionResultReceived(long gameId, long questionId, QuestionResult questionResult);

    void trackSendAnswer(long gameId, long questionId);

    void trackGameFinished(int playerScore, int opponentScore, GameFinishedStatus gameStatus, int rewardId, Reward reward);

    void trackClickButton();

    void trackClickPlay(int gameMode);

    void trackError(int errorCode);

    /**
     * Nested enum used by trackQuestionResultReceived; it is not the core.domain QuestionResult
     * stored by the repositories.
     */
    enum QuestionResult {
        CORRECT,
        INCORRECT
    }

    /**
     * Final outcome passed to trackGameFinished, alongside both scores and the reward.
     */
    enum GameFinishedStatus {
        WON,
        LOST,
        TIE
    }
}

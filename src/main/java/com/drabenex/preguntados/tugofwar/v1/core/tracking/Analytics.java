/*
 * Declares the game's tracking calls as void methods, so callers get nothing back, and
 * implementations decide where events go. Two nested enums describe a finished game's outcome and
 * a question's result.
 */
package com.drabenex.preguntados.tugofwar.v1.core.tracking;

import com.drabenex.preguntados.tugofwar.v1.core.domain.Reward;

public interface Analytics {
    void trackAnswer(long roomId, long questionId);

    void trackClickButton();

    void trackClose();

    void trackCountdown();

    void trackError(int errorCode);


    enum GameFinishedStatus {
        WON, LOST, TIE
    }

    /**
     * Points are ints. status gives the outcome, and reward is a single Reward, not a list.
     */
    void trackGameFinished(boolean isFirstGameEver,
                           int playerPoints,
                           int teamPoints,
                           GameFinishedStatus status,
                           int correctAnswers,
                           Reward reward,
                           int opponentPoints,
                           long opponentId);

    void trackNewQuestion(long length);

    enum QuestionResult {
        CORRECT, INCORRECT
    }

    /**
     * QuestionResult has the same two constants as PointsStatus but is its own type, so values
     * must be converted between them.
     */
    void trackQuestionResultReceived(long roomId, long answerId, QuestionResult result);

    void trackRightAnswer();

    void trackRoomClose();

    void trackRoomMatch(long roomId);

    void trackSendAnswer(String question);

    void trackSocketMessage(String message);

    void trackViewStats();
}

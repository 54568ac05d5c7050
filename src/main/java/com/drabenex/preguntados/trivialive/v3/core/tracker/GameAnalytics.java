/*
 * Reports game lifecycle events, each keyed by gameId. These include joining and closing the
 * preShow, starting, answering each round, using the right answer, errors and the final win or
 * loss with its Reward.
 */
package com.drabenex.preguntados.trivialive.v3.core.tracker;

import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.Reward;

public interface GameAnalytics {
    void trackClickButton(long gameId);

    void trackClosePreShow(long gameId);

    /**
     * responseTime is a boxed Long, so unlike roundNumber it can be passed as null.
     */
    void trackCorrectQuestion(long gameId, long roundNumber, Long responseTime, boolean rightAnswerUsed);

    void trackCountDown(long gameId);

    /**
     * errorCode is a raw long, the same kind of value that NonFatalErrors checks with contains.
     */
    void trackError(long gameId, long errorCode, String message);

    void trackFinishLostGame(long gameId, Reward reward);

    void trackFinishWonGame(long gameId, Reward reward);

    void trackIncorrectQuestion(long gameId, long roundNumber, Long responseTime, boolean rightAnswerUsed);

    void trackJoinPreShow(long gameId);

    void trackOpenNotification(long gameId);

    void trackRightAnswerPowerUp(long gameId, long roundNumber);

    void trackStartGame(long gameId);

    /**
     * Unlike the correct and incorrect variants, the time-out event takes no response time.
     */
    void trackTimeOutQuestion(long gameId, long roundNumber, boolean rightAnswerUsed);
}

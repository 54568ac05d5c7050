/*
 * Receives analytics events across a challenge's lifecycle: button shown and clicked, start, win,
 * partial win and loss. Each is keyed by the game id, and wins also report how many questions were
 * answered.
 */
package com.drabenex.preguntados.stackchallenge.v2.core.tracker;

import com.drabenex.preguntados.stackchallenge.v2.core.domain.Status;

public interface StackChallengeTracker {

    void trackButtonClick(long humanStackChallengeGame, Status status);

    void trackButtonShown(long humanStackChallengeGame);

    void trackLost(long humanStackChallengeGame);

    void trackPartialWin(long humanStackChallengeGame, Integer numberOfQuestionsAnswered);

    void trackStart(long humanStackChallengeGame);

    void trackWin(long humanStackChallengeGame, Integer numberOfQuestionsAnswered);
}

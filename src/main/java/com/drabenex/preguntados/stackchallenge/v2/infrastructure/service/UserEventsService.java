/*
 * Contract for checking and recording, per challenge id, whether its button was shown and whether
 * it was clicked.
 */
package com.drabenex.preguntados.stackchallenge.v2.infrastructure.service;

public interface UserEventsService {
    boolean hasStackChallengeButtonBeenShown(long stackChallengeId);

    boolean hasUserClickedStackChallengeButton(long stackChallengeId);

    void saveButtonShown(long stackChallengeId);

    void saveStackChallengeButtonHasBeenClicked(long stackChallengeId);
}

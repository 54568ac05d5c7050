/*
 * Stores in the saved-instance Bundle whether the stack challenge was already dismissed, so the
 * presenter can skip repeating it.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.lost;

import android.os.Bundle;

public final class LostStackChallengeInstanceState implements LostStackChallengeContract.InstanceState {

    private final Bundle bundle;
    private final String STACK_CHALLENGE_DISMISSED_KEY = "STACK_CHALLENGE_DISMISSED";

    public LostStackChallengeInstanceState(Bundle savedInstanceState) {
        bundle = savedInstanceState;
    }

    public final Bundle getBundle() {
        return bundle;
    }

    /**
     * Returns false when there is no bundle or the key is absent.
     */
    public boolean isStackChallengeDismissed() {
        Bundle bundle = this.bundle;
        return bundle != null ? bundle.getBoolean(this.STACK_CHALLENGE_DISMISSED_KEY, false) : false;
    }

    public void saveStackChallengeDismissed() {

        Bundle bundle = this.bundle;
        // With a null bundle nothing is stored, so isStackChallengeDismissed keeps returning
        // false.
        if (bundle != null) {
            bundle.putBoolean(this.STACK_CHALLENGE_DISMISSED_KEY, true);
        }

    }
}

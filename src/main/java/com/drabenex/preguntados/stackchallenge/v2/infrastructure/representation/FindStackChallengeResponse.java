/*
 * Gson envelope for the status endpoint body, whose "stack_challenge" key holds the challenge. The
 * field stays null when that key is missing.
 */
package com.drabenex.preguntados.stackchallenge.v2.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

public class FindStackChallengeResponse {

    @SerializedName("stack_challenge")
    private StackChallengeResponse stackChallengeResponse;

    public FindStackChallengeResponse(StackChallengeResponse stackChallenge) {
        stackChallengeResponse = stackChallenge;
    }

    public StackChallengeResponse getStackChallengeResponse() {
        return stackChallengeResponse;
    }
}

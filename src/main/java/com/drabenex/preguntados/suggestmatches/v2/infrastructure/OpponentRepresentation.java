/*
 * Request body for the accept and reject calls; Gson writes its single field under the key
 * opponent_id.
 */
package com.drabenex.preguntados.suggestmatches.v2.infrastructure;

import com.google.gson.annotations.SerializedName;

public final class OpponentRepresentation {

    @SerializedName("opponent_id")
    private final Long opponentId;

    public OpponentRepresentation(Long opponentId) {
        this.opponentId = opponentId;
    }
}

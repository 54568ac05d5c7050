/*
 * Gson-mapped tournament state: mode string, seconds remaining until it finishes, and whether it
 * is in progress.
 */
package com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation;

import com.google.gson.annotations.SerializedName;

public class TournamentInfoResponse {

    @SerializedName("mode")
    private String mode;

    /**
     * A relative count of seconds, not a timestamp; reads 0 when absent.
     */
    @SerializedName("seconds_remaining_to_finish")
    private long secondsToEnd;

    @SerializedName("in_progress")
    private boolean inProgress;

    public String getMode() {
        return mode;
    }

    public long getSecondsToEnd() {
        return secondsToEnd;
    }

    public boolean isInProgress() {
        return inProgress;
    }
}

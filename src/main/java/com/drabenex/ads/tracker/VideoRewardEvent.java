/*
 * Possible results of a rewarded video, with helpers that test for the loaded and completed
 * states.
 */
package com.drabenex.ads.tracker;

public enum VideoRewardEvent {
    LOADED,
    FAILED,
    DISMISSED,
    COMPLETED;

    public boolean isLoaded() {
        return equals(LOADED);
    }

    public boolean isCompleted() {
        return equals(COMPLETED);
    }
}

package com.drabenex.preguntados.singlemodetopics.v4.presentation.attempts.renew;

/**
 * How a renewal's rewarded video ended; the summary publishes it to the out-of-attempts view.
 */
public enum VideoRewardStatus {
    COMPLETED, DISMISSED, FAILED
}

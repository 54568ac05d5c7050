/*
 * Five renewal failure kinds: two video outcomes, two missing funds, UNKNOWN.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain.analytics;

public enum RenewalError {
    VIDEO_DISMISSED, VIDEO_FAILED, INSUFFICIENT_CREDITS, INSUFFICIENT_COINS, UNKNOWN
}

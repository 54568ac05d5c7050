/*
 * The five states a stack challenge can be in; FeatureDataParser matches them by exact name.
 */
package com.drabenex.preguntados.stackchallenge.v2.core.domain;

public enum Status {
    NEW,
    IN_PROGRESS,
    PENDING_COLLECT,
    PENDING_DISMISS,
    PENDING_FINAL_COLLECT
}

/*
 * Three ranking states: waiting to join, in progress, waiting to collect.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.domain;

public enum RankingStatus {
    PENDING_JOIN,
    IN_PROGRESS,
    PENDING_COLLECT
}

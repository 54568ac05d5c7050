/*
 * Three ranking states: pending join, in progress, pending collect.
 */
package com.drabenex.preguntados.ranking.v2.core.domain;

public enum RankingStatus {
    PENDING_JOIN, IN_PROGRESS, PENDING_COLLECT
}

/*
 * Possible ranking states; their ordinal values follow the declaration order below.
 */
package com.drabenex.preguntados.ranking.core.domain;

public enum RankingStatus {
    PENDING_JOIN, IN_PROGRESS, PENDING_COLLECT
}

/*
 * Three ranking states; their declaration order fixes each value's ordinal.
 */
package com.drabenex.preguntados.ranking.v4.core.domain

enum class RankingStatus {
    PENDING_JOIN, IN_PROGRESS, PENDING_COLLECT
}

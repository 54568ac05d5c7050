/*
 * Three season outcomes; the tracker sends each one lowercased as the status of a collect.
 */
package com.drabenex.preguntados.ranking.v4.core.domain

enum class PromotionStatus {
    PROMOTED, RELEGATED, REMAINS
}

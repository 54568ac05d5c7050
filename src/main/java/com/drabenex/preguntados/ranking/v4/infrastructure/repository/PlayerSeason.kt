/*
 * Value pair of a user id and a season id, compared by both fields.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.repository

data class PlayerSeason(val userId: Long, val seasonId: Long)

/*
 * Ties a player identifier to a points status value.
 */
package com.drabenex.preguntados.teamrush.v1.core.domain

data class PointsEvent(val playerId: PlayerId, val status: PointsStatus)

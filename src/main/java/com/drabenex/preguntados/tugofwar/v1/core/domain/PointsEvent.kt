/*
 * Records a player's score change together with a PointsStatus value.
 */
package com.drabenex.preguntados.tugofwar.v1.core.domain

data class PointsEvent(val playerId: PlayerId, val status: PointsStatus, val scoreChange: Score)

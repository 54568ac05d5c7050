/*
 * Wraps the list of players reported for a room.
 */
package com.drabenex.preguntados.survival.v2.core.domain

class RoomStatus(val players: List<Player>)

/*
 * Domain model of a private room, identified only by a numeric id.
 */
package com.drabenex.preguntados.survival.v2.friends.core.domain

data class Room(val id: Long)

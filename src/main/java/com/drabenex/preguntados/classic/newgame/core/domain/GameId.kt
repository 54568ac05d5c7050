/*
 * Wraps a game's numeric id, giving equality by value.
 */
package com.drabenex.preguntados.classic.newgame.core.domain

data class GameId(val value: Long)

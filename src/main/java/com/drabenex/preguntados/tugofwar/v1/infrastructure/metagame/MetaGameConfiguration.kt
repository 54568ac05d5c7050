/*
 * Serializable value holding the game-finish time-up duration in seconds.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.metagame

import java.io.Serializable

data class MetaGameConfiguration(val gameFinishTimeUpInSeconds: Int) : Serializable

/*
 * Bundles the game's finish time and server time, in milliseconds, with its points.
 */
package com.drabenex.preguntados.teamrush.v1.core.domain

data class Configuration(val finishTimeInMillis: Long,
                         val serverTimeInMillis: Long,
                         val points: Points)

/*
 * Holds a finish time and a server time in milliseconds, plus the point values.
 */
package com.drabenex.preguntados.tugofwar.v1.core.domain

data class Configuration(val finishTimeInMillis: Long, val serverTimeInMillis: Long, val points: Points)

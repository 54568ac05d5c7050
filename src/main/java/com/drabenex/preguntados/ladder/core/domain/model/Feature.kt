/*
 * Domain feature pairing a FeatureName with its remaining time in seconds.
 */
package com.drabenex.preguntados.ladder.core.domain.model

data class Feature(val name: FeatureName, val remainingTimeInSeconds: Long)

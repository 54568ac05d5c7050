/*
 * Pairs a feature name with its remaining time in seconds as immutable data.
 */
package com.drabenex.preguntados.treasuremine.core.domain.model

data class Feature(
    val name: FeatureName,
    val remainingTimeInSeconds: Long
)

package com.drabenex.preguntados.ranking.v2.core.domain.features

/**
 * Value equality by name, so Features with equal FeatureName compare equal.
 */
data class Feature(val name: FeatureName)

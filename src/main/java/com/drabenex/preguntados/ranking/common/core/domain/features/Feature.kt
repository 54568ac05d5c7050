/*
 * Wraps a single feature name as a value with structural equality.
 */
package com.drabenex.preguntados.ranking.common.core.domain.features

data class Feature(val name: FeatureName)

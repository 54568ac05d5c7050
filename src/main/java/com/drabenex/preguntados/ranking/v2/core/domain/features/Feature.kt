/*
 * Wraps a single FeatureName as a value compared by equality.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.features

import com.drabenex.preguntados.ranking.common.core.domain.features.FeatureName

data class Feature(val name: FeatureName)

/*
 * Applies each feature, in list order, to every processor that claims it; unclaimed features are
 * skipped and a throwing processor stops the rest.
 */
package com.drabenex.preguntados.override.storage.core.processor

import com.drabenex.preguntados.override.storage.core.domain.Feature

class FeatureProcessorChain(private val processors: List<FeatureProcessor>) {
    private fun processFeature(feature: Feature) =
            processors
                    .filter { it.canProcess(feature) }
                    .forEach { it.process(feature) }

    fun process(features: List<Feature>) =
            features.forEach(this::processFeature)

}

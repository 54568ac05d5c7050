/*
 * Contract for a handler that claims and applies certain features.
 */
package com.drabenex.preguntados.override.storage.core.processor

import com.drabenex.preguntados.override.storage.core.domain.Feature

interface FeatureProcessor {
    fun canProcess(feature: Feature): Boolean
    fun process(feature: Feature)
}

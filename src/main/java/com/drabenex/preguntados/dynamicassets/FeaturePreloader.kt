package com.drabenex.preguntados.dynamicassets

import iv.b2_2

/**
 * Preloading is keyed by Feature, which compares by value only.
 */
interface FeaturePreloader {
    fun isPreloadFinished(feature: Feature): Boolean
    fun preload(feature: Feature): b2_2
}

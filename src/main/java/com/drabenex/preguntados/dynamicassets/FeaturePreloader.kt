/*
 * Starts preloading a feature's assets as a coroutine Job and reports whether that preload has
 * finished.
 */
package com.drabenex.preguntados.dynamicassets

import kotlinx.coroutines.Job

interface FeaturePreloader {
    fun isPreloadFinished(feature: Feature): Boolean
    fun preload(feature: Feature): Job
}

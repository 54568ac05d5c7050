/*
 * Implements the dynamic-assets error sink by passing every exception unchanged to the type-level
 * ErrorTracker.track call, with no filtering.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure

import com.drabenex.errortracker.ErrorTracker
import com.drabenex.preguntados.dynamicassets.infrastructure.error.DynamicAssetsException

internal class LocalDynamicErrorTracker(private val errorTracker: ErrorTracker) : DynamicErrorTracker {
    override fun track(exception: DynamicAssetsException) {
        ErrorTracker.track(exception)
    }
}

/*
 * Single sink that receives each dynamic-assets exception for reporting.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure

import com.drabenex.preguntados.dynamicassets.infrastructure.error.DynamicAssetsException

interface DynamicErrorTracker {
    fun track(error: DynamicAssetsException)
}

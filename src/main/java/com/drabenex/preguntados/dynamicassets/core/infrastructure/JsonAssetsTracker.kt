/*
 * Reports path-file save events per feature: the attempt, a success with its duration, or a
 * failure with a code and message.
 */
package com.drabenex.preguntados.dynamicassets.core.infrastructure

interface JsonAssetsTracker {
    fun trackPathsFileSaved(featureName: String, timeToSaveInMillis: Long)

    fun trackPathsFileSaveError(featureName: String, errorCode: Int, errorMessage: String)

    fun trackCreateFileIntent(featureName: String)
}

/*
 * Turns path-file lifecycle callbacks into tracking events. Each method builds a string-only
 * parameter map keyed by the companion's constants and sends it under a fixed event name through
 * the injected TrackerService. Numeric values are converted to strings before sending.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.client

import com.drabenex.preguntados.dynamicassets.core.infrastructure.JsonAssetsTracker
import com.drabenex.preguntados.dynamicassets.infrastructure.TrackerService

class JsonAssetsPathsTracker(private val tracker: TrackerService) : JsonAssetsTracker {
    override fun trackCreateFileIntent(featureName: String) {
        tracker.trackWithParams(
            "tec_dynamic_assets_json_path_save_intent", mapOf(
                FEATURE_NAME to featureName
            )
        )

    }

    /**
     * The error code is sent as its decimal string, so 404 becomes "404".
     */
    override fun trackPathsFileSaveError(featureName: String, errorCode: Int, errorMessage: String) {
        tracker.trackWithParams(
            "tec_dynamic_assets_json_path_save_error", mapOf(
                FEATURE_NAME to featureName,
                ERROR_CODE to errorCode.toString(),
                ERROR_EXTRA_DATA to errorMessage
            )
        )

    }

    /**
     * The duration is converted the same way, so 1500 ms is sent as "1500".
     */
    override fun trackPathsFileSaved(featureName: String, timeToSaveInMillis: Long) {
        tracker.trackWithParams(
            "tec_dynamic_assets_json_path_saved", mapOf(
                FEATURE_NAME to featureName,
                TIME_TO_SAVE_IN_MILLIS to timeToSaveInMillis.toString()
            )
        )
    }

    /**
     * Parameter keys shared by all three events.
     */
    companion object {
        private const val FEATURE_NAME = "feature_name"
        private const val ERROR_CODE = "error_code"
        private const val ERROR_EXTRA_DATA = "error_extra_data"
        private const val TIME_TO_SAVE_IN_MILLIS = "time_to_save_in_millis"
    }
}

/*
 * Serializable error identified only by a code string, with predefined codes for failed summary
 * and supported-features fetches.
 */
package com.drabenex.preguntados.treasuremine.core.domain.model

import java.io.Serializable

data class TreasureMineError(val code: String) : Serializable {

    companion object {
        val getSummaryFailed = TreasureMineError("7200")

        val getSupportedFeaturesFailed = TreasureMineError("7204")
    }
}

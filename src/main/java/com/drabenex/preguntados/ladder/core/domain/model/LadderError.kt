/*
 * Serializable error carrying a code string; the companion holds two predefined ladder failures.
 */
package com.drabenex.preguntados.ladder.core.domain.model

import java.io.Serializable

data class LadderError(val code: String) : Serializable {

    companion object {
        val getSummaryFailed = LadderError("7200")
        val getSupportedFeaturesFailed = LadderError("7204")
    }
}

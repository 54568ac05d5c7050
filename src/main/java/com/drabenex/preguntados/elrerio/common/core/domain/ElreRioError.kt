package com.drabenex.preguntados.elrerio.common.core.domain

import java.io.Serializable

/**
 * Equality compares only the code, so a received error matches one of these constants whenever the
 * codes match.
 */
data class ElreRioError(val code: String) : Serializable {

    companion object {
        val socketConnectionFailed = ElreRioError("6200")
        val socketConnectionInterrupted = ElreRioError("6202")
        val getConfigurationFailed = ElreRioError("6212")
        val renewAttemptsFailed = ElreRioError("6213")
        val attemptsNotFound = ElreRioError("6215")
    }
}

package com.drabenex.preguntados.elrerio.common.core.domain

import java.io.Serializable

/**
 * Equality compares only the code, so a received error matches one of these constants whenever the
 * codes match.
 */
data class ElreRioError(val code: String) : Serializable {

    /**
     * The failure's own text, for tracking; outside the constructor, so equality stays by code.
     */
    var message: String = ""
        private set

    constructor(code: String, message: String) : this(code) {
        this.message = message
    }

    /**
     * The codes the app raises itself, the same as the constants below.
     */
    enum class CodeError(val code: String) {
        SOCKET_CONNECTION_FAILED("6200"),
        SOCKET_CONNECTION_INTERRUPTED("6202"),
        GET_CONFIGURATION_FAILED("6212"),
        RENEW_ATTEMPTS_FAILED("6213"),
        ATTEMPTS_NOT_FOUND("6215")
    }

    companion object {
        val socketConnectionFailed = ElreRioError("6200")
        val socketConnectionInterrupted = ElreRioError("6202")
        val getConfigurationFailed = ElreRioError("6212")
        val renewAttemptsFailed = ElreRioError("6213")
        val attemptsNotFound = ElreRioError("6215")
    }
}

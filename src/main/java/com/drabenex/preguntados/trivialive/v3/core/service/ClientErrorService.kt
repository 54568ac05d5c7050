/*
 * Reports client-side failures, each tagged with a numeric code, and can attach an optional
 * message.
 */
package com.drabenex.preguntados.trivialive.v3.core.service

interface ClientErrorService {
    fun notify(error: ClientError, message: String? = null)

    /**
     * Codes run consecutively from 4200 to 4206, one per constant.
     */
    enum class ClientError(val code: Long) {
        CONNECTION_ERROR(4_200),
        INVALID_SOCKET_MESSAGE(4_201),
        INVALID_ROUND_RESULT(4_202),
        INVALID_RECEIVED_ROUND(4_203),
        NO_MESSAGE_RECEIVED(4_204),
        UNEXPECTED_GAME_FINISHED(4_205),
        UNEXPECTED_SOCKET_CLOSE(4_206),
    }
}

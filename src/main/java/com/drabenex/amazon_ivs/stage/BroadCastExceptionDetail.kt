/*
 * Flattens an IVS broadcast exception into a small data holder, which can then be turned into a
 * string-keyed map.
 */
package com.drabenex.amazon_ivs.stage

import com.amazonaws.ivs.broadcast.BroadcastException

data class BroadCastExceptionDetail(
    val errorType: String,
    val message: String,
    val code: Int
) {
    companion object {

        fun fromBroadcastException(exception: BroadcastException): BroadCastExceptionDetail {
            // Only the error enum's name is kept, and a null exception message is replaced with
            // "Unknown error".
            return BroadCastExceptionDetail(
                errorType = exception.error.name,
                message = exception.message ?: "Unknown error",
                code = exception.code
            )
        }
    }
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "error_type" to errorType,
            "message" to message,
            "code" to code
        )
    }
}

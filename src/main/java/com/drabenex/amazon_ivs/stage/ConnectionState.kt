/*
 * Pairs a stage connection state with an optional stage and error detail for reporting.
 */
package com.drabenex.amazon_ivs.stage

import com.amazonaws.ivs.broadcast.Stage
import java.util.Locale

data class ConnectionState(
    val state: Stage.ConnectionState,
    val stage: Stage? = null,
    val exception: BroadCastExceptionDetail? = null
) {

    /**
     * The stage reference is left out of the map, and a null exception maps to null.
     */
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "state" to state.toString().lowercase(Locale.ROOT),
            "exception" to exception?.toMap()
        )
    }
}

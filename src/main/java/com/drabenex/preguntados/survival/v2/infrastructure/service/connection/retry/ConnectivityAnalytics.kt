/*
 * Sends analytics events about reconnecting to a survival game and resending answers, and logs
 * each event's parameters to the Android debug log before passing them to trackEvent. Every event
 * carries the game id. The failure-level "attempt" events also record the error cause and the wifi
 * and mobile status read from connectionStatus. The other two events record the attempt count
 * instead. Answer events add the message type's description, so right answers and plain answers
 * can be told apart.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection.retry

import android.util.Log
import com.drabenex.preguntados.analytics.core.actions.TrackEvent

class ConnectivityAnalytics(
    private val connectionStatus: ConnectionStatus,
    val trackEvent: TrackEvent
) {

    companion object {
        const val RECONNECTION = "sur_reconnection"
        const val RECONNECTION_ATTEMPT = "sur_reconnection_attempt"
        const val RESEND = "sur_resend"
        const val RESEND_ATTEMPT = "sur_resend_attempt"
    }

    /**
     * Joins the exception's simple class name and its message with a colon. A null message leaves
     * the colon trailing, so an IOException with no message becomes "IOException:".
     */
    private fun formatCause(e: Throwable) = e.javaClass.simpleName + ":" + (e.message ?: "")

    fun trackReSendAnswer(
        gameId: Long,
        type: MESSAGE_TYPE,
        attempt: Int
    ) {
        val params = mapOf(
            "game_id" to gameId.toString(),
            "attempt" to attempt.toString(),
            "message_type" to type.description
        )
        Log.d("ConnectivityAnalytics", "Tracking answer sent: $params")
        trackEvent(RESEND, params)
    }

    fun trackReSendAnswerAttempt(
        gameId: Long,
        type: MESSAGE_TYPE,
        throwable: Throwable
    ) {
        val params = mapOf(
            "game_id" to gameId.toString(),
            "cause" to formatCause(throwable),
            "wifi_status" to connectionStatus.statusForWifi(),
            "mobile_status" to connectionStatus.statusForMobile(),
            "message_type" to type.description
        )
        Log.d("ConnectivityAnalytics", "Tracking re send answer attempt: $params")
        trackEvent(RESEND_ATTEMPT, params)
    }

    fun trackReconnection(gameId: Long, attempt: Int) {
        val params = mapOf(
            "game_id" to gameId.toString(),
            "attempt" to attempt.toString()
        )
        Log.d("ConnectivityAnalytics", "Tracking reconnection: $params")
        trackEvent(RECONNECTION, params)
    }

    fun trackReconnectionAttempt(
        gameId: Long,
        throwable: Throwable
    ) {
        val params = mapOf(
            "game_id" to gameId.toString(),
            "cause" to formatCause(throwable),
            "wifi_status" to connectionStatus.statusForWifi(),
            "mobile_status" to connectionStatus.statusForMobile()
        )
        Log.d("ConnectivityAnalytics", "Tracking reconnection attempt: $params")
        trackEvent(RECONNECTION_ATTEMPT, params)
    }

    enum class MESSAGE_TYPE(val description: String) {
        RIGHT_ANSWER("right_answer"),
        ANSWER("answer")
    }
}

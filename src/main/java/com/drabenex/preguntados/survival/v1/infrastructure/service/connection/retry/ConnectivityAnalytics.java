/*
 * Sends reconnection and answer-resend analytics events. Each tracking method builds a map of
 * string values, logs it and passes it to TrackEvent under one of the four event-name constants.
 * The attempt methods also record the failure cause and the Wi-Fi and mobile status read from
 * ConnectionStatus at call time. The success methods record an attempt count instead. The two
 * retry policies call these methods as their counters change.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.service.connection.retry;

import android.util.Log;

import com.drabenex.preguntados.analytics.core.actions.TrackEvent;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.Map;

public final class ConnectivityAnalytics {

    /**
     * Event names passed to TrackEvent: the attempt variants describe a failure, and the others
     * describe a later success.
     */
    public static final String RECONNECTION_ATTEMPT = "sur_reconnection_attempt";
    public static final String RECONNECTION = "sur_reconnection";
    public static final String RESEND_ATTEMPT = "sur_resend_attempt";
    public static final String RESEND = "sur_resend";
    public static final Companion Companion = new Companion();
    private final ConnectionStatus connectionStatus;
    private final TrackEvent trackEvent;

    public ConnectivityAnalytics(ConnectionStatus connectionStatus, TrackEvent trackEvent) {
        this.connectionStatus = connectionStatus;
        this.trackEvent = trackEvent;
    }

    /**
     * Formats a throwable as its simple class name, a colon and its message. For example, an
     * IOException with message "timeout" gives "IOException:timeout", and a null message gives
     * "IOException:" rather than "IOException:null".
     */
    private final String formatThrowable(Throwable throwable) {
        String message = throwable.getMessage();
        return new StringBuilder()
                .append(throwable.getClass().getSimpleName())
                .append(":")
                .append(message == null ? "" : message)
                .toString();
    }

    public final TrackEvent getTrackEvent() {
        return trackEvent;
    }

    public final void trackReSendAnswer(long gameId, MESSAGE_TYPE type, int attemptNumber) {
        // All values are strings: gameId 42 and attempt 2 become "42" and "2", and the type
        // contributes its description.
        Map event = MapsKt.mapOf(TuplesKt.to("game_id", String.valueOf(gameId)), TuplesKt.to("attempt", String.valueOf(attemptNumber)), TuplesKt.to("message_type", type.getDescription()));
        Log.d("ConnectivityAnalytics", "Tracking answer sent: " + event);
        trackEvent.invoke(RESEND, event);
    }

    public final void trackReSendAnswerAttempt(long gameId, MESSAGE_TYPE type, Throwable throwable) {
        // Connection status is read at the moment of the failure, so the event shows whether Wi-Fi
        // or mobile was up when the send failed.
        Map event = MapsKt.mapOf(TuplesKt.to("game_id", String.valueOf(gameId)), TuplesKt.to("cause", formatThrowable(throwable)), TuplesKt.to("wifi_status", connectionStatus.statusForWifi()), TuplesKt.to("mobile_status", connectionStatus.statusForMobile()), TuplesKt.to("message_type", type.getDescription()));
        Log.d("ConnectivityAnalytics", "Tracking re send answer attempt: " + event);
        trackEvent.invoke(RESEND_ATTEMPT, event);
    }

    public final void trackReconnection(long gameId, int attemptNumber) {
        Map event = MapsKt.mapOf(TuplesKt.to("game_id", String.valueOf(gameId)), TuplesKt.to("attempt", String.valueOf(attemptNumber)));
        Log.d("ConnectivityAnalytics", "Tracking reconnection: " + event);
        trackEvent.invoke(RECONNECTION, event);
    }

    public final void trackReconnectionAttempt(long gameId, Throwable throwable) {
        Map event = MapsKt.mapOf(TuplesKt.to("game_id", String.valueOf(gameId)), TuplesKt.to("cause", formatThrowable(throwable)), TuplesKt.to("wifi_status", connectionStatus.statusForWifi()), TuplesKt.to("mobile_status", connectionStatus.statusForMobile()));
        Log.d("ConnectivityAnalytics", "Tracking reconnection attempt: " + event);
        trackEvent.invoke(RECONNECTION_ATTEMPT, event);
    }

    /**
     * Has no members; its private constructor leaves the instance in the Companion field as the
     * only one created here.
     */
    public final static class Companion {
        private Companion() {
        }
    }

    public enum MESSAGE_TYPE {

        RIGHT_ANSWER("right_answer"),
        ANSWER("answer");

        private final String description;

        MESSAGE_TYPE(String description) {
            this.description = description;
        }

        public final String getDescription() {
            return description;
        }
    }
}

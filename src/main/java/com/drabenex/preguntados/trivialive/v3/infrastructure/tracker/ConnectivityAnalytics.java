/*
 * Builds string attribute maps for reconnection and answer-resend events of a trivia live game and
 * hands them to the injected EventTracker under four fixed event names. RESEND and RECONNECTION
 * events carry an attempt count. The two attempt events instead carry the failure cause and the
 * wifi and mobile status, read from ConnectionStatus at call time. Each method writes the map to
 * the debug log before tracking it, and none keeps state between calls.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.tracker;

import android.util.Log;

import com.drabenex.preguntados.trivialive.v3.infrastructure.service.ConnectionStatus;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectivityAnalytics {
    public static final Companion Companion = new Companion();
    public static final String RECONNECTION = "trl_reconnection";
    public static final String RECONNECTION_ATTEMPT = "trl_reconnection_attempt";
    public static final String RESEND = "trl_resend";
    public static final String RESEND_ATTEMPT = "trl_resend_attempt";
    /**
     * Queried inside each attempt method, so the reported network state is the one at the moment
     * that method runs.
     */
    private final ConnectionStatus connectionStatus;
    private final EventTracker eventTracker;

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Each constant carries the string sent as the message_type attribute, so renaming a constant
     * leaves tracked data unchanged but editing its description changes it.
     */
    public enum MESSAGE_TYPE {
        RIGHT_ANSWER("right_answer"),
        ANSWER("answer");
        
        private final String description;

        private MESSAGE_TYPE(String description) {
            this.description = description;
        }

        public final String getDescription() {
            return this.description;
        }
    }

    /**
     * Joins the exception's simple class name and its message with a colon, and uses an empty
     * message when none is set; an IOException with message timeout gives IOException:timeout, and
     * one without a message gives IOException:.
     */
    private final String formatCause(Throwable t) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(t.getClass().getSimpleName());
        stringBuilder.append(":");
        String message = t.getMessage();
        if (message == null) {
            message = "";
        }
        stringBuilder.append(message);
        return stringBuilder.toString();
    }

    /**
     * The game id and the attempt number are turned into decimal strings, so id 42 and attempt 3
     * give trivia_live_id=42 and attempt=3 alongside the message type.
     */
    public final void trackReSendAnswer(long triviaLiveId, MESSAGE_TYPE type, int attempt) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Map<String, String> map = MapsKt.mapOf(
                TuplesKt.to("trivia_live_id", String.valueOf(triviaLiveId)),
                TuplesKt.to("attempt", String.valueOf(attempt)),
                TuplesKt.to("message_type", type.getDescription()));
        Log.d("ConnectivityAnalytics", "Tracking answer sent: " + map);
        this.eventTracker.track(RESEND, map);
    }

    /**
     * Needs a non-null throwable; the cause attribute comes from formatCause, and both status
     * values are read fresh from connectionStatus.
     */
    public final void trackReSendAnswerAttempt(long triviaLiveId, MESSAGE_TYPE type, Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        Map<String, String> map = MapsKt.mapOf(
                TuplesKt.to("trivia_live_id", String.valueOf(triviaLiveId)),
                TuplesKt.to("cause", formatCause(throwable)),
                TuplesKt.to("wifi_status", this.connectionStatus.statusForWifi()),
                TuplesKt.to("mobile_status", this.connectionStatus.statusForMobile()),
                TuplesKt.to("message_type", type.getDescription()));
        Log.d("ConnectivityAnalytics", "Tracking re send answer attempt: " + map);
        this.eventTracker.track(RESEND_ATTEMPT, map);
    }

    public final void trackReconnection(long triviaLiveId, int attempt) {
        Map<String, String> map = MapsKt.mapOf(
                TuplesKt.to("trivia_live_id", String.valueOf(triviaLiveId)),
                TuplesKt.to("attempt", String.valueOf(attempt)));
        Log.d("ConnectivityAnalytics", "Tracking reconnection: " + map);
        this.eventTracker.track(RECONNECTION, map);
    }

    /**
     * Sends the same attributes as trackReSendAnswerAttempt except message_type, under
     * RECONNECTION_ATTEMPT.
     */
    public final void trackReconnectionAttempt(long triviaLiveId, Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        Map<String, String> map = MapsKt.mapOf(
                TuplesKt.to("trivia_live_id", String.valueOf(triviaLiveId)),
                TuplesKt.to("cause", formatCause(throwable)),
                TuplesKt.to("wifi_status", this.connectionStatus.statusForWifi()),
                TuplesKt.to("mobile_status", this.connectionStatus.statusForMobile()));
        Log.d("ConnectivityAnalytics", "Tracking reconnection attempt: " + map);
        this.eventTracker.track(RECONNECTION_ATTEMPT, map);
    }

    public ConnectivityAnalytics(ConnectionStatus connectionStatus, EventTracker eventTracker) {
        Intrinsics.checkParameterIsNotNull(connectionStatus, "connectionStatus");
        Intrinsics.checkParameterIsNotNull(eventTracker, "eventTracker");
        this.connectionStatus = connectionStatus;
        this.eventTracker = eventTracker;
    }

    public final EventTracker getEventTracker() {
        return this.eventTracker;
    }
}

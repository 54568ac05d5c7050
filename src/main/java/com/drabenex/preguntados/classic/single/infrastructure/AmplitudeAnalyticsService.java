/*
 * Implements the domain AnalyticsService port by forwarding turn results to the Amplitude-backed
 * PreguntadosAnalytics helper, using the context captured at construction.
 */
package com.drabenex.preguntados.classic.single.infrastructure;

import android.content.Context;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.classic.single.domain.service.AnalyticsService;

import kotlin.jvm.internal.Intrinsics;

public final class AmplitudeAnalyticsService implements AnalyticsService {

    private final Context context;

    public AmplitudeAnalyticsService(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    /**
     * Passes the winner flag, game id and opponent type through unchanged. A null opponentType
     * throws before anything is tracked.
     */
    @Override
    public void trackTurnFinished(boolean isWinner, long gameId, String opponentType) {
        Intrinsics.checkParameterIsNotNull(opponentType, "opponentType");
        PreguntadosAnalytics.trackTurnFinished(context, isWinner, gameId, opponentType);
    }

}

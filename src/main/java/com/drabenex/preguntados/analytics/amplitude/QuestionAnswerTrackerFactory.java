/*
 * Builds a QuestionAnswerTracker from the application context. It fetches the context from
 * AndroidComponentsFactory, creates the register-events and track-event actions from it, and
 * passes both to the tracker, whose constructor then registers its event.
 */
package com.drabenex.preguntados.analytics.amplitude;

import android.content.Context;

import com.drabenex.preguntados.analytics.core.actions.RegisterEvents;
import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionAnswerTrackerFactory {

    /**
     * The private constructor keeps this the only instance, although create is static and needs no
     * instance.
     */
    public static final QuestionAnswerTrackerFactory INSTANCE = new QuestionAnswerTrackerFactory();

    private QuestionAnswerTrackerFactory(){

    }
    public static final QuestionAnswerTracker create(){
        Context context = AndroidComponentsFactory.provideContext();
        // Fails at once if no context is available, before any analytics action is built.
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        RegisterEvents events = AnalyticsFactory.createRegisterEventsAction(context);
        TrackEvent event = AnalyticsFactory.createTrackEventAction(context);
        return new QuestionAnswerTracker(events, event);
    }
}

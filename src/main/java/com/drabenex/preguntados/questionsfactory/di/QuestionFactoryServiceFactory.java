/*
 * Builds an analytics question factory tracker on demand. It takes the application Context from
 * AndroidComponentsFactory, turns it into a TrackEvent action through AnalyticsFactory, and wraps
 * that action in a new AnalyticsQuestionFactoryTracker.
 */
package com.drabenex.preguntados.questionsfactory.di;

import android.content.Context;

import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.questionsfactory.infrastructure.analytics.AnalyticsQuestionFactoryTracker;

public final class QuestionFactoryServiceFactory {

    public static final QuestionFactoryServiceFactory INSTANCE = new QuestionFactoryServiceFactory();

    private QuestionFactoryServiceFactory() {
    }

    /**
     * Nothing is cached, so each call builds a new TrackEvent and a new tracker.
     */
    public static final AnalyticsQuestionFactoryTracker getTracker(){
        // The Context comes from the components factory, so callers pass no argument.
        Context context= AndroidComponentsFactory.provideContext();
        TrackEvent event= AnalyticsFactory.createTrackEventAction(context);
        return new AnalyticsQuestionFactoryTracker(event);
    }

}

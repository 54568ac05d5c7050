/*
 * Singleton that builds a SaveNextQuestion action around a new ExtraChanceTopicsService from
 * ExtraChanceTopicsServiceFactory, creating fresh objects on each call.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.extrachance;

import com.drabenex.preguntados.singlemodetopics.v4.core.actions.extrachance.SaveNextQuestion;

public final class ExtraChanceTopics {

    public static final ExtraChanceTopics INSTANCE = new ExtraChanceTopics();

    private ExtraChanceTopics() {
    }

    public final SaveNextQuestion createSaveNextQuestion() {
        return new SaveNextQuestion(ExtraChanceTopicsServiceFactory.INSTANCE.create());
    }
}

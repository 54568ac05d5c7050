/*
 * Singleton factory that supplies the topics extra-chance service as an
 * ExtraChanceTopicsGameService. It is backed by the save-extra-chance action from the shared
 * ExtraChanceFactory.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.extrachance;

import com.drabenex.preguntados.extrachance.core.ExtraChanceFactory;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.extrachance.ExtraChanceTopicsGameService;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.extrachance.ExtraChanceTopicsService;

public final class ExtraChanceTopicsServiceFactory {

    public static final ExtraChanceTopicsServiceFactory INSTANCE = new ExtraChanceTopicsServiceFactory();

    private ExtraChanceTopicsServiceFactory() {
    }

    /**
     * Returns a new service on every call; ExtraChanceTopics uses it to wire each
     * SaveNextQuestion.
     */
    public final ExtraChanceTopicsService create() {
        return new ExtraChanceTopicsGameService(ExtraChanceFactory.INSTANCE.createSaveExtraChance());
    }
}

/*
 * Singleton that builds the classic-mode question and save actions, each wrapped around a service
 * from ExtraChanceClassicServiceFactory.
 */
package com.drabenex.preguntados.extrachance.core.domain.factory;

import com.drabenex.preguntados.classic.single.domain.action.extrachance.GetExtraQuestion;
import com.drabenex.preguntados.classic.single.domain.action.extrachance.SaveExtraChance;

public final class ExtraChanceClassicFactory {

    public static final ExtraChanceClassicFactory INSTANCE = new ExtraChanceClassicFactory();

    private ExtraChanceClassicFactory() {
        // do nothing
    }

    /**
     * Every call asks for a new service, so this action and the one from createSaveExtraChance
     * never share a service instance.
     */
    public final GetExtraQuestion createGetExtraQuestion() {
        return new GetExtraQuestion(ExtraChanceClassicServiceFactory.INSTANCE.createExtraChanceService());
    }

    public final SaveExtraChance createSaveExtraChance() {
        return new SaveExtraChance(ExtraChanceClassicServiceFactory.INSTANCE.createExtraChanceService());
    }

}
